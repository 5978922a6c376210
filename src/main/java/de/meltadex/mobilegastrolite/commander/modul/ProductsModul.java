/*
 * Static helpers for product and happy-hour storage. Each database method creates a fresh
 * ProductDBAdapter or HappyHourDBAdapter, opens it, runs a single adapter call only when open()
 * returns non-null, and then closes it, so no connection outlives a call. When opening fails the
 * result falls back to 0, false or null. getProductsByCategorieButtonParameter builds one page of
 * GUI buttons from getAllProductsByCategorieId, and getProductsByCategoryPagesCount counts pages
 * for the same category. saveProduct picks insert or update by a PLU lookup, and
 * updateAllProductTaxesByDeletedTaxes moves products whose tax no longer exists onto the default
 * tax.
 */
package de.meltadex.mobilegastrolite.commander.modul;

import de.meltadex.mobilegastrolite.commander.helper.SettingsDBAdapter;

import de.meltadex.mobilegastrolite.commander.MainActivity;
import de.meltadex.mobilegastrolite.commander.R;
import de.meltadex.mobilegastrolite.commander.bean.ButtonParameter;
import de.meltadex.mobilegastrolite.commander.bean.Product;
import de.meltadex.mobilegastrolite.commander.bean.Tax;
import de.meltadex.mobilegastrolite.commander.config.Constants;
import de.meltadex.mobilegastrolite.commander.converter.ButtonParameterConverter;
import de.meltadex.mobilegastrolite.commander.dbadapter.HappyHourDBAdapter;
import de.meltadex.mobilegastrolite.commander.dbadapter.ProductDBAdapter;
import de.meltadex.mobilegastrolite.commander.util.StringsUtil;

import java.util.Vector;

/**
 * Holds only static methods and constants, so callers share no instance state between calls.
 */
public class ProductsModul
{
    private static final boolean PRINT_LOG = false;
    private static final String LOG_TAG = "ProductsModul";


          /***
         * // Get Products for Categorie on Bottons of GUI
         *
         * @param mainActivity
         * @param buttonsCount
         * @param categoryId
         * @param productsPageIndex
         * @return alle Products by CategorieId with selected Offset and Limit for Buttons GUI // get Products by Categorie
         */
    public static Vector<ButtonParameter> getProductsByCategorieButtonParameter(MainActivity mainActivity,
                                                             int buttonsCount,
                                                             int                categoryId,
                                                             int                productsPageIndex)
    {
        // The back button always takes position 0, which leaves buttonsCount - 1 slots for
        // products on each page.
        Vector<ButtonParameter> productsByCategorieViewButtonParameterList = new Vector<ButtonParameter>();

        int productDBOffset = 0;


        // Add Back Button
        // ===============

        String buttonText = StringsUtil.getStringFromResource(mainActivity,R.string.back_button_text);
        ButtonParameter categoryBackButtonParam = new ButtonParameter(0,buttonText, Constants.CATEGORIE_BACK_BOTTON_TAG, android.graphics.Color.RED);
        productsByCategorieViewButtonParameterList.add(categoryBackButtonParam);


        // Calculate offset
        // ================
        productDBOffset = (productsPageIndex - 1) * (buttonsCount - 1);
        // Pages count from 1 and each page holds buttonsCount - 1 products, so with buttonsCount
        // 10 and page 3 the offset is 2 * 9 = 18. Only a negative page index is reset to offset 0.
        if (productsPageIndex < 0) productDBOffset = 0;


        // Add Products for Category
        // =========================

        Vector<Product> products = ProductsModul.getAllProductsByCategorieId(categoryId);

        // Stops when the page is full or the category runs out. With 20 products, buttonsCount 10
        // and offset 18, the bound is 20 + 1 - 18 = 3, so i = 1 and 2 add products 18 and 19.
        // Button ids start at 1 because 0 belongs to the back button.
        for (int i=1; (i < buttonsCount) && (i < (products.size() + 1 - productDBOffset)); i++)
        {
            ButtonParameter productButton = ButtonParameterConverter.convertProductToButtonParameter(i,products.get(i-1+productDBOffset));
            productsByCategorieViewButtonParameterList.add(productButton);
        }

        return productsByCategorieViewButtonParameterList;
    }

    /**
     * Returns null when the database cannot be opened or no product has this PLU.
     */
    public static Product getProductByPLU(String productPLU)
	{
    	Product product = null;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB = productDBAdapter.open();

        if (productDB != null)
        {
            product = productDBAdapter.getProductByPLU(productPLU);
            productDBAdapter.close();
        }
    
    	// Every product found gets the default maximum discount, replacing whatever value the
    	// adapter loaded.
    	if (product != null) 	product.setMaxProductDiscount(Constants.PRODUCT_MAXIMAL_DISCOUNT_DEFAULT_VALUE); 

    	
    	return product;
	}

    /**
     * Returns nothing, so a failed open leaves the stock unchanged without any signal to the
     * caller.
     */
    public static void decrementProductConsistedByPLU(String productPLU, int productVolume)
    {
        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB = productDBAdapter.open();
        if (productDB != null)
        {
            productDBAdapter.decrementProductConsistedByPLU(productPLU, productVolume);
            productDBAdapter.close();
        }
    }

    public static void clearAllProductConsisted()
    {
        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB = productDBAdapter.open();
        if (productDB != null)
        {
            productDBAdapter.clearAllProductConsisted();
            productDBAdapter.close();
        }
    }

	/**
	 * Returns the adapter's vector, or null when the database could not be opened.
	 */
	public static Vector<Product> getAllProducts()
	{
		Vector<Product> productsVector = null;

		ProductDBAdapter productDBAdapter = new ProductDBAdapter();
		SettingsDBAdapter productDB = productDBAdapter.open();
		if (productDB != null)
        {
			productsVector = productDBAdapter.getAllProducts();
			productDBAdapter.close();
		}


		if (productsVector == null) return null;
		else 						return productsVector;
	}
	
	
	
	public static Vector<Product> getAllProductsByCategorieId(int categoryId)
	{
		Vector<Product> productsVector = null;
		
		ProductDBAdapter productDBAdapter = new ProductDBAdapter();
		SettingsDBAdapter productDB = productDBAdapter.open();
		if (productDB != null)
		{
			productsVector = productDBAdapter.getAllProductsByCategoryID(categoryId);
			productDBAdapter.close();
		}

		
		if (productsVector == null) return null;
		else 						return productsVector;
	}


    /**
     * Returns the ceiling of size / buttonsCount. For example, 20 products with 10 buttons gives h
     * = 2.0 and 2 pages, while 21 products gives h = 2.1 and 3 pages. An empty category yields 0
     * pages, and a null list (failed open) keeps the default of 1.
     */
    public static int getProductsByCategoryPagesCount(int categoryId, int buttonsCount)
    {
    	int pageCount = 1;

    	Vector<Product> productsForCategorie = getAllProductsByCategorieId(categoryId);
		if (productsForCategorie != null)
		{
			double count = productsForCategorie.size();
			double h = count / buttonsCount;

			if (h > Math.floor(h))
			{
				pageCount =  (int)Math.floor(h) + 1;
			}
			else
			{
				pageCount =  (int)Math.floor(h);
			}


		}

    	return pageCount;
    }


	/**
	 * Returns 0 for a null product or a failed open, and otherwise the row id the adapter reports.
	 */
	public static long insertProduct(Product newProduct)
	{
		long rowID = 0;
		
		if (newProduct == null) return rowID;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            rowID = productDBAdapter.insertProduct(newProduct);
            productDBAdapter.close();
        }

		
		return rowID;
	}
	
	
	
	/**
	 * Same flow as insertProduct: 0 for a null product or a failed open, otherwise the adapter's
	 * result.
	 */
	public static long updateProduct(Product product)
	{
        long rowID = 0;

        if (product == null) return rowID;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter categoryDB =  productDBAdapter.open();
        if (categoryDB != null)
        {
            rowID = productDBAdapter.updateProduct(product);
            productDBAdapter.close();
        }


        return rowID;
	}
	
	
	/**
	 * The product must be non-null, since its PLU is read before any check. The lookup adapter
	 * stays open while insertProduct or updateProduct opens a second adapter of its own. The
	 * method returns true only when that call reports a positive id.
	 */
	public static boolean saveProduct(Product product)
	{
        long rowID = 0;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            Product updateProduct = productDBAdapter.getProductByPLU(product.getPLU());

            if (updateProduct == null) 	{rowID = insertProduct(product); }
            else 						{rowID = updateProduct(product);}

            productDBAdapter.close();
        }

        return rowID > 0;
	}
	
	/**
	 * True only when the adapter reports at least one deleted row; a failed open gives false.
	 */
	public static boolean deleteProduct(Product product)
	{
		long rowCount = 0;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            rowCount = productDBAdapter.deleteProduct(product);
            productDBAdapter.close();
        }

        return rowCount > 0;
	}
	
	
	/**
	 * Returns true whether or not the database opened and whatever row count the adapter reports.
	 */
	public static boolean deleteAllProducts()
	{
        long rowCount = 0;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            rowCount = productDBAdapter.deleteAllProducts();
            productDBAdapter.close();
        }

        return true;
	}
	
	
	/**
	 * Counts the category's products before deleting them and reports success only when the
	 * deleted row count matches. An empty category with 0 deleted rows also yields true.
	 */
	public static boolean deleteProductsByCategorieId(int categoryId)
	{
        long rowsCountCategorieWithProducts = 0;
        Vector<Product> products = getAllProductsByCategorieId(categoryId);
        if (products != null) rowsCountCategorieWithProducts = products.size();
		
		long rowsCountDeleteProducts = 0;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            rowsCountDeleteProducts = productDBAdapter.deleteProductsByCategorieId(categoryId);
            productDBAdapter.close();
        }

        if (rowsCountCategorieWithProducts != rowsCountDeleteProducts)		return false;
        else 																return true;
	}

	
	
	/**
	 * Each non-null product adds its toCSV() text plus Constants.LINE_END; a null or empty vector
	 * yields an empty string.
	 */
	public static String getCSVFromProductsVector(Vector<Product> productsVector)
	{
		String result = "";
		
		if (productsVector == null) return result;
		
		for (int i = 0; i < productsVector.size(); i++)
		{
			Product product = productsVector.get(i);
			
			if (product == null) continue;
			
			String productCSV = product.toCSV();
			result = result + productCSV + Constants.LINE_END;
		}
		
		return result;
		
	}

    /**
     * Gives 0 when the database cannot be opened, the same value as an empty table.
     */
    public static int getProductsCount()
    {
        int count = 0;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            count =  productDBAdapter.getRowCount();
            productDBAdapter.close();
        }

        return count;
    }

    /**
     * Sums getProductConsisted() over the non-null entries; a null vector gives 0.
     */
    public static int getTotalProductsConsisted(Vector<Product> productsVector)
    {
        int result = 0;


        if (productsVector == null) return result;

        for (int i = 0; i < productsVector.size(); i++)
        {
            Product product = productsVector.get(i);

            if (product == null) continue;

            result = result + product.getProductConsisted();

        }

        return result;

    }

	/**
	 * Counts rows through HappyHourDBAdapter and returns 0 when that database cannot be opened.
	 */
	public static int getHappyHoursCount()
	{
    	int count = 0;

        HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
        SettingsDBAdapter happyHourDB =  happyHourDBAdapter.open();
        if (happyHourDB != null)
        {
            count =  happyHourDBAdapter.getRowCount();
            happyHourDBAdapter.close();
        }
    	
    	 
    	return count;
	}
	
	/**
	 * False when the database cannot be opened; otherwise it is the adapter's structure check.
	 */
	public static boolean checkHappyHoursTableStructur()
	{
        boolean result = false;

        HappyHourDBAdapter happyHourDBAdapter = new HappyHourDBAdapter();
        SettingsDBAdapter happyHourDB =  happyHourDBAdapter.open();
        if (happyHourDB != null)
        {
            result =  happyHourDBAdapter.checkTableStructurFromHappyHours();
            happyHourDBAdapter.close();
        }
			
		return result;
	}
	
    /**
     * Makes no changes when the tax list is missing or empty, when there is no default tax, or
     * when there are no products. Each product whose tax id and rate pair is absent from the list
     * gets the default tax's id and rate. It is then written back through updateProduct, which
     * opens one adapter per product.
     */
    public static void updateAllProductTaxesByDeletedTaxes()
    {
    	Vector<Tax> taxesVector = TaxesModul.getAllTaxes();
    	if (taxesVector == null)  return;
    	if (taxesVector.size() == 0) return;
    	
    	Tax defaultTax = TaxesModul.getDefaultTax();
    	if (defaultTax == null)  return;
    	
    	Vector<Product> productsVector = getAllProducts();
    	if (productsVector == null)  return;
    	if (productsVector.size() == 0)  return;
    	
    	for (int i = 0; i < productsVector.size(); i++)
    	{
    		Product product = productsVector.get(i);
    		if (product == null)  continue;

    		boolean containProductTax = isProductInTaxesList(product, taxesVector);
    		if (!containProductTax)
    		{
    			product.setProductTaxId(defaultTax.getId());
    			product.setProductTax(defaultTax.getTax());
    			updateProduct(product);
    		}

    	}

    }

    /**
     * A match needs both the id and the tax rate to be equal, compared with ==. The loop keeps
     * running after a match, but result stays true once set. A null or empty list or a null
     * product gives false.
     */
    public static boolean isProductInTaxesList(Product product, Vector<Tax> taxesVector)
    {
    	boolean result = false;
    	
    	if (taxesVector == null)  return result;
    	if (taxesVector.size() == 0) return result;
    	if (product == null) 		return result;
    	
    	for (int i = 0; i < taxesVector.size(); i++ )
    	{
    		Tax tax = taxesVector.get(i);
    		if (tax == null) continue;
    		if ( (product.getProductTaxId() == tax.getId()) && (product.getProductTax() == tax.getTax())) result = true;
    	}

    
    	return result;
    	
    }
	
	/**
	 * False when the database cannot be opened; otherwise it is the adapter's check of the
	 * products table.
	 */
	public static boolean checkProductsTableStructur()
	{
        boolean result = false;

        ProductDBAdapter productDBAdapter = new ProductDBAdapter();
        SettingsDBAdapter productDB =  productDBAdapter.open();
        if (productDB != null)
        {
            result =  productDBAdapter.checkTableStructurFromProducts();
            productDBAdapter.close();
        }

		return result;
	}
}
