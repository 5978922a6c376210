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
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewLevelDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.AddNewTableDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeLevelDialog;
import de.meltadex.mobilegastrolite.commander.dialogs.ChangeTableDialog;
import de.meltadex.mobilegastrolite.commander.modul.LevelsDetailModul;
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

	@Test
	public void tablesAreListedPerLevelAddedChangedAndDeleted() throws Exception {
		Level saal = new Level();
		saal.setLevelName("Saal");
		saal.setLevelColor("Blue");
		saal.setLevelPersonal(new String[] { admin().getId() + "" });
		LevelsModul.saveLevel(saal);
		saal = LevelsModul.getLevelByName("Saal");
		DatesManagerActivity dates = start(DatesManagerActivity.class, admin());
		TablesManagerActivity tables = open(dates, dates.tablesManagerButton, TablesManagerActivity.class);
		pick(tables.levelsListView, tables.formValues.levelsItemsList.size() - 1);
		assertEquals(0, tables.selectedLevelTablesListView.getCount());

		touch(tables.controlNewLevelTableButton);
		AddNewTableDialog add = dialog(tables, "AddNewTableDialog");
		add.tableText.setText("am Fenster");
		touch(add.saveButton);
		assertEquals(tables.getString(R.string.change_table_false_values), alert());
		assertEquals(0, LevelsDetailModul.getLevelDetailsCount());
		add.tableName.setText("T1");
		add.tableSortId.setText("1");
		touch(add.saveButton);
		touch(tables.controlNewLevelTableButton);
		add = dialog(tables, "AddNewTableDialog");
		add.tableName.setText("T2");
		add.tableText.setText("Ecke");
		add.tableSortId.setText("2");
		touch(add.saveButton);
		assertEquals(2, tables.selectedLevelTablesListView.getCount());
		LevelDetail t1 = tables.formValues.selectedLevelDetailItemsList.get(0);
		assertEquals("T1", t1.getLevelDetailName());
		assertEquals(saal.getLevelId(), t1.getLevelId());

		pick(tables.selectedLevelTablesListView, 0);
		touch(tables.controlChangeLevelTableButton);
		ChangeTableDialog change = dialog(tables, "ChangeTableDialog");
		assertEquals("am Fenster", change.tableText.getText().toString());
		change.tableName.setText("Tisch 1");
		touch(change.saveButton);
		assertEquals("Tisch 1", LevelsDetailModul.getLevelDetailById(t1.getLevelDetailId()).getLevelDetailName());

		// after a delete the level's other tables stay listed
		pick(tables.selectedLevelTablesListView, 0);
		touch(tables.controlDeleteTableButton);
		assertNull(LevelsDetailModul.getLevelDetailById(t1.getLevelDetailId()));
		assertEquals(1, tables.selectedLevelTablesListView.getCount());
		assertEquals("T2", tables.formValues.selectedLevelDetailItemsList.get(0).getLevelDetailName());
	}

	private Level find(LevelsManagerActivity levels, String name) {
		for (Level l : levels.formValues.levelsItemsList) if (l.getLevelName().equals(name)) return l;
		return null;
	}
}
