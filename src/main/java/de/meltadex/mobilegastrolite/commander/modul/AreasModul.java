package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.bean.Area;
import de.meltadex.mobilegastrolite.commander.dbadapter.AreaDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;

import java.util.Vector;

/**
 * Operationen für die Entitäten vom Typ Area.
 */
public class AreasModul {

	/**
	 * TAG for log messages.
	 */
	private static final String LOG_TAG = "AreasModul";
	private static final boolean PRINT_LOG = false;

	/**
	 * Speichert einen Bereich in der Datenbank.
	 * 
	 * @param area
	 * 
	 * @return Ergebnis des Speichervorganges
	 */
	public static boolean saveArea( Area area ) {
		
		long insert = 0;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();
		
		if (dBAdapter.open() != null) {
			
			Area databaseArea = dBAdapter.getAreaById( area.getAreaId());
			if ( databaseArea == null ) {
				insert = dBAdapter.insertArea( area );
			} else {
				insert = dBAdapter.updateArea( area );
			}
			dBAdapter.close();
			
		} // end of if (dBAdapter.open() != null)
		
		boolean result = false;
		if (insert > 0) {
			result = true;
		} else {
			result = false;
		}
		return result;

	} // end of saveArea

	/**
	 * Löscht den angegebenen Bereich.
	 * 
	 * @param table
	 * 
	 * @return immer true
	 */
	public static boolean deleteArea(Area table) {

		long ergebnis = 0;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();

		if ( dBAdapter.open() != null) {

			ergebnis = dBAdapter.deleteArea(table);
			dBAdapter.close();

		}

		// Das Ergebnis des Löschvorganges wird nicht ausgewertet.
		return true;

	} // end of deleteArea(Area table)

	/**
	 * Löscht alle Bereiche.
	 * 
	 * @return immer true
	 */
	public static boolean deleteAllAreas() {

		long ergebnis = 0;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();

		if ( dBAdapter.open() != null) {

			ergebnis = dBAdapter.deleteAllAreas();
			dBAdapter.close();

		}

		// Das Ergebnis des Löschvorganges wird nicht ausgewertet.
		return true;

	} // end of deleteAllAreas

	/**
	 * Liest alle Bereiche ein und erzeugt für jeden Bereich
	 * ein neues Objekt.
	 * 
	 * @return Liste von Bereichen
	 */
	public static Vector<Area> getAllAreas() {
		
		Vector<Area> productList = null;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();
		
		if (dBAdapter.open() != null) {
			productList = dBAdapter.getAllAreas();
			dBAdapter.close();
		}
		
		if ( productList == null ) {

			return null;

		} else {

			return productList;

		}
	} // end of getAllAreas

	/**
	 * Methode gibt alle Bereiche in einem String-Array wieder.
	 * 
	 * @return String-Array
	 */
	public static String[] getAllAreaNamesArray() {

		Vector<Area> areaList = getAllAreas();
		String[] areaNamesArray = getAreaNamesArrayFromAreas( areaList );
		return areaNamesArray;
		
	} // end of getAllAreaNamesArray

	/**
	 * Methode gibt alle Bereiche in einem String-Array wieder.
	 * 
	 * @param areaVector
	 * 
	 * @return String-Array
	 */
	public static String[] getAreaNamesArrayFromAreas( Vector<Area> areaVector ) {

		int areaVectorSize = 0;
		if (areaVector != null) {
			areaVectorSize = areaVector.size();
		}
		String[] areaNamesArray = new String[ areaVectorSize ];
		
		for( int i = 0; i < areaVectorSize; i++  ) {

			Area area = areaVector.get( i );
			if ( area != null ) {
				areaNamesArray[ i ] = area.getAreaName();
			}

		}

		return areaNamesArray;
		
	} // end of getAreaNamesArrayFromAreas

	/**
	 * Liest den Bereich anhand der angegebenen Bereichs-ID und gibt diesen zurück.
	 * 
	 * @param areaId über die ID gesuchter Bereich
	 * 
	 * @return Bereich
	 */
	public static Area getAreaById(int areaId) {
		
		Area area = null;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();
		
		if (dBAdapter.open() != null) {
			area = dBAdapter.getAreaById( areaId );
			dBAdapter.close();
		}
		
		return area;
		
	} // end of getAreaById( int areaId )

	/**
	 * Liest den Bereich anhand des angegebenen Modes aus
	 * und liefert diesen zurück.
	 * 
	 * @param areaMode
	 * 
	 * @return Bereich
	 */
	public static Area getAreaByMode(int areaMode) {
		
		Area area = null;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();
		
		if (dBAdapter.open() != null) {
			area = dBAdapter.getAreaByMode( areaMode );
			dBAdapter.close();
		}
		
		return area;
		
	} // end of getAreaByMode( int areaMode )

	/**
	 * Liest den Bereich anhand des angegebenen Namens aus
	 * und liefert diesen zurück.
	 * 
	 * @param areaName
	 * 
	 * @return Bereich
	 */
	public static Area getAreaByName(String areaName) {
		
		Area area = null;
		AreaDBAdapter dBAdapter = new AreaDBAdapter();
		
		if (dBAdapter.open() != null) {
			area = dBAdapter.getAreaByName(areaName);
			dBAdapter.close();
		}
		
		return area;

	} // end of getAreaByName

	/**
	 * Liest den Bereich anhand der angegebenen Bereichs-ID aus
	 * und liefert diesen zurück.
	 * 
	 * @param areaId
	 * 
	 * @return Bereich
	 */
	public static Area getAreaById(String areaId) {
		
		int areaIdInt = ParserUtils.getIntFromString( areaId );
		Area area = getAreaById( areaIdInt );
		
		return area;
		
	} // end of getAreaById( String areaId )

	/**
	 * Liest die Anzahl der enthaltener Bereiche aus.
	 */
	public static int getAreasCount() {

		int areaCount = 0;

		AreaDBAdapter dBAdapter = new AreaDBAdapter();

		if (dBAdapter.open() != null) {
			areaCount = dBAdapter.getRowCount();
			dBAdapter.close();
		}

		return areaCount;

	} // end of getAreasCount

	/**
	 * Check if table structur is OK.
	 * 
	 * @return
	 */
	public static boolean checkAreasTableStructur() {

		boolean result = false;

		AreaDBAdapter dBAdapter = new AreaDBAdapter();

		if (dBAdapter.open() != null) {
			result = dBAdapter.checkTableStructurFromAreas();
			dBAdapter.close();
		}

		return result;

	} // end of checkAreasTableStructur

} // end of class AreasModul
