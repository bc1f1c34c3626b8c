/*
 * Feeds a grid of app icons with labels for one page of the home screen. The page number given to
 * the constructor picks a row of two parallel arrays, so an icon and its label share both page and
 * position. getView inflates an item layout only when no recycled view is passed, then fills in
 * its text and image.
 */
package com.pelrelio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private int mPage = 0;

    /**
     * Row 0 holds 13 icons and row 1 holds 8. Each row of mNames must have the same length, since
     * getCount reads only this array.
     */
    private Integer[][] mThumbIds = {
            { R.drawable.icon_messages, R.drawable.icon_calendar, R.drawable.icon_gallery, R.drawable.icon_camera,
              R.drawable.icon_youtube, R.drawable.icon_stocks, R.drawable.icon_maps, R.drawable.icon_weather,
              R.drawable.icon_notes, R.drawable.icon_voicememos, R.drawable.icon_itunes, R.drawable.icon_appstore,
              R.drawable.icon_settings },
            { R.drawable.icon_calculator, R.drawable.icon_contacts, R.drawable.icon_clock, R.drawable.icon_facebook,
              R.drawable.icon_twitter, R.drawable.icon_ebay, R.drawable.icon_kindle,   
              R.drawable.icon_siri_large } 
             };

    private String[][] mNames = {
            { "Messages", "Calendar", "Photos", "Camera", "YouTube", "Stocks", "Maps", "Weather",
              "Notes", "Voice Memos", "iTunes", "App Store", "Settings" },
            { "Calculator", "Contacts", "Clock", "Facebook", "Twitter", "eBay", "Kindle", "Siri"}
            };

    public ImageAdapter(Context c, int page) {
        mContext = c;
        mPage = page;
    }

    public int getCount() {
        // A page other than 0 or 1 throws ArrayIndexOutOfBoundsException here.
        return mThumbIds[mPage].length;
    }

    public Object getItem(int position) {
        // Items carry no data and all ids are 0, so position is the only way to tell items apart.
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {  // if it's not recycled, inflate a new item
        	LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.grid_item, null);
		} else {
            v = convertView;
        }
        TextView tv = (TextView)v.findViewById(R.id.grid_item_text);
        tv.setText(mNames[mPage][position]);
        tv.setTypeface(Typefaces.get(mContext, "fonts/ArimoBold.ttf"));
        tv.setShadowLayer(1, 1, 1, Color.BLACK);

        ImageView iv = (ImageView)v.findViewById(R.id.grid_item_image);
        iv.setImageResource(mThumbIds[mPage][position]);
        return v;
    }  
}
