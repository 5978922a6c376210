package de.meltadex.mobilegastrolite.commander.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

/**
 * Spinner adapter over R.array.colors_array: every row (shown and drop-down) gets its own colour
 * as background. The int argument of the callers is the spinner's view id, not a layout, so the
 * closed row uses the platform spinner item; the drop-down layout is set by the callers.
 */
public class ColorsSpinnerArrayAdapter<T> extends ArrayAdapter<T> {

	private static final String LOG_TAG = "ColorsSpinnerArrayAdapter";
	private static final boolean PRINT_LOG = false;

	private int itemHeight;

	public ColorsSpinnerArrayAdapter(Context context, int spinnerViewId, T[] colors, int itemHeight) {
		super(context, android.R.layout.simple_spinner_item, colors);
		this.itemHeight = itemHeight;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setItemColor(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return setItemColor(super.getDropDownView(position, convertView, parent), position);
	}

	// Entries are parsed like the stored colours in ButtonParameterConverter; one that does not
	// parse keeps the default background.
	private View setItemColor(View view, int position) {
		try {
			view.setBackgroundColor(Color.parseColor(StringsUtil.getNormirtColorString(String.valueOf(getItem(position)))));
		} catch (Exception e) {
		}
		view.setMinimumHeight(itemHeight);
		return view;
	}
}
