/*
 * Static access to levels through LevelDBAdapter, using the same open, query and close pattern as
 * LevelsDetailModul. Null, 0 or false stands for an adapter that could not be opened. Lookups of a
 * single level by id or name also attach its detail list via LevelsDetailModul. getAllLevels
 * returns the rows exactly as the adapter supplies them. Per-user filtering and page counts are
 * computed in memory over the full level list, and no state is kept between calls.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.LevelDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

public class LevelsModul {

    private static final String LOG_TAG = "LevelsModul";
    private static final boolean PRINT_LOG = false;

    /**
     * Same ceiling division as in LevelsDetailModul: for example, 7 elements at 3 per page give
     * 2.33, floor 2, plus 1 = 3 pages.
     */
    public static int getLevelDetailsPagesCount(int all_elements_count, int elements_per_page) {

        int result = 0;

        double elements_count_double = all_elements_count;
        double elements_per_page_double = elements_per_page;

        double d = elements_count_double / elements_per_page_double;

        if (d > Math.floor(d)) {
            result = (int) Math.floor(d) + 1;
        } else {
            result = (int) Math.floor(d);
        }

        return result;
    }

    /**
     * Pages are counted over getUserLevels. A null list, meaning the level table was unreadable,
     * counts as 0 elements and therefore 0 pages. The rounding matches getLevelDetailsPagesCount.
     */
    public static int getUserLevelsPagesCount(int user_id, int elements_per_page) {

        Vector<Level> user_levels = LevelsModul.getUserLevels(user_id);
        int all_elements_count = (user_levels == null) ? 0 : user_levels.size();

        int result = 0;

        double elements_count_double = all_elements_count;
        double elements_per_page_double = elements_per_page;

        double d = elements_count_double / elements_per_page_double;

        if (d > Math.floor(d)) {
            result = (int) Math.floor(d) + 1;
        } else {
            result = (int) Math.floor(d);
        }

        return result;
    }


    /**
     * Upserts by level id: insert when no row with that id exists, update otherwise. The result is
     * true only when the adapter returns a positive value.
     */
    public static boolean saveLevel(Level level) {

        long result = 0;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        if (dbadapter.open() != null) {
            Level old_level =
                    dbadapter.getLevelById(level.getLevelId());
            if (old_level == null) {
                result = dbadapter.insertLevel(level);
            } else {
                result = dbadapter.updateLevel(level);
            }
            dbadapter.close();
        }

        return (result > 0) ? true : false;
    }

    /**
     * Only the level row is removed and true is always returned. Its details stay in their own
     * table until clearAllLostLevelDetails finds them without a level.
     */
    public static boolean deleteLevel(Level level) {

        long result = 0;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        if (dbadapter.open() != null) {

            result = dbadapter.deleteLevel(level);
            dbadapter.close();

        }

        return true;
    }

    public static boolean deleteAllLevels() {

        long result = 0;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.deleteAllLevels();
            dbadapter.close();
        }

        return true;
    }

    // Levels whose personal list contains the given user id
    public static Vector<Level> getUserLevels(int user_id) {
        // Null is passed through unchanged, so callers can distinguish an unreadable level table
        // from a user with no levels, which gives an empty vector.
        Vector<Level> levels_detail_all = getAllLevels();
        if (levels_detail_all == null) {
            return null;
        }

        Vector<Level> levels_detail_result = new Vector<Level>();

        for (int i = 0; i < levels_detail_all.size(); i++) {

            Level level = levels_detail_all.get(i);
            if (level == null) {
                // DO NOTHING !
            } else {
                // The user id is turned into its decimal string and searched for in the level's
                // personal field. Any index other than Constants.NO_FIND_INDEX counts as a match.
                if (StringsUtil.getIndexOfString(level.getLevelPersonal(), "" + user_id)
                        != Constants.NO_FIND_INDEX) {
                    levels_detail_result.add(level);
                }
            }
        }


        return levels_detail_result;
    }

    public static Vector<Level> getAllLevels() {
        Vector<Level> result = null;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        Vector<Level> levels = null;
        if (dbadapter.open() != null) {
            levels = dbadapter.getAllLevels();
            dbadapter.close();
        }

        if (levels == null) {
            result = null;
        } else {
            result = levels;
        }

        return result;
    }

    /**
     * A null list gives an empty array. A null entry leaves a null name at the same index, so
     * indexes line up with the list.
     */
    public static String[] getLevelNamesArrayFromLevels(Vector<Level> levels) {

        int numbers_of_levels = 0;
        if (levels != null) {
            numbers_of_levels = levels.size();
        }

        String[] level_name_array = new String[numbers_of_levels];

        for (int i = 0; i < numbers_of_levels; i++) {
            Level level = levels.get(i);
            if (level != null) {
                level_name_array[i] = level.getLevelName();
            }
        }

        return level_name_array;
    }


    /**
     * Same mapping as the method of the same name in LevelsDetailModul, producing detail names
     * instead of level names.
     */
    public static String[] getLevelDetailNamesArrayFromLevelDetails(Vector<LevelDetail> levels) {

        int numbers_of_levels = 0;
        if (levels != null) {
            numbers_of_levels = levels.size();
        }

        String[] level_name_array = new String[numbers_of_levels];

        for (int i = 0; i < numbers_of_levels; i++) {
            LevelDetail level = levels.get(i);
            if (level != null) {
                level_name_array[i] = level.getLevelDetailName();
            }
        }

        return level_name_array;
    }

    public static Level getLevelById(int id) {
        Level result = null;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        // The details are fetched through a separate LevelDetailDBAdapter while this adapter is
        // still open. They are attached only when the level exists.
        if (dbadapter.open() != null) {
            result = dbadapter.getLevelById(id);
            if (result != null) {
                result.setLevelDetails(LevelsDetailModul.getLevelDetailsByLevelId(id));
            }
            dbadapter.close();
        }

        return result;
    }

    public static Level getLevelByName(String name) {
        Level result = null;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.getLevelByName(name);
            if (result != null) {
                // Details are keyed by the id read from the found row, since only the name was
                // given.
                result.setLevelDetails(LevelsDetailModul.getLevelDetailsByLevelId(result.getLevelId()));
            }
            dbadapter.close();
        }

        return result;
    }

    /**
     * Parses the text with ParserUtils and delegates, so the level's details are loaded too.
     */
    public static Level getLevelById(String id_str) {
        int id = ParserUtils.getIntFromString(id_str);
        return getLevelById(id);
    }

    /**
     * Gives 0 both for an empty table and when the adapter cannot be opened.
     */
    public static int getLevelsCount() {

        int result = 0;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.getRowCount();
            dbadapter.close();
        }

        return result;
    }


    /**
     * False when the adapter cannot be opened; otherwise the adapter's own check decides.
     */
    public static boolean checkLevelsTableStructur() {

        boolean result = false;

        LevelDBAdapter dbadapter = new LevelDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.checkTableStructurFromLevels();
            dbadapter.close();
        }

        return result;
    }

}
