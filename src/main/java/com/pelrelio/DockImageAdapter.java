package com.pelrelio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for the four-item dock. mThumbIds and mNames are parallel, so an icon and its label must
 * share an index. Positions are what getDockIntent switches on, so reordering changes which intent
 * each icon opens.
 */
public class DockImageAdapter extends BaseAdapter {  

	final int reflectionGap = 4;
	 private Context mContext;

    private Integer[] mThumbIds = { R.drawable.icon_phone, R.drawable.icon_mail, R.drawable.icon_safari, R.drawable.icon_media };

    private String[] mNames = { "Phone", "Mail", "Safari", "iPod" };

    public DockImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // fill a dock item view with the icon and label at the given position
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {  // if it's not recycled, inflate a new item
        	LayoutInflater vi = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.grid_item_dock, null);
		} else {
            v = convertView;
        }
		TextView tv = (TextView)v.findViewById(R.id.grid_item_text);
        tv.setText(mNames[position]);
        tv.setTypeface(Typefaces.get(mContext, "fonts/ArimoBold.ttf"));
        tv.setShadowLayer(1, 1, 1, Color.BLACK);

        ImageView iv = (ImageView)v.findViewById(R.id.grid_item_image);
        iv.setImageResource(mThumbIds[position]);

              return v;
    }
}
