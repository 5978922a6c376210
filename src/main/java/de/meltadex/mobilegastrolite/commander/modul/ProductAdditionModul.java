package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.ProductAddition;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductAdditionDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * Modul fuer Zusaetze der Produkte.
 *
 */
public class ProductAdditionModul {
	
	private static final String LOG_TAG = "ProductAdditionModul";
	
	private static final boolean PRINT_LOG = false;

	/**
	 * Bereitet aus den uebergebenen Zusaetzen einen String-Array
	 * mit den Namen der Zusaetze auf.
	 * @param productAdditions
	 * @return
	 */	
	public static String[] getProductAdditionNamesArrayFromProductAdditions(Vector<ProductAddition> productAdditions) {
		int vSize = 0;
		String[] returnArray = null;
		if (productAdditions!=null) {
			vSize = productAdditions.size();
		}
		// A null vector gives an empty array, not null. A null entry leaves a null slot at the
		// same index, so positions match the input vector.
		returnArray = new String[vSize];
		for (int i=0;i<vSize;i++) {
			ProductAddition category = productAdditions.elementAt(i);
			if (category!=null) {
				returnArray[i] = category.getProductAdditionName();
			}
		}
		return returnArray;
	
	}
	
	/**
	 * Liest alle Zusaetze aus der Datenbank und gibt einen Vektor als Ergebniss
	 * zurueck.
	 * @return
	 */	
	public static Vector<ProductAddition> getAllProductAdditions() {
		Vector<ProductAddition> productAdditions = null;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {
			productAdditions = dbAdapter.getAllProductAdditions();
			dbAdapter.close();
		}
		// Null is returned when the adapter cannot be opened or returns null.
		if (productAdditions == null) {
			return null;
		} else {
			return productAdditions;
		}
	}
	
	/**
	 * Liest einen Zusatz ueber seine ID und gibt das Ergebniss des Lesevorgangs als
	 * Zusatz zurueck.
	 * @param id
	 * @return
	 */
	public static ProductAddition getProductAdditionById(int id) {
		ProductAddition productAddition = null;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {
			productAddition = dbAdapter.getProductAdditionById(id);
			dbAdapter.close();
		}
		return productAddition;
		
	}
	
	/**
	 * Liest einen Zusatz ueber seine Namen und gibt das Ergebniss des Lesevorgangs als
	 * Zusatz zurueck.
	 * @param productAdditionName
	 * @return
	 */
	public static ProductAddition getProductAdditionByName(String productAdditionName) {
		ProductAddition productAddition = null;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {
			// Names are stored encoded, so the lookup encodes the name the same way.
			productAddition = dbAdapter.getProductAdditionByName(StringsUtil.setSpicialChars(productAdditionName));
			dbAdapter.close();
		}
		return productAddition;
		
	}
	
	/**
	 * Liest einen Zusatz ueber seine ID und gibt das Ergebniss des Lesevorgangs als
	 * Zusatz zurueck.
	 * @param id
	 * @return
	 */
	public static ProductAddition getProductAdditionById(String id) {
	
		return getProductAdditionById(ParserUtils.getIntFromString(id));
		
	}
	
	/**
	 * Loescht einen bestimmten Zusatz. Gibt immer true zurueck.
	 * @param productAddition
	 * @return
	 */
	public static boolean deleteProductAddition(ProductAddition productAddition) {
		
		long returnCode = 0;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {
			
			returnCode = dbAdapter.deleteProductAddition(productAddition);
			
			dbAdapter.close();
			
		}
		// The result depends neither on whether open() succeeded nor on what the delete returned.
		return true;
	}
	
	/**
	 * Loescht alle Zusaetze. Gibt immer true zurueck.
	 * @return
	 */
	public static boolean deleteAllProductAdditions() {
		long returnCode = 0;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {			
			returnCode = dbAdapter.deleteAllProductAdditions();
			dbAdapter.close();
		}
		return true;
	}
	
	/**
	 * Sichert einen einzelen Zusatz. Wenn der Datensatz noch nicht existiert,
	 * wird dieser Angelegt. Gibt false zurueck wenn ein Fehler auftritt.
	 * @param productAddition
	 * @return
	 */
	public static boolean saveProductAddition(ProductAddition productAddition) {
		
		long returnCode = 0;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {
			// Insert or update is chosen by looking up the stored record with the addition's id.
			ProductAddition tmpProductAddition = dbAdapter.getProductAdditionById(productAddition.getId());
			if (tmpProductAddition == null) {
				returnCode = dbAdapter.insertProductAddition(productAddition);
			} else {
				returnCode = dbAdapter.updateProductAddition(productAddition);
			}
			dbAdapter.close();
		}
		// Only a positive code from insert or update counts as success; a failed open leaves 0 and
		// gives false.
		return (returnCode > 0);
	}
	
	/**
	 * Liest die Anzahl der Zusaetze aus der Datenbank
	 * @return
	 */
	public static int getProductAdditionsCount() {
		// 0 is returned when the adapter cannot be opened, which looks the same as an empty table.
		int rowCount = 0;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {			
			rowCount = dbAdapter.getRowCount();
			dbAdapter.close();
			
		}
		return rowCount;
		
	}
	
	/**
	 * Ueberprueft den Aufbau der Zusaetze-Tabelle
	 * @return
	 */
	public static boolean checkProductAdditionsTableStructur() {
		// false is also returned when the adapter cannot be opened.
		boolean returnCode = false;
		ProductAdditionDBAdapter dbAdapter = new ProductAdditionDBAdapter();
		if (dbAdapter.open() != null) {
			returnCode = dbAdapter.checkTableStructurFromProductAdditions();
			dbAdapter.close();
		}
		return returnCode;
	}

}
