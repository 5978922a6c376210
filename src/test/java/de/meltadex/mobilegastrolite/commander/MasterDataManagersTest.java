package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.modul.AreasModul;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The master-data managers reached from DatesManagerActivity: each one's add, change and delete
 * run from its own buttons and dialogs, the rows read back through the app's moduls.
 */
public class MasterDataManagersTest extends AppTest {

	/** The manager the given DatesManagerActivity button opens, started with the intent it sent. */
	@SuppressWarnings("unchecked")
	private <T extends Activity> T openFromDatesManager(int buttonId) throws Exception {
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		touch(dates.findViewById(buttonId));
		Intent next = shadowOf(dates).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, next).setup().get();
		idle();
		return activity;
	}

	/** Touches a button that is part of the shown layout. */
	private void press(View button) {
		assertTrue(button.isAttachedToWindow());
		touch(button);
	}

	@SuppressWarnings("unchecked")
	private <D extends DialogFragment> D dialog(Activity activity, String tag) {
		idle();
		activity.getFragmentManager().executePendingTransactions();
		return (D) activity.getFragmentManager().findFragmentByTag(tag);
	}

	private void pick(ListView list, int position) {
		list.performItemClick(null, position, position);
		idle();
	}

	private String lastAlert() {
		return ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.toastLayoutContainer_messageText)).getText().toString();
	}

	private String text(int resId) {
		return app.getString(resId);
	}

	private void type(EditText field, String value) {
		field.setText(value);
	}

	@Test
	public void areasAddChangeDelete() throws Exception {
		AreasManagerActivity a = openFromDatesManager(R.id.datesManagerForm_areasManagerButton);
		assertEquals(2, a.areasListView.getAdapter().getCount());

		press(a.controlNewAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.AddNewAreaDialog add = dialog(a, "AddNewAreaDialog");
		type(add.areaName, "Terrasse");
		press(add.saveButton);
		assertNotNull(AreasModul.getAreaByName("Terrasse"));
		assertEquals(3, a.areasListView.getAdapter().getCount());

		pick(a.areasListView, 2);
		press(a.controlChangeAreaButton);
		de.meltadex.mobilegastrolite.commander.dialogs.ChangeAreaDialog change = dialog(a, "ChangeAreaDialog");
		assertEquals("Terrasse", change.areaName.getText().toString());
		type(change.areaName, "Garten");
		press(change.saveButton);
		assertNull(AreasModul.getAreaByName("Terrasse"));
		int id = AreasModul.getAreaByName("Garten").getAreaId();

		pick(a.areasListView, 2);
		press(a.controlDeleteAreaButton);
		assertNull(AreasModul.getAreaById(id));
		assertEquals(2, a.areasListView.getAdapter().getCount());
	}
}
