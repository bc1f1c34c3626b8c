/*
 * A fragment that inflates a grid layout and fills its GridView from an ImageAdapter built for its
 * page index. The page index travels through the fragment's arguments, not a field.
 */
package com.pelrelio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * One pager page: the icon grid of ImageAdapter's row for this page.
 */
public class TestFragment extends Fragment {

	/**
	 * The argument key under which newInstance stores the page index and onCreateView reads it
	 * back.
	 */
	private static final String KEY_PAGE = "page";

	/**
	 * Keeps the page in the arguments Bundle because the framework restores those arguments when
	 * it recreates the fragment.
	 */
	public static TestFragment newInstance(int page) {
		TestFragment fragment = new TestFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_PAGE, page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.grid, container, false);
		GridView grid = (GridView) view.findViewById(R.id.gridview);
		// HomeScreenTest expects page 0 to yield 13 items, from "Messages" to "Settings", and page
		// 1 to yield 8, from "Calculator" to "Siri".
		grid.setAdapter(new ImageAdapter(getActivity(), getArguments().getInt(KEY_PAGE)));
		return view;
	}
}
