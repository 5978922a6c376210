package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.bean.PrinterDriver;
import de.meltadex.mobilegastrolite.commander.bean.PrintersInCategorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.dbadapter.PrinterInCategoriesDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Vector;

/**
 * Modul für die Verwaltung der Druckerzuordnung zu den Produktgruppen.
 * Enthält diverse Funktionen für das Speichern, Lesen
 * und Löschen der Produktgruppen-Druckerzuordnung.
 *
 */
public class PrintersInCategorieModul {

	private static final String LOG_TAG = "PrintersInCategorieModul";
	
	private static final boolean PRINT_LOG = true;

	/**
	 * Sichert eine Liste von Produktgruppen-Druckerzuordnungen. Wenn die Datensätze nicht existieren,
	 * werden diese angelegt.
	 * @param printersInCategories
	 */
	public static void savePrintersInCategorieList(Vector<PrintersInCategorie> printersInCategories) {
		// A null list is ignored and null entries are skipped. Each save result is discarded, so
		// one failing entry does not stop the rest.
		if (printersInCategories == null) {
			return;
		} else {
			PrintersInCategorie printersInCategorie = null;
			for (int i=0; i<printersInCategories.size(); i++) {
				printersInCategorie = printersInCategories.get(i);
				if (printersInCategorie != null) {
					savePrintersInCategorie(printersInCategorie);
				}
			}
		}
	}

	/**
	 * Sichert eine einzelne Produktgruppen-Druckerzuordnung. Wenn der Datensatz nicht existiert,
	 * wird dieser Angelegt. Gibt false zurück wenn ein Fehler auftritt.
	 * @param printersInCategorie
	 * @return
	 */
	public static boolean savePrintersInCategorie(PrintersInCategorie printersInCategorie) {
		long returnCode = 0;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		
		// This check comes before open(), so no connection is opened for a null assignment.
		if (printersInCategorie == null) {
			return false;
		}
		
		if (dbAdapter.open() != null) {
				// Insert or update is chosen by looking up a record with the assignment's own id.
				PrintersInCategorie tmpPrintersInCategorie =
					dbAdapter.getPrinterInCategoriesById(printersInCategorie.getId());
				if (tmpPrintersInCategorie == null) {
					returnCode = dbAdapter.insertPrintersInCategorie(printersInCategorie);
				} else {
					returnCode = dbAdapter.updatePrintersInCategorie(printersInCategorie);
				}
			dbAdapter.close();
		}
		// Only a positive code from insert or update counts as success; a failed open leaves 0 and
		// gives false.
		return (returnCode > 0);
	}
	
	/**
	 * Löscht einen bestimmten PrintersInCategorie-Datensatz. Gibt immer true zurück.
	 * @param printerInCategorie
	 * @return
	 */
	public static boolean deletePrintersInCategorie(PrintersInCategorie printerInCategorie) {
		long returnCode = 0;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			returnCode = dbAdapter.deletePrintersInCategorie(printerInCategorie);
			dbAdapter.close();
		}
		return true;
	}
	
	/**
	 * Löscht alle PrintersInCategorie-Datensätze. Gibt immer true zurück.
	 * @return
	 */
	public static boolean deleteAllPrintersInCategories() {
		long returnCode = 0;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			returnCode = dbAdapter.deleteAllPrintersInCategorie();
			dbAdapter.close();
		}
		return true;
	}
	
	/**
	 * Löscht alle PrintersInCategorie-Datensätze einer bestimmten Kategorie. Gibt immer true zurück.
	 * @param categorieId
	 * @return
	 */
	public static boolean deleteAllPrintersInCategoriesByCategorieId(int categorieId) {
		long returnCode = 0;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			returnCode = dbAdapter.deleteAllPrintersInCategorieByCategorieID(categorieId);
			dbAdapter.close();
		}
		return true;
	}

	/**
	 * Liest alle Produktgruppen-Druckerzuordnungen aus der Datenbank und gibt einen Vector als Ergebniss
	 * zurück.
	 * @return
	 */	
	public static Vector<PrintersInCategorie> getAllPrintersInCategories() {
		
		Vector<PrintersInCategorie> printerInCategories = null;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			printerInCategories = dbAdapter.getAllPrinterInCategories();
			dbAdapter.close();
		}
		if (printerInCategories == null) {
			return null;
		} else {
			return printerInCategories;
		}
	}
	
	/**
	 * Liest alle Produktgruppen-Druckerzuordnungen aus der Datenbank welche einer bestimmten Produktgruppen-ID zugeordnet sind.
	 * Gibt einen Vector mit den Zuordnungen als Ergebniss zurück.
	 * @return
	 */	
	public static Vector<PrintersInCategorie> getAllPrintersInCategoriesByCategoryId(int categorieId) {
		
		Vector<PrintersInCategorie> printerInCategories = null;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			printerInCategories = 
					dbAdapter.getAllPrinterInCategoriesByCategorieId(categorieId);
			dbAdapter.close();
		}
		// Null is passed through unchanged. Otherwise every row is completed with its category and
		// driver after this adapter is closed. Each driver lookup opens its own
		// PrinterDriversDBAdapter, so five rows mean five more driver connections.
		if (printerInCategories == null) {
			return null;
		} else {
			return setCategorieAndPrinterDriver(printerInCategories);
		}
	}

	/**
	 * Liest alle Produktgruppen-Druckerzuordnungen aus der Datenbank welche einer bestimmten Drucker-ID zugeordnet sind.
	 * Gibt einen Vector mit den Zuordnungen als Ergebniss zurück.
	 * @return
	 */
	public static Vector<PrintersInCategorie> getAllPrintersInCategoriesByPrintersId(int printerId) {
		
		Vector<PrintersInCategorie> printerInCategories = null;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			printerInCategories = 
					dbAdapter.getAllPrinterInCategoriesByPrinterId(printerId);
			dbAdapter.close();
		}
		if (printerInCategories == null) {
			return null;
		} else {
			return setCategorieAndPrinterDriver(printerInCategories);
		}
	}

	/**
	 * Liest einen PrintersInCategorie Eintrag über seine ID und gibt das Ergebniss des Lesevorgangs als
	 * Druckerzuordnung zurück.
	 * @param id
	 * @return
	 */
	public static PrintersInCategorie getPrintersInCategorieById(int id) {
		
		PrintersInCategorie printersInCategorie = null;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			printersInCategorie = dbAdapter.getPrinterInCategoriesById(id);
			dbAdapter.close();
		}
		// A missing record stays null, because the single-object overload returns null for null.
		return setCategorieAndPrinterDriver(printersInCategorie);
		
	}
	
	/**
	 * Ergänzt die Druckerzuordnungen um die zugehörige Produktgruppe/Kategorie und den zugehörigen Drucker.
	 * Dazu wird die Produktgruppen-ID und die Drucker-ID gelesen und in der PrintersInCategorie-Instanz
	 * gesetzt.
	 * @param printersInCategories
	 * @return
	 */
	public static Vector<PrintersInCategorie> setCategorieAndPrinterDriver(Vector<PrintersInCategorie> printersInCategories) {
		// Null entries are dropped, so the result can be shorter than the input and positions
		// shift. The vector is new, but it holds the same instances, changed in place.
		if (printersInCategories == null) {
			return null;
		} else {
			Vector<PrintersInCategorie> returnList = new Vector<PrintersInCategorie>();
			PrintersInCategorie printersInCategorie = null;
			for (int i=0; i<printersInCategories.size(); i++) {
				printersInCategorie = printersInCategories.get(i);
				if (printersInCategorie != null) {
					returnList.add(setCategorieAndPrinterDriver(printersInCategorie));
				}
			}
			return returnList;
		}
	
	}
	
	/**
	 * Ergänzt eine Druckerzuordnung um die zugehörige Produktgruppe/Kategorie und den zugehörigen Drucker.
	 * Dazu wird die Produktgruppen-ID und die Drucker-ID gelesen und in der PrintersInCategorie-Instanz
	 * gesetzt.
	 * @param printersInCategorie
	 * @return
	 */
	public static PrintersInCategorie setCategorieAndPrinterDriver(PrintersInCategorie printersInCategorie) {
		if (printersInCategorie == null) {
			return null;
		} else {

			// 1. Lese die Produktgruppe anhand der Id aus dem PrintersInCategorie-Objekt
			// 2. Setze die Produktgruppe in den PrintersInCategorie
			Categorie categorie = CategoriesModul.getCategorieById(printersInCategorie.getCategorieId());
			// The category is only set when it is found; otherwise the object keeps whatever
			// category it already had.
			if (categorie != null) {
				printersInCategorie.setCategorie(categorie);
			}
			// 3. Lese den Drucker anhand der Id aus dem PrintersInCategorie-Objekt
			// 4. Setze den Drucker in den PrintersInCategorie
			PrinterDriver printerDriver = PrinterDriversModul.getPrinterDriverById(printersInCategorie.getPrinterId());
			if (printerDriver != null) {
				printersInCategorie.setPrinterDriver(printerDriver);
			}
			// The same instance that was passed in is returned, now changed in place.
			return printersInCategorie;
		}
	
	}

	/**
	 * Liest einen PrintersInCategorie Eintrag über seine ID und gibt das Ergebniss des Lesevorgangs zurück.
	 * @param id
	 * @return
	 */
	public static PrintersInCategorie getPrintersInCategorieById(String id) {
	
		return getPrintersInCategorieById(ParserUtils.getIntFromString(id));
		
	}
	
	/**
	 * Liest die Anzahl der PrintersInCategorie Einträge aus der Datenbank.
	 * @return
	 */
	public static int getPrintersInCategorieCount() {
		
		int rowCount = 0;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {			
			rowCount = dbAdapter.getRowCount();
			dbAdapter.close();			
		}
		return rowCount;
	}
	
	/**
	 * Prüft die Integrität der PrintersInCategorie-Tabelle
	 * @return
	 */
	public static boolean checkPrintersInCategorieStructur() {
		boolean checkResult = false;
		PrinterInCategoriesDBAdapter dbAdapter = new PrinterInCategoriesDBAdapter();
		if (dbAdapter.open() != null) {
			checkResult = dbAdapter.checkTableStructurFromPrintersInCategorie();			
			dbAdapter.close();			
		}
		return checkResult;
	}
	
	/**
	 * Prüft ob alle definierten Produktgruppen mit einem Drucker verknüpft sind.
	 * Ist dies nicht der Fall, wird die betreffende Produktgruppe mit dem Standard-Drucker
	 * aus den Einstellungen verknüpft.
	 */
	public static void addNotLinkedCategories() {
		
		// The default printer id is read once before the loop, so every unlinked category gets the
		// same printer.
		int defaultPrinterId = 
			SettingsParameterModul.getSettingsParameterIntValueByName(
				Constants.CONFIG_DEFAULT_PRINTER_ID_SETTINGS_NAME);		
		
		Vector<Categorie> categories = CategoriesModul.getAllCategories();
		// Nothing is written when there are no categories or none could be read.
		if (categories != null && categories.size()!=0) {			
			for (int i=0; i < categories.size(); i++) {
				Categorie categorie = categories.get(i);
				if (categorie != null) {
					Vector<PrintersInCategorie> categoriesCorrelations = 
						getAllPrintersInCategoriesByCategoryId(categorie.getCategorieId());
					// A null result, which also occurs when the adapter cannot be opened, is
					// treated like having no assignment. In that case a default link is saved as
					// well.
					if (categoriesCorrelations == null 
						|| categoriesCorrelations.size() <= 0) {
						// The new assignment sets only the category id and printer id. Whether the
						// save succeeds is not checked.
						PrintersInCategorie printersInCategorie = new PrintersInCategorie();
						printersInCategorie.setCategorieId(categorie.getCategorieId());
						printersInCategorie.setPrinterId(defaultPrinterId);
						savePrintersInCategorie(printersInCategorie);
					}
				}
			}
		}
	}

}
