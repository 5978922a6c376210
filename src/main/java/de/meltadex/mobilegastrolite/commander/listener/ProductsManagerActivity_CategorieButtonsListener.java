/*
 * Touch listener held against a MainActivity that performs no action: on ACTION_UP it only casts
 * the view to TextView, and it returns false for every touch.
 */
package de.meltadex.mobilegastrolite.commander.listener;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.MainActivity;

@SuppressLint("NewApi")
public class ProductsManagerActivity_CategorieButtonsListener implements android.view.View.OnTouchListener {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "CategorieButtonsListener";

	public MainActivity activity = null;

	public ProductsManagerActivity_CategorieButtonsListener(MainActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == android.view.MotionEvent.ACTION_UP) {

			TextView categorieButton = (TextView) v;

		}

		return false;
	}

}
