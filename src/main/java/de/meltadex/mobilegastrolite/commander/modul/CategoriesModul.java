package de.meltadex.mobilegastrolite.commander.modul;

import android.graphics.Color;
import android.view.View;

import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ButtonParameter;
import de.meltadex.mobilegastrolite.commander.bean.Categorie;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.converter.ButtonParameterConverter;
import de.meltadex.mobilegastrolite.commander.dbadapter.CategorieDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * Operationen für die Entitäten vom Typ Categorie.
 * 
 */
public class CategoriesModul {

	/**
	 * TAG for log messages.
	 */
	private static final String LOG_TAG = "CategoriesModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * Liest alle Kategorien ein und erzeugt für jede Kategorie
	 * ein neues Objekt.
	 * 
	 * @return Liste von Kategorien
	 */
	public static Vector<Categorie> getAllCategories() {
		
		Vector<Categorie> categorieList = null;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();		
		
		if (dBAdapter.open() != null) {
			categorieList = dBAdapter.getAllCategories();
			dBAdapter.close();
		}		

		if ( categorieList == null ) {
			return null;
		} else {
			return categorieList;
		}
		
	} // end of getAllCategories

	/**
	 * Liest alle Kategorien des angegebenen Bereichs-Modes ein und erzeugt
	 * für jede Kategorie ein neues Objekt.
	 * 
	 * @return Liste von Kategorien
	 */
	public static Vector<Categorie> getAllCategoriesByAreaMode(int areaModeId) {
		
		Vector<Categorie> categorieList = null;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();		
		
		if (dBAdapter.open() != null) {
			categorieList = dBAdapter.getAllCategoriesByAreaModeID( areaModeId );
			dBAdapter.close();
		}		

		if ( categorieList == null ) {
			return null;
		} else {
			return categorieList;
		}
		
	} // end of getAllCategoriesByAreaMode( int areaModeId )

	/**
	 * Liest die Kategorie anhand der angegebenen Kategorien-ID aus
	 * und liefert diese zurück.
	 * 
	 * @param categorieId
	 * 
	 * @return Kategorie
	 */
	public static Categorie getCategorieById(int categorieId) {
		
		Categorie categorie = null;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();
		
		if (dBAdapter.open() != null) {
			categorie = dBAdapter.getCategorieById( categorieId );
			dBAdapter.close();
		}
		
		return categorie;
		
	} // end of getCategorieById( int categorieId )

	/**
	 * Liest die Kategorie anhand der angegebenen Kategorien-Name aus
	 * und liefert diesen zurück.
	 * 
	 * @param categorieName
	 * 
	 * @return Kategorie
	 */
	public static Categorie getCategorieByName(String categorieName) {
		
		categorieName = StringsUtil.setSpicialChars( categorieName );
		Categorie categorie = null;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();
		if (dBAdapter.open() != null) {
			categorie = dBAdapter.getCategorieByName( categorieName );
			dBAdapter.close();
		}
		
		return categorie;

	} // end of getCategorieByName

	/**
	 * Liest die Kategorie anhand der angegebenen Kategorien-ID aus
	 * und liefert diesen zurück.
	 * 
	 * @param categorieId
	 * 
	 * @return Kategorie
	 */
	public static Categorie getCategorieById(String categorieId) {

		int categorieIdInt = ParserUtils.getIntFromString( categorieId );
		Categorie categorie = getCategorieById( categorieIdInt );
		return categorie;

	} // end of getCategorieById( String categorieId )

	/**
	 * Liest die Kategorien-Liste in einen Vektor aus ButtonParameter-Objekten.
	 * 
	 * @return
	 */
	public static Vector<ButtonParameter> getCategorieButtonParameterVector( 
			int categoriesProPage, 
			int actualProductsPageCounter) {

		Vector<ButtonParameter> categorieButtonParameterVector = new Vector<ButtonParameter>();

		Vector<Categorie> categoriesVector = getAllCategories();
		categoriesVector = removeCategoriesWithoutProducts( categoriesVector );

		int subList_fromIndex = ( actualProductsPageCounter  -  1 ) * categoriesProPage;
		if ( actualProductsPageCounter  < 0 ) {
			subList_fromIndex = 0;
		}

		for ( int i = 0; i < categoriesProPage; i++ ) {
			// Errors of a single button are skipped:
			try {
				if ( i >= ( categoriesVector.size() - subList_fromIndex ) ) {
					break;
				}
				Categorie categorie = categoriesVector.get( i + subList_fromIndex );

				ButtonParameter categorieButtonParameter = 
						ButtonParameterConverter.convertCategorieToButtonParameter( 
								i, 
								categorie);
				// Select first button:
				if ( i == 0 ) {
					categorieButtonParameter.setButtonTextColor( Color.WHITE );
				}

				categorieButtonParameter.setButtonVisible( View.VISIBLE );

				categorieButtonParameterVector.add( categorieButtonParameter );

			} catch ( Exception e ) {
			} // end of catch ( Exception e )

		} // end of for ( int i = 0; i < categoriesProPage; i ++  )

		return categorieButtonParameterVector;

	} // end of getCategorieButtonParameterVector

	/**
	 * Liest die Anzahl der in der Kategorien-Tabelle enthaltenen
	 * Einträge zurück, bei denen Produkte zugewiesen sind.
	 * 
	 * @return
	 */
	public static int getCategoriesCountWithProducts() {

		// Count only categories, which products linked !

		Vector<Categorie> categoriesVector = getAllCategories();
		// Remove categories without products!
		if ( categoriesVector != null ) {
			categoriesVector = removeCategoriesWithoutProducts( categoriesVector );
			return categoriesVector.size();
		} else {
			return 0;
		}

	} // end of getCategoriesCountWithProducts

	/**
	 * Liest die Anzahl der in der Kategorien-Tabelle enthaltenen
	 * Seiten aus.
	 * 
	 * @param productsProPage
	 * 
	 * @return
	 */
	public static int getProductCategoriesPagesCount( int productsProPage ) {

		int categoriesCount = CategoriesModul.getCategoriesCountWithProducts();
		double productCategoriesPagesCountFloat = ( double )categoriesCount / ( double )productsProPage;
		int productCategoriesPagesCount = 0;
		if ( productCategoriesPagesCountFloat > Math.floor( productCategoriesPagesCountFloat ) ) {
			productCategoriesPagesCount = ( int )Math.floor( productCategoriesPagesCountFloat ) + 1;
		} else {
			productCategoriesPagesCount = ( int )Math.floor( productCategoriesPagesCountFloat );
		}
		return productCategoriesPagesCount;

	} // end of getProductCategoriesPagesCount

	/**
	 * Remove all categories without assigned products frm the vector.
	 * 
	 * @param categoriesVector
	 * 
	 * @return
	 */
	private static Vector<Categorie> removeCategoriesWithoutProducts( Vector<Categorie> categoriesVector ) {

		ProductDBAdapter productDBAdapter = new ProductDBAdapter();
		if ( productDBAdapter.open() != null ) {

			for ( int i = 0; i < categoriesVector.size(); i++ ) {
				try {
					Categorie categorie = categoriesVector.get( i );
					int productsCount = productDBAdapter.getProductsCountByCategorieId( categorie.getCategorieId() );
					if ( productsCount == 0 ) {
						categoriesVector.remove( i );
						i--;
					}
				} catch (Exception e) {
				}
			} // end of for

			productDBAdapter.close();
		} // end of if

		return categoriesVector;

	} // end of removeCategoriesWithoutProducts(Vector<Categorie> categoriesVector)

	/**
	 * Methode gibt alle Kategorien in einem String-Array wieder.
	 * 
	 * @return String-Array
	 */
	public static String[] getCategoriesNamesArrayFromCategories( Vector<Categorie> categorieVector ) {

		int categorieVectorSize = 0;
		
		if (categorieVector == null) {
			return new String[]{};
		} else {
			categorieVectorSize = categorieVector.size();
		}
		
		String[] categorieNamesArray = new String[ categorieVectorSize ];
		
		for( int i = 0; i < categorieVectorSize; i++  ) {

			Categorie categorie = categorieVector.get( i );
			if ( categorie != null ) {
				categorieNamesArray[ i ] = categorie.getCategorieName();
			}

		}

		return categorieNamesArray;
		
	} // end of getCategoriesNamesArrayFromCategories( Vector<Categorie> categorieVector )

	/**
	 * Methode gibt alle Kategorien in einem String-Array wieder.
	 * 
	 * @return String-Array
	 */
	public static String[] getCategoriesNamesArrayFromCategoriesByAreaModeID( int areaModeId ) {

		Vector<Categorie> categorieVector = getAllCategoriesByAreaMode( areaModeId );

		int categorieVectorSize = 0;
		
		if (categorieVector == null) {
			return new String[]{};
		} else {
			categorieVectorSize = categorieVector.size();
		}
		
		String[] categorieNamesArray = new String[ categorieVectorSize + 1 ];

		categorieNamesArray[ 0 ] = StringsUtil.getStringFromResource(
				Constants.APPLICATION_CONTEXT,
				R.string.product_supplement_areas_no_categories_name );
		
		for( int i = 1; i < categorieNamesArray.length; i++  ) {
			Categorie categorie = categorieVector.get( i - 1 );
			if ( categorie != null ) {
				categorieNamesArray[ i ] = categorie.getCategorieName();
			}
		}

		return categorieNamesArray;
		
	} // end of getCategoriesNamesArrayFromCategoriesByAreaModeID( int areaModeId )

	/**
	 * Speichert eine Kategorie in der Datenbank.
	 * 
	 * @param categorie
	 * 
	 * @return Ergebnis des Speichervorganges
	 */
	public static boolean saveCategorie(Categorie categorie) {
		
		long insert = 0;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();
		
		if (dBAdapter.open() != null) {
			
			Categorie dbCategorie = dBAdapter.getCategorieById( categorie.getCategorieId() );
			if ( dbCategorie == null ) {
				insert = dBAdapter.insertCategorie(categorie);
			} else {
				insert = dBAdapter.updateCategorie(categorie);
			}
			dBAdapter.close();
			
		} // end of if (dBAdapter.open() != null)
		
		boolean result = false;
		if (insert > 0 ) {
			result = true;
		} else {
			result = false;
		}
		return result;

	} // end of saveCategorie

	/**
	 * Löscht die angegebene Kategorie.
	 * 
	 * @param product
	 * 
	 * @return immer true
	 */
	public static boolean deleteCategorie(Categorie product) {

		long ergebnis = 0;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();

		if (dBAdapter.open() != null) {
			ergebnis = dBAdapter.deleteCategorie(product);
			dBAdapter.close();
		}
		
		// Das Ergebnis des Löschvorganges wird nicht ausgewertet.
		return true;

	} // end of deleteCategorie

	/**
	 * Löscht alle Kategorien.
	 * 
	 * @return immer true
	 */
	public static boolean deleteAllCategories() {

		long ergebnis = 0;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();
		
		if (dBAdapter.open() != null) {
			ergebnis = dBAdapter.deleteAllCategories();
			dBAdapter.close();
		}
		
		// Das Ergebnis des Löschvorganges wird nicht ausgewertet.
		return true;

	} // end of deleteAllCategories

	/**
	 * Liest alle Kategorien im angegebenen Vektor aus und
	 * konvertiert diese in ein CSV-String.
	 * 
	 * @param categories - Vektor mit Kategorien
	 * 
	 * @return - CSV-String mit allen Kategorien
	 */
	public static String getCSVFromCategoriesVector( Vector<Categorie> categories ) {

		String csv = "";
		if ( categories == null ) {
			return csv;
		}
		
		for ( int i = 0; i < categories.size(); i++ ) {
			Categorie categorie = categories.get( i );
			if ( categorie != null ) {
				csv += categorie.toCSV() + Constants.LINE_END;
			}
		}

		return csv;
	} // end of getCSVFromCategoriesVector( Vector<Categorie> categories )

	/**
	 * Liest die Anzahl der in der Kategorien-Tabelle enthaltenen
	 * Einträge zurück.
	 * 
	 * @return
	 */
	public static int getCategoriesCount() {
		
		int tablesCount = 0;
		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();
		
		if (dBAdapter.open() != null) {
			tablesCount = dBAdapter.getRowCount();
			dBAdapter.close();
		}
		
		return tablesCount;

	} // end of getCategoriesCount

	/**
	 * Check if table structur is OK.
	 * 
	 * @return
	 */
	public static boolean checkCategoriesTableStructur() {

		boolean result = false;

		CategorieDBAdapter dBAdapter = new CategorieDBAdapter();

		if (dBAdapter.open() != null) {
			result = dBAdapter.checkTableStructurFromCategories();
			dBAdapter.close();
		}

		return result;

	} // end of checkCategoriesTableStructur

} // end of class CategoriesModul
