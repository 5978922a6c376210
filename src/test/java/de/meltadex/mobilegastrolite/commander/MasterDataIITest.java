package de.meltadex.mobilegastrolite.commander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewLevelDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeLevelDialog;
import de.meltadex.mobilegastrolite.commander.modul.LevelsModul;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Levels, tables, customers, users, taxes and EC payment types, each run from its own screen. */
public class MasterDataIITest extends AppTest {

	/** Presses a manager button and starts the screen it leads to, as startOtherActivity does. */
	private <T extends Activity> T open(Activity from, View button, Class<T> screen) throws Exception {
		touch(button);
		assertEquals(screen, nextActivity(from));
		return start(screen, admin());
	}

	@SuppressWarnings("unchecked")
	private <D> D dialog(Activity activity, String tag) {
		idle();
		return (D) activity.getFragmentManager().findFragmentByTag(tag);
	}

	/** The text of the last alert (a toast with the app's own layout). */
	private String alert() {
		return ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.toastLayoutContainer_messageText)).getText().toString();
	}

	private void pick(ListView list, int row) {
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	@Test
	public void levelsAreAddedChangedAndDeleted() throws Exception {
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		LevelsManagerActivity levels = open(dates, dates.levelsManagerButton, LevelsManagerActivity.class);
		int before = LevelsModul.getLevelsCount();

		touch(levels.controlNewLevelButton);
		AddNewLevelDialog add = dialog(levels, "AddNewLevelDialog");
		touch(add.saveButton);
		assertEquals(levels.getString(R.string.change_level_false_values), alert());
		assertEquals(before, LevelsModul.getLevelsCount());

		add.levelName.setText("Terrasse");
		add.levelSortID.setText("3");
		add.levelText.setText("draussen");
		add.levelColorsList.setSelection(2);
		add.levelModeList.setSelection(1);
		touch(add.saveButton);
		Level level = LevelsModul.getLevelByName("Terrasse");
		assertEquals(3, level.getLevelSortIndex());
		assertEquals("draussen", level.getLevelText());
		assertEquals(levels.getResources().getStringArray(R.array.colors_array)[2], level.getLevelColor());
		assertEquals(2, level.getLevelMode());
		assertEquals(admin().getId() + "", level.getLevelPersonal()[0].trim());

		// the till's tax mode of a level stays when the level is edited
		level.setLevelTaxMode(1);
		LevelsModul.saveLevel(level);
		levels.formValues.initTempValues();
		levels.showLevelsListView();
		pick(levels.levelsListView, levels.formValues.levelsItemsList.indexOf(find(levels, "Terrasse")));
		touch(levels.controlChangeLevelButton);
		ChangeLevelDialog change = dialog(levels, "ChangeLevelDialog");
		assertEquals("Terrasse", change.levelName.getText().toString());
		change.levelName.setText("Garten");
		change.levelPriceDeviation.setText("10");
		change.levelSetOutHouseAsDefault.setChecked(true);
		touch(change.saveButton);
		level = LevelsModul.getLevelById(level.getLevelId());
		assertEquals("Garten", level.getLevelName());
		assertEquals(10, level.getLevelPriceDeviation());
		assertTrue(level.isOutOfHouseAsDefault());
		assertEquals(1, level.getLevelTaxMode());

		pick(levels.levelsListView, levels.formValues.levelsItemsList.indexOf(find(levels, "Garten")));
		touch(levels.controlDeleteLevelButton);
		assertNull(LevelsModul.getLevelByName("Garten"));
		assertEquals(before, LevelsModul.getLevelsCount());
	}

	private Level find(LevelsManagerActivity levels, String name) {
		for (Level l : levels.formValues.levelsItemsList) if (l.getLevelName().equals(name)) return l;
		return null;
	}
}
