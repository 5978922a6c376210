/*
 * Static helpers for happy hours built on HappyHourDBAdapter. Each method opens a fresh adapter,
 * performs one read, save, delete or count, and closes it again, so nothing is kept between calls.
 * Lookups return null when the database cannot be opened.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.HappyHour;
import de.meltadex.mobilegastrolite.commander.dbadapter.HappyHourDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Vector;

public class HappyHoursModul {

	private static final String LOG_TAG = "HappyHoursModul";
    private static final boolean PRINT_LOG = false;

	public static Vector<HappyHour> getAllHappyHours()
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		Vector<HappyHour> happyHours = null;
		if (happyHourDBAdapter.open() != null)
		{
			happyHours = happyHourDBAdapter.getAllHappyHours();
			happyHourDBAdapter.close();
		}
		if (happyHours == null)
		{
			return null;
		}
		return happyHours;
	}

	/**
	 * Returns only the happy hours linked to the given category id. Null means the open failed or
	 * the adapter returned null.
	 */
	public static Vector<HappyHour> getAllHappyHoursByCategorieId(int categorieId)
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		Vector<HappyHour> happyHours = null;
		if (happyHourDBAdapter.open() != null)
		{
			happyHours = happyHourDBAdapter.getAllHappyHoursByCategoryID(categorieId);
			happyHourDBAdapter.close();
		}
		if (happyHours == null)
		{
			return null;
		}
		return happyHours;
	}

	public static HappyHour getHappyHourById(int id)
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		HappyHour happyHour = null;
		if (happyHourDBAdapter.open() != null)
		{
			happyHour = happyHourDBAdapter.getHappyHourById(id);
			happyHourDBAdapter.close();
		}
		return happyHour;
	}

	public static HappyHour getHappyHourById(String id)
	{
		// ParserUtils parses the string id to an int, which is then resolved through the numeric
		// overload.
		int intValue = ParserUtils.getIntFromString(id);
		return getHappyHourById(intValue);
	}

   // Uses IDs!!!:
	public static boolean saveHappyHour(HappyHour happyHour)
	{

		// Insert or update is decided by the happy hour's own id: an existing row with that id is
		// updated, otherwise the object is inserted. The id on the object therefore decides which
		// row gets overwritten.
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		long result = 0;
		if (happyHourDBAdapter.open() != null)
		{
			HappyHour happyHourFromDB = happyHourDBAdapter.getHappyHourById(happyHour.getId());
			if (happyHourFromDB == null)
			{
				result = happyHourDBAdapter.insertHappyHour(happyHour);
			} else
			{
				result = happyHourDBAdapter.updateHappyHour(happyHour);
			}
			happyHourDBAdapter.close();
		}
		// True only when the open succeeded and the insert or update returned a positive value.
		return result > 0;
	}

	public static boolean deleteHappyHour(HappyHour happyHour)
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		long result = 0;
		if (happyHourDBAdapter.open() != null)
		{
			result = happyHourDBAdapter.deleteHappyHour(happyHour);
			happyHourDBAdapter.close();
		}
		return true;
	}

	public static boolean deleteHappyHoursByCategorieId(int categorieId)
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		long result = 0;
		if (happyHourDBAdapter.open() != null)
		{
			// Removes every happy hour stored for the category id in one adapter call.
			result = happyHourDBAdapter.deleteHappyHoursByCategorieId(categorieId);
			happyHourDBAdapter.close();
		}
		return true;
	}

	public static boolean deleteAllHappyHours()
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		long result = 0;
		if (happyHourDBAdapter.open() != null)
		{
			result = happyHourDBAdapter.deleteAllHappyHours();
			happyHourDBAdapter.close();
		}
		return true;
	}

	public static int getHappyHoursCount()
	{
		HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
		int rows = 0;
		// The count stays 0 when the database cannot be opened.
		if (happyHourDBAdapter.open() != null)
		{
			rows = happyHourDBAdapter.getRowCount();
			happyHourDBAdapter.close();
		}
		return rows;
	}

}
