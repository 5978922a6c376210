/*
 * Models one receipt: a list of sold items, a summary per tax rate and overall totals, built on
 * the order data inherited from PaidOrders. Items come in through the live Vector from
 * getSoldProductsList or are replaced with setSoldProductsList. calculateBon then walks the items
 * to fill totalPrice, totalProductsCount and the taxProducts map. clear empties both collections
 * and zeroes the totals, so the working order is clear, fill items, then calculateBon. The index
 * getters return null instead of throwing on a bad index.
 */
package de.meltadex.mobilegastrolite.commander.bean;

import de.meltadex.mobilegastrolite.commander.config.Config;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.interfaces.ToCSV;
import de.meltadex.mobilegastrolite.commander.modul.SettingsParameterModul;
import de.meltadex.mobilegastrolite.commander.util.ParserUtils;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class Bon extends PaidOrders implements Serializable, ToCSV {

    private static final long serialVersionUID = 20;
    private static final String LOG_TAG = Bon.class.getSimpleName();
    private static final boolean PRINT_LOG = false;

    private Vector<SoldProduct> bonItems = null;
    /**
     * Per-tax summaries keyed by "" + tax, so a tax of 19.0f gives the key "19.0". Items with
     * equal tax share one entry.
     */
    private HashMap<String, BonTaxProducts> taxProducts;
    private float totalPrice = 0.0f;
    private int totalProductsCount = 0;

    public Bon() {
        init();
    }

    private void init() {
        bonItems = new Vector<SoldProduct>();
        taxProducts = new HashMap<String, BonTaxProducts>();
    }

    public SoldProduct getSoldProduct(int i) {
        SoldProduct soldProduct = null;

        // Any exception, such as an index outside 0..size-1, is swallowed and null is returned.
        try {
            soldProduct = bonItems.get(i);
        } catch (Exception ex) {
        }

        return soldProduct;
    }

    public BonTaxProducts getBonTaxProducts(int taxIndex) {
        BonTaxProducts bonTaxProducts = null;

        try {
            // Copies the map values into a Vector and indexes that copy, so positions follow
            // HashMap iteration order, not the order in which tax groups were created.
            bonTaxProducts = new Vector<BonTaxProducts>(taxProducts.values()).get(taxIndex);
        } catch (Exception ex) {
        }

        return bonTaxProducts;
    }

    public String getBonNumberAsString() {
        String bonNumber = "" + getBonNumber();
        // The prefix comes from StringsUtil.getCopyString with "0" and the gap between
        // Config.BON_NUMBER_LENGTH and the digit count. For a length of 6 and bon number 42, the
        // helper is asked for 4 copies.
        String numbers = StringsUtil.getCopyString("0",
                Config.BON_NUMBER_LENGTH - bonNumber.length());
        return numbers + bonNumber;
    }

    public int SoldProductsSize() {
        return bonItems.size();
    }

    public int BonTaxProductsSize() {
        return taxProducts.size();
    }

    public void clear() {
        bonItems.clear();
        taxProducts.clear();

        totalPrice = 0.0f;
        totalProductsCount = 0;
    }

    public void calculateBon() {
        
        float priceToCharge = 0.0f;
        int countProductToCharge = 0;

        int cntProduct = bonItems.size();

        float defaultTax = SettingsParameterModul
                .getSettingsParameterFloatValueByName(Constants.CONFIG_PRODUCT_TAX_DEFAULT_VALUE_SETTINGS_NAME);

        for (int i = 0; i < cntProduct; i++) {
            try {
                SoldProduct soldProduct = bonItems.get(i);
                if (soldProduct != null) {

                    // 1. Gross price of product (tax included)
                    float productPrice = (soldProduct.getProductPrice() - soldProduct.getProductDiscount())
                            * soldProduct.getProductCount();
                    priceToCharge = priceToCharge + productPrice;
                    countProductToCharge = countProductToCharge + soldProduct.getProductCount();
                    
                    // 2. Set Default Tax in order mode 0
                    if (getOrderMode() == 0) {
                        soldProduct.setProductTax(defaultTax);
                        bonItems.set(i, soldProduct);
                    }
                    
                    // 3. Add count products to Tax Products
                    BonTaxProducts bonTaxCategorie = taxProducts.get("" + soldProduct.getProductTax());

                    // 4. Create if not exist a Tax product
                    if (bonTaxCategorie == null) {
                        bonTaxCategorie = new BonTaxProducts();
                        bonTaxCategorie.setId(soldProduct.getProductTaxId());
                        bonTaxCategorie.setTax(soldProduct.getProductTax());
                    }
                    
                    // 5. Split totalPrice (with absoluteTax) into: priceTax und priceNetto
                    float priceTax = ((productPrice / (100.0f + soldProduct.getProductTax())) * soldProduct
                            .getProductTax());
                    float priceNoTax = ParserUtils.roundFloat((productPrice - priceTax),3);
                    priceTax = ParserUtils.roundFloat(priceTax,3);
                    productPrice = ParserUtils.roundFloat(productPrice,3);
                    
                    // 6. Add priality values to taxProducts
                    bonTaxCategorie.setTotalBrutto(bonTaxCategorie.getTotalBrutto() + productPrice);
                    bonTaxCategorie.setTotalAbsoluteTax(bonTaxCategorie.getTotalAbsoluteTax() + priceTax);
                    bonTaxCategorie.setTotalNetto(bonTaxCategorie.getTotalNetto() + priceNoTax);

                    // 7. Put bonTaxCategorie back to taxProducts array
                    taxProducts.put("" + soldProduct.getProductTax(), bonTaxCategorie);

                }
            } catch (Exception ex) {
            }
        }
        
        // 8. Set total values
        totalPrice = priceToCharge;
        totalProductsCount = countProductToCharge;
    }

    public Vector<SoldProduct> getSoldProductsList() {
        return bonItems;
    }

    /**
     * Replaces the item list without recalculating, so calculateBon must run afterwards to refresh
     * the totals and tax groups.
     */
    public void setSoldProductsList(Vector<SoldProduct> bonItems) {
        this.bonItems = bonItems;
    }

    public HashMap<String, BonTaxProducts> getBonTaxProductsList() {
        return taxProducts;
    }

    /**
     * Adds each non-null entry under "" + getTax(), the same string-key form used by calculateBon.
     * An entry with an equal key is replaced, and other existing entries are kept.
     */
    public void setBonTaxProductsList(Vector<BonTaxProducts> bonTaxProds) {
        for (int i = 0; i < bonTaxProds.size(); i++) {
            BonTaxProducts btp = bonTaxProds.get(i);
            if (btp != null) {
                taxProducts.put("" + btp.getTax(), btp);
            }
        }
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public int getTotalProductCount() {
        return totalProductsCount;
    }

    @Override
    public String toString() {

        String debugStr = "";
        debugStr = "SoldProductList [totalPrice=" + totalPrice
                + ", totalProductCount=" + totalProductsCount;
        for (int i = 0; i < bonItems.size(); i++) {
            debugStr = debugStr + "i=" + i + " " + bonItems.get(i).toString();
        }

        return debugStr + "]";
    }

    @Override
    public String toCSV() {

        String csv = "";

        String separater = Constants.CSV_SEPARATER;
        String lineEnd = Constants.LINE_END;

        for (int i = 0; i < bonItems.size(); i++) {
            csv = csv + i + separater + bonItems.get(i).toCSV();
        }
        return csv;
    }

}
