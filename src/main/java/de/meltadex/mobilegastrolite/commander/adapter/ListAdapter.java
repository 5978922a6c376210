package de.meltadex.mobilegastrolite.commander.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.util.ArrayList;

/**
 * Row adapter of the manager lists: one text row per string, in the text size of the current
 * layout parameters (none set when LISTVIEW_TEXT_SIZE is 0).
 */
public class ListAdapter extends ArrayAdapter<String> {

	private static final String LOG_TAG = "ListAdapter";
	private static final boolean PRINT_LOG = false;

	public ListAdapter(Context context, int layoutResourceId, ArrayList<String> items) {
		super(context, layoutResourceId, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		if (Constants.LISTVIEW_TEXT_SIZE > 0 && view instanceof TextView) {
			((TextView) view).setTextSize(Constants.LISTVIEW_TEXT_SIZE);
		}
		return view;
	}
}
