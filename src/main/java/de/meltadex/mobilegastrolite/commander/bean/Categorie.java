/*
 * Describes a product category: numeric id, name, color string, sort position, mode, and two flags
 * about saldo printing. toCSV and getCSVFieldsName produce a matching data row and header with the
 * same five fields in the same order. toString also lists the two flags.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;

import java.io.Serializable;

public class Categorie implements Serializable, ToCSV {

    private static final long serialVersionUID = 5;
    private static final String LOG_TAG = Categorie.class.getSimpleName();

    /**
     * Mode values. The field default of 0 matches neither, so a Categorie whose mode was never set
     * is neither foods nor drinks.
     */
    public static final int CATEGORIE_FOODS_MODE = 1;
    public static final int CATEGORIE_DRINKS_MODE = 2;

    private int CategorieId = 0;
    /**
     * Name and color default to empty strings, so the CSV and text output show empty fields rather
     * than null unless a setter passes null.
     */
    private String categorieName = "";
    private String categorieColor = "";
    private int categorieSortIndex = 0;
    private int categorieMode = 0;
    /**
     * Both flags appear in toString but are left out of the CSV row and header.
     */
    private boolean notPrintSaldo = false;
    private boolean allwaySingleSaldo = false;

    public int getCategorieId() {
        return CategorieId;
    }
    public void setCategorieId(int categorieId) {
        CategorieId = categorieId;
    }

    public String getCategorieName() {
        return categorieName;
    }
    public void setCategorieName(String categorieName) {
        this.categorieName = categorieName;
    }

    public String getCategorieColor() {
        return categorieColor;
    }
    public void setCategorieColor(String categorieColor) {
        this.categorieColor = categorieColor;
    }

    public int getCategorieSortIndex() {
        return categorieSortIndex;
    }
    public void setCategorieSortIndex(int categorieSortIndex) {
        this.categorieSortIndex = categorieSortIndex;
    }

    public int getCategorieMode() {
        return categorieMode;
    }
    public void setCategorieMode(int categorieMode) {
        this.categorieMode = categorieMode;
    }

    public boolean isNotPrintSaldo() {
        return notPrintSaldo;
    }
    public void setNotPrintSaldo(boolean notPrintSaldo) {
        this.notPrintSaldo = notPrintSaldo;
    }

    public boolean isAllwaySingleSaldo() {
        return allwaySingleSaldo;
    }
    public void setAllwaySingleSaldo(boolean allwaySingleSaldo) {
        this.allwaySingleSaldo = allwaySingleSaldo;
    }

    @Override
    public String toString() {
        String debugStr = "Categorie [ CategorieId=" + CategorieId;
                        debugStr = debugStr + ", categorieName=" + categorieName;
                        debugStr = debugStr + ", categorieColor=" + categorieColor;
                        debugStr = debugStr + ", categorieSortIndex=" + categorieSortIndex;
                        debugStr = debugStr + ", notPrintSaldo=" + notPrintSaldo;
                        debugStr = debugStr + ", allwaySingleSaldo=" + allwaySingleSaldo;
                        debugStr = debugStr + ", categorieMode=" + categorieMode + "]";
        return debugStr;
    }

    // TO_CSV
    public String toCSV() {
        // Joins id, name, color, sort index and mode with Constants.CSV_SEPARATER. For example, id
        // 3, name Wine, empty color, index 2 and mode 2 give five fields: 3, Wine, an empty field,
        // 2 and 2. No line end is appended, so separating rows is up to the caller.
        String csv = "";

        String csv_separater = Constants.CSV_SEPARATER;
        String lineEnd = Constants.LINE_END;

        csv = "" + CategorieId
                + csv_separater + categorieName
                + csv_separater + categorieColor
                + csv_separater + categorieSortIndex
                + csv_separater + categorieMode;

        return csv;
    }

    public String getCSVFieldsName(){
        String csv = "";
        String csv_separater = Constants.CSV_SEPARATER;
        String lineEnd = Constants.LINE_END;

        // The header uses the same column order as toCSV and, unlike the data row, ends with
        // Constants.LINE_END.
        csv = "CategorieId"
                + csv_separater + "categorieName"
                + csv_separater + "categorieColor"
                + csv_separater + "categorieSortIndex"
                + csv_separater + "categorieMode" + lineEnd;

        return csv;
    }
}
