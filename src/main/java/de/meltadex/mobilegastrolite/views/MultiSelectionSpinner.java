package de.meltadex.mobilegastrolite.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import de.meltadex.mobilegastrolite.commander.config.Constants;

import java.util.Arrays;

/**
 * Spinner that shows the selected items as one line. A click opens a multi-choice dialog; the
 * selection is read back as one string joined with Constants.STRING_ARRAYS_SEPARATER.
 */
public class MultiSelectionSpinner extends Spinner implements DialogInterface.OnMultiChoiceClickListener {

	private static final String LOG_TAG = "MultiSelectionSpinner";
	private static final boolean PRINT_LOG = false;

	private String[] items = new String[0];
	private boolean[] selection = new boolean[0];
	public MultiSelectionSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		selection[which] = isChecked;
		showSelectedItems();
	}

	@Override
	public boolean performClick() {
		new AlertDialog.Builder(getContext())
				.setMultiChoiceItems(items, selection, this)
				.setPositiveButton(android.R.string.ok, null)
				.show();
		return true;
	}

	public void setItems(String[] items) {
		this.items = items;
		this.selection = new boolean[items.length];
		showSelectedItems();
	}

	// Replaces the selection: only the given indexes stay selected.
	public void setSelection(int[] selectedIndexes) {
		Arrays.fill(selection, false);
		for (int index : selectedIndexes) {
			selection[index] = true;
		}
		showSelectedItems();
	}

	public String getSelectedItemsAsString() {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (selection[i]) {
				if (result.length() > 0) {
					result.append(Constants.STRING_ARRAYS_SEPARATER);
				}
				result.append(items[i]);
			}
		}
		return result.toString();
	}

	// The spinner's only row is the joined selection.
	private void showSelectedItems() {
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, new String[] { getSelectedItemsAsString() }));
	}
}
