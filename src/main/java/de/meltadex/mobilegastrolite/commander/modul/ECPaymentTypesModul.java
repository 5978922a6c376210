/*
 * Static helpers for EC payment types built on ECPaymentTypeDBAdapter. Every database method opens
 * a fresh adapter, runs one lookup, save or delete, and closes it, so no state is shared between
 * calls. The remaining methods use these lookups to turn the stored list into a name array, to
 * find a type's position in that list, or to render the list as CSV text.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.ECPaymentType;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.ECPaymentTypeDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Vector;

public class ECPaymentTypesModul
{

	private static final String LOG_TAG = "ECPaymentTypesModul";
	private static final boolean PRINT_LOG = false;


	public static int getECPaymentTypesCount()
	{
		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		int rows = 0;
		// If open() returns null, the adapter is neither queried nor closed and 0 is returned.
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			rows = ecPaymentTypeDBAdapter.getRowCount();
			ecPaymentTypeDBAdapter.close();
		}
		return rows;
	}


	public static Vector<ECPaymentType> getAllECPaymentTypes()
	{
		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		Vector<ECPaymentType> ecPaymentTypes = null;
		// A failed open leaves the result null, so callers must handle null as well as an empty
		// vector.
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			ecPaymentTypes = ecPaymentTypeDBAdapter.getAllECPaymentTypes();
			ecPaymentTypeDBAdapter.close();
		}
		if (ecPaymentTypes == null)
		{
			return null;
		}
		return ecPaymentTypes;
	}

	public static ECPaymentType getECPaymentTypeById(int id)
	{
		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		ECPaymentType ecPaymentType = null;
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			ecPaymentType = ecPaymentTypeDBAdapter.getECPaymentTypeById(id);
			ecPaymentTypeDBAdapter.close();
		}
		return ecPaymentType;
	}

	public static ECPaymentType getECPaymentTypeById(String id)
	{
		// ParserUtils turns the text id into an int, which is then looked up like any numeric id.
		int intValue = ParserUtils.getIntFromString(id);
		return getECPaymentTypeById(intValue);
	}

	public static ECPaymentType getECPaymentTypeByName(String name)
	{
		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		ECPaymentType ecPaymentType = null;
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			ecPaymentType = ecPaymentTypeDBAdapter.getECPaymentTypeByName(name);
			ecPaymentTypeDBAdapter.close();
		}
		return ecPaymentType;
	}



	/**
	 * Returns the position of the named type within the list from getAllECPaymentTypes, matching
	 * by id rather than by name. For example, if the list holds ids 3, 7 and 9 and the trimmed
	 * name resolves to id 7, the result is 1.
	 */
	public static int getECPaymentTypeNumberByName(String ecPaymentTypeName)
	{
		if (ecPaymentTypeName == null)
		{
			return 0;
		}
		// The name lookup and the full list each open and close their own adapter, so they are two
		// separate reads.
		ECPaymentType ecPaymentTypeStandard = getECPaymentTypeByName(ecPaymentTypeName.trim());
		Vector<ECPaymentType> ecPaymentTypes = getAllECPaymentTypes();
		if (ecPaymentTypes == null || ecPaymentTypeStandard == null)
		{
			return 0;
		}
		for (int i = 0; i < ecPaymentTypes.size(); i++)
		{
			ECPaymentType ecPaymentType = ecPaymentTypes.get(i);
			if (ecPaymentType != null)
			{
				if (ecPaymentType.getECPaymentTypeId() == ecPaymentTypeStandard.getECPaymentTypeId())
				{
					return i;
				}
			}
		}
		// A null name, an unknown name or a missing list also yields 0, the same value as a match
		// at position 0.
		return 0;
	}

	public static String[] getECPaymentTypesNamesArrayFromECPaymentTypes(Vector<ECPaymentType> ecPaymentTypes)
	{
		if (ecPaymentTypes == null)
		{
			return new String[0];
		}
		// The array has one slot per vector entry, so its indexes line up with the positions from
		// getECPaymentTypeNumberByName. A null entry leaves its slot null.
		String[] result = new String[ecPaymentTypes.size()];
		for (int i = 0; i < ecPaymentTypes.size(); i++)
		{
			ECPaymentType ecPaymentType = ecPaymentTypes.get(i);
			if (ecPaymentType != null)
			{
				result[i] = ecPaymentType.getECPaymentTypeName();
			}
		}
		return result;
	}

	public static String[] getECPaymentTypesNamesArray()
	{
		String[] result;
		Vector<ECPaymentType> ecPaymentTypes = getAllECPaymentTypes();
		result = getECPaymentTypesNamesArrayFromECPaymentTypes(ecPaymentTypes);
		return result;
	}

	public static boolean saveECPaymentType(ECPaymentType ecPaymentType)
	{

		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		long result = 0;
		// Insert or update is chosen by looking the id up first: no stored row means insert,
		// otherwise the existing row is updated.
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			ECPaymentType ecPaymentTypeFromDB = ecPaymentTypeDBAdapter.getECPaymentTypeById(ecPaymentType.getECPaymentTypeId());
			if (ecPaymentTypeFromDB == null)
			{
				result = ecPaymentTypeDBAdapter.insertECPaymentType(ecPaymentType);
			}
			else
			{
				result = ecPaymentTypeDBAdapter.updateECPaymentType(ecPaymentType);
			}
			ecPaymentTypeDBAdapter.close();
		}
		// True only when the open succeeded and the insert or update returned a positive value.
		return result > 0;
	}

	public static boolean deleteECPaymentType(ECPaymentType ecPaymentType)
	{
		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		long result = 0;
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			result = ecPaymentTypeDBAdapter.deleteECPaymentType(ecPaymentType);
			ecPaymentTypeDBAdapter.close();
		}
		return true;
	}

	public static boolean deleteAllECPaymentTypes()
	{
		ECPaymentTypeDBAdapter ecPaymentTypeDBAdapter = new ECPaymentTypeDBAdapter();
		long result = 0;
		if (ecPaymentTypeDBAdapter.open() != null)
		{
			result = ecPaymentTypeDBAdapter.deleteAllECPaymentTypes();
			ecPaymentTypeDBAdapter.close();
		}
		return true;
	}

	public static String getCSVFromECPaymentTypesVector(Vector<ECPaymentType> ecPaymentTypesVector)
	{
		String result = "";
		if (ecPaymentTypesVector == null)
		{
			return "";
		}
		// Each non-null type adds its toCSV() text followed by Constants.LINE_END, and null
		// entries are skipped. A null or empty vector gives an empty string.
		for (int i = 0; i < ecPaymentTypesVector.size(); i++)
		{
			ECPaymentType ecPaymentType = ecPaymentTypesVector.get(i);
			if (ecPaymentType != null)
			{
				result = result + ecPaymentType.toCSV()
						+ Constants.LINE_END;
			}
		}
		return result;
	}

}
