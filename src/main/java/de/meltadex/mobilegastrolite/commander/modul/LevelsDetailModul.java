/*
 * Static helpers around LevelDetailDBAdapter. Each database method opens its own adapter, runs one
 * query or write, and closes it again. It falls back to null, 0, false or doing nothing when the
 * adapter cannot be opened. The bulk operations build on these: they first fetch a level's details
 * and then delete them one by one, optionally also removing the order items stored under each
 * detail's id through CompositeOrderItemModul. The cleanup pass asks LevelsModul which levels
 * still exist. The methods share no state between calls.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.CompositeOrderItem;
import de.meltadex.mobilegastrolite.commander.bean.Level;
import de.meltadex.mobilegastrolite.commander.bean.LevelDetail;
import de.meltadex.mobilegastrolite.commander.dbadapter.LevelDetailDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Vector;

public class LevelsDetailModul {

    private static final String LOG_TAG = "LevelsDetailModul";
    private static final boolean PRINT_LOG = true;

    /**
     * Rounds the quotient up to whole pages using doubles: 25 elements at 10 per page give 2.5,
     * floor 2, plus 1 = 3 pages, while 20 at 10 give exactly 2.0 and stay 2. Zero elements give 0
     * pages. With zero per page, a positive count divides to Infinity and casts to
     * Integer.MAX_VALUE, and 0/0 is NaN, which casts to 0.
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
     * A null list yields an empty array. A null entry leaves a null slot at the same index, so
     * array positions always match list positions.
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

    /**
     * Returns null both when the adapter cannot be opened and when the adapter itself returns
     * null, so callers can tell "unreadable" apart from an empty vector.
     */
    public static Vector<LevelDetail> getAllLevelDetails() {

        Vector<LevelDetail> result = null;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        Vector<LevelDetail> levels = null;
        if (dbadapter.open() != null) {
            levels = dbadapter.getAllLevelDetails();
            dbadapter.close();
        }

        if (levels == null) {
            result = null;
        } else {
            result = levels;
        }

        return result;
    }

    public static LevelDetail getLevelDetailById(int id) {
        LevelDetail result = null;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.getLevelDetailById(id);
            dbadapter.close();
        }

        return result;
    }

    public static LevelDetail getLevelDetailByName(String name) {

        LevelDetail result = null;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.getLevelDetailByName(name);
            dbadapter.close();
        }

        return result;
    }

    /**
     * The result is null when the adapter cannot be opened; otherwise it is whatever the adapter
     * returns for that level id.
     */
    public static Vector<LevelDetail> getLevelDetailsByLevelId(int id) {
        Vector<LevelDetail> result = null;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.getLevelDetailsByLevelId(id);
            dbadapter.close();
        }

        return result;
    }

    /**
     * Converts the text with ParserUtils and delegates to the int overload, so lookup behaviour is
     * identical once parsed.
     */
    public static LevelDetail getLevelDetailById(String id_str) {
        int id = ParserUtils.getIntFromString(id_str);
        return getLevelDetailById(id);
    }

    /**
     * Each detail is deleted through its own adapter open and close. An exception on one entry is
     * swallowed and the loop moves on to the next, so a partial failure leaves the remaining
     * details still processed.
     */
    public static void deleteAllLevelDetailsByLevelID(int level_id) {
        Vector<LevelDetail> levels = getLevelDetailsByLevelId(level_id);
        for (int i = 0; levels != null && i < levels.size(); i++) {
            try {
                LevelDetail level = levels.get(i);
                if (level != null) {
                    deleteLevelDetail(level);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * The detail row is deleted before its order items, which are keyed by the detail id used as a
     * table id. If deleteLevelDetail throws, the catch skips the order deletion for that entry
     * only.
     */
    public static void deleteAllLevelDetailsWithOrdersByLevelID(int level_id) {
        Vector<LevelDetail> levels = getLevelDetailsByLevelId(level_id);
        for (int i = 0; levels != null && i < levels.size(); i++) {
            try {
                LevelDetail level = levels.get(i);
                if (level != null) {
                    deleteLevelDetail(level);
                    CompositeOrderItemModul.deleteAllCompositeOrderItemsByTableID(level.getLevelDetailId());
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Stops at the first detail whose order item list is non-empty and returns true. Null lists,
     * null entries and exceptions are passed over. The result is false when the level has no
     * details or the detail table could not be read.
     */
    public static boolean isLevelDetailsWithOrdersByLevelID(int level_id) {
        Vector<LevelDetail> levels = getLevelDetailsByLevelId(level_id);
        for (int i = 0; levels != null && i < levels.size(); i++) {
            try {
                LevelDetail level = levels.get(i);
                if (level != null) {
                    Vector<CompositeOrderItem> order_items =
                            CompositeOrderItemModul.getAllCompositeOrderItemsByTableID(level.getLevelDetailId());
                    if (order_items == null) {
                        // DO NOTHING !!!
                    } else if (order_items.size() > 0) {
                        return true;
                    }
                }
            } catch (Exception ex) {
            }
        }
        return false;
    }

    // Deletes level details whose level no longer exists, and none when the level table cannot be opened
    public static void clearAllLostLevelDetails() {
        // getAllLevels returns null when the level table cannot be read; returning here keeps
        // every detail from being judged orphaned in that case.
        if (LevelsModul.getAllLevels() == null) {
            return;
        }
        Vector<LevelDetail> level_details = LevelsDetailModul.getAllLevelDetails();
        for (int i = 0; level_details != null && i < level_details.size(); i++) {
            try {
                LevelDetail level_detail = level_details.get(i);
                if (level_detail != null) {
                    int level_id = level_detail.getLevelId();
                    // A null here counts as a missing level.
                    Level level = LevelsModul.getLevelById(level_id);
                    if (level == null) {
                        deleteLevelDetail(level_detail);
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Returns true whether or not the adapter opened; the adapter's result is kept locally but not
     * passed on.
     */
    public static boolean deleteAllLevelDetails() {

        long result = 0;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.deleteAllLevelDetails();
            dbadapter.close();
        }

        return true;
    }

    /**
     * Like deleteAllLevelDetails, this always reports true, so callers cannot use the return value
     * to detect a failed delete.
     */
    public static boolean deleteLevelDetail(LevelDetail level) {

        long result = 0;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.deleteLevelDetail(level);
            dbadapter.close();
        }

        return true;
    }

    // Inserts the level detail if it is not stored yet, otherwise updates it
    public static boolean saveLevelDetail(LevelDetail level) {

        long result = 0;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        // The existence check runs on the same open adapter as the write. A detail whose id is not
        // found is inserted, and one that is found is updated.
        if (dbadapter.open() != null) {
            LevelDetail old_id_anzahl_array_of_table =
                    dbadapter.getLevelDetailById(level.getLevelDetailId());
            if (old_id_anzahl_array_of_table == null) {
                result = dbadapter.insertLevelDetail(level);
            } else {
                result = dbadapter.updateLevelDetail(level);
            }
            dbadapter.close();
        }

        // Success means the adapter returned a positive value. False is returned both for a
        // non-positive result and when the adapter could not be opened.
        return (result > 0) ? true : false;
    }

    /**
     * Returns 0 for an empty table and also when the adapter cannot be opened.
     */
    public static int getLevelDetailsCount() {

        int result = 0;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.getRowCount();
            dbadapter.close();
        }

        return result;
    }

    /**
     * Reports false when the adapter cannot be opened, otherwise whatever the adapter's structure
     * check returns.
     */
    public static boolean checkLevelDetailsTableStructur() {

        boolean result = false;

        LevelDetailDBAdapter dbadapter = new LevelDetailDBAdapter();

        if (dbadapter.open() != null) {
            result = dbadapter.checkTableStructurFromLevelDetails();
            dbadapter.close();
        }

        return result;
    }

}
