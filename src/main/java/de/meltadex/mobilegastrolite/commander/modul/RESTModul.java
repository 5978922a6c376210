package de.meltadex.mobilegastrolite.commander.modul;

import android.annotation.SuppressLint;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import de.meltadex.mobilegastrolite.commander.dbimport.bean.AdditionWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.AreaWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.CategorieWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.CompositeOrderWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.ConfigWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.CustomerWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.HappyHourWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.LevelDetailWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.LevelWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.PrinterDriverWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.PrintersInCategoriesWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.ProductWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.SupplementWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.TaxWrapper;
import de.meltadex.mobilegastrolite.commander.dbimport.bean.UserWrapper;
import de.meltadex.mobilegastrolite.commander.util.DevicesUtil;
import de.meltadex.mobilegastrolite.commander.util.HttpURLConnectionUtils;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

@SuppressLint("NewApi")
public class RESTModul
{
	
	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = "RESTModul";


	public static String getRESTObjectListString(final String serviceName, final String apiHost, int apiPort)
	{
		String REST_API_URL_STRING = "";

		String resultJSONString = null;
				
		// Get Base API URL
		REST_API_URL_STRING 		= "http://" + apiHost + ":" + apiPort +"/" +  serviceName;


		// Use the HttpURLConnectionUtils:
		HttpURLConnectionUtils httpURLConnectionUtils = null;

		try
		{
            // Common URL and Data
			final String 				requestURL 					= REST_API_URL_STRING;

			final String 				requestContentType 			= "application/json";


            httpURLConnectionUtils		= new HttpURLConnectionUtils(requestURL, "");
            httpURLConnectionUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
            httpURLConnectionUtils.setContentType(requestContentType);

            httpURLConnectionUtils.start();

            // Wait until response is ready
            while (!httpURLConnectionUtils.isResponseContentFlag())
            {
                DevicesUtil.Sleep(100);
            }
            resultJSONString 	= httpURLConnectionUtils.getResponseContent();
            // Remove weird 'null' word:
            if (resultJSONString == null) {
                return null;
            }
            int nullIndex = resultJSONString.indexOf("null");
            if (nullIndex >= 0 && nullIndex < 4) { // if at position 0..3 then remove them:
                resultJSONString = resultJSONString.substring(4); // Cut off 'null':  beginnt an Position 0=n, 1=u, 2=l, 3=l
            }
		}catch(Exception e)
		{
			resultJSONString = null;
		}
		return resultJSONString;
	}


	public static UserWrapper getRESTActiveUser(final String username, final String apiHost, final int apiPort)
	{
        String REST_METHOD = "GetActiveUser";

            REST_METHOD = REST_METHOD + "?me=" + Uri.encode(username);


		String restJSONObject = getRESTObjectListString(REST_METHOD, apiHost, apiPort);
		if (restJSONObject == null) return null;

		JsonReader reader = new JsonReader(new StringReader(restJSONObject));
		reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

		UserWrapper restResult = null;

		try
		{
			//Use the GSON object with data
			Gson gson = new Gson();
			Type t = new TypeToken<UserWrapper>() {}.getType();
			restResult = gson.fromJson(reader, t);

		} catch (Exception e) {
			// parse errors yield null
		}
		
		return restResult;

	}

    public static ConfigWrapper getRESTConfigEntrys(final String apiHost, final int apiPort)
    {
        final String restJSONObject = getRESTObjectListString("ConfigComplete", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        ConfigWrapper restConfigEntrys = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<ConfigWrapper>() {}.getType();
            restConfigEntrys = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restConfigEntrys;
    }


    public static List<UserWrapper> getRESTUsersList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getUsers", apiHost, apiPort);
        if (restJSONObject == null) return null;


        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<UserWrapper> restUsersList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<UserWrapper>>() {}.getType();
            restUsersList = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restUsersList;
    }

    public static List<AreaWrapper> getRESTAreasList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getAreas", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<AreaWrapper> restAreasList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<AreaWrapper>>() {}.getType();
            restAreasList = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restAreasList;
    }


    public static List<LevelWrapper> getRESTLevelsList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getLevels", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<LevelWrapper> restLevelsList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<LevelWrapper>>() {}.getType();
            restLevelsList = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restLevelsList;
    }
    public static List<LevelDetailWrapper> getRESTLevelDetailsList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getLevelDetails", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<LevelDetailWrapper> restLevelDetailsList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<LevelDetailWrapper>>() {}.getType();
            restLevelDetailsList = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restLevelDetailsList;
    }

    public static List<CategorieWrapper> getRESTCategoriesList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getCategories", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<CategorieWrapper> restCategoriesList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<CategorieWrapper>>() {}.getType();
            restCategoriesList = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restCategoriesList;
    }

    public static List<ProductWrapper> getRESTProductsList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getProducts", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<ProductWrapper> restProductsList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<ProductWrapper>>() {}.getType();
            restProductsList = gson.fromJson(reader, t);

        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restProductsList;
    }

    public static List<AdditionWrapper> getRESTProductAdditionsList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getAdditions", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<AdditionWrapper> restProductAdditionsList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<AdditionWrapper>>() {}.getType();
            restProductAdditionsList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restProductAdditionsList;
    }

    public static List<SupplementWrapper> getRESTProductSupplementsList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getSupplements", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<SupplementWrapper> restProductSupplementsList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<SupplementWrapper>>() {}.getType();
            restProductSupplementsList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restProductSupplementsList;
    }

    public static List<HappyHourWrapper> getRESTHappyHoursList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getHappyHours", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<HappyHourWrapper> restHappyHoursList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<HappyHourWrapper>>() {}.getType();
            restHappyHoursList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restHappyHoursList;
    }

    public static List<TaxWrapper> getRESTTaxesList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getTaxes", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<TaxWrapper> restTaxesList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<TaxWrapper>>() {}.getType();
            restTaxesList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restTaxesList;
    }

    public static List<PrinterDriverWrapper> getRESTPrinterDriversList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getPrinterDrivers", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<PrinterDriverWrapper> restPrinterDriversList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<PrinterDriverWrapper>>() {}.getType();
            restPrinterDriversList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restPrinterDriversList;
    }

    public static List<PrintersInCategoriesWrapper> getRESTPrintersInCategoriesList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getPrintersInCategories", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<PrintersInCategoriesWrapper> restPrintersInCategoriesList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<PrintersInCategoriesWrapper>>() {}.getType();
            restPrintersInCategoriesList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restPrintersInCategoriesList;
    }

    public static List<CompositeOrderWrapper> getRESTCompositeOrderList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getAllCompositeOrders", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<CompositeOrderWrapper> restCompositeOrdersList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<CompositeOrderWrapper>>() {}.getType();
            restCompositeOrdersList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restCompositeOrdersList;
    }

    public static List<CustomerWrapper> getRESTCustomerList(final String apiHost, final int apiPort)
    {
        String restJSONObject = getRESTObjectListString("getCustomers", apiHost, apiPort);
        if (restJSONObject == null) return null;

        JsonReader reader = new JsonReader(new StringReader(restJSONObject));
        reader.setLenient(true); // nach Standard wird eine Exception geworfen. Hier wird diese Exeption abgeschaltet.

        List<CustomerWrapper> restCustomersList = null;
        try
        {
            //Use the GSON object with data
            Gson gson = new Gson();
            Type t = new TypeToken<List<CustomerWrapper>>() {}.getType();
            restCustomersList = gson.fromJson(reader, t);
        }
        catch (Exception e)
        {
            // parse errors yield null
        }

        return restCustomersList;
    }

}
