/*
 * Fetches data from a REST server over plain HTTP GET and turns the JSON replies into wrapper
 * beans for import. getRESTObjectListString builds the URL from host, port and a path name, runs
 * an HttpURLConnectionUtils request, polls until the response is flagged ready and returns the
 * body, trimming a leading null marker. Every other method passes its own fixed path, or for the
 * active user a path with an encoded query, to that method. It then reads the text with a lenient
 * Gson JsonReader into one bean or a list of beans. All methods are static, keep no shared state
 * and report a failure by returning null rather than throwing.
 */
package de.meltadex.mobilegastrolite.commander.dbimport.modul;

import android.annotation.SuppressLint;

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

import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

@SuppressLint("NewApi")
public class RESTModul {

  private static final String LOG_TAG = "RESTModul";

  private static final boolean PRINT_LOG = false;


  /**
   * Returns the raw reply body for one request, or null when the request throws or no content came
   * back. The calling thread blocks for as long as the request takes, because the result is
   * collected by polling rather than by a callback.
   */
  public static String getRESTObjectListString(String RESTModulName, String ipadress, int port)
  {
    
   String response = null;

   String requestURL  = "http://" + ipadress + ":" + port + "/" + RESTModulName;

   HttpURLConnectionUtils httpUtils = null;

   try
   {

     httpUtils = new HttpURLConnectionUtils(requestURL, "");

     httpUtils.setRequestMethod(HttpURLConnectionUtils.REQUEST_METHOD_GET);
     httpUtils.setContentType("application/json");

     // start() hands the request to its own thread, so the result can only be read once the flag
     // polled below turns true.
     httpUtils.start();

     // wait until the request thread has delivered its response
     while(!httpUtils.isResponseContentFlag()) {
       // Polls every 100 ms. The loop sets no limit of its own, so the wait lasts until the flag
       // turns true.
       DevicesUtil.Sleep(100);
     }

     response = httpUtils.getResponseContent();
     
     // A null body after the flag is set is passed on as null, the same value a failed request
     // gives.
     if(response == null)
       return null;
     
     // When "null" begins within the first four characters, those four characters are dropped,
     // so "null[...]" becomes "[...]". If "null" is absent or first appears at index 4
     // or later, the body is returned whole.
     int responseIndex = response.indexOf("null");
            
     // A body that is exactly the four characters null becomes the empty string here, not null, so
     // callers still go on to parse it.
     if(responseIndex >= 0 && responseIndex < 4)
     {      
       return response.substring(4);
     }

   }
   catch(Exception e)
   {
     // Any exception from setting up, starting or reading the request is reported only as null,
     // and the cause is not kept.
     return null;
   }


   
   // Reached when the body has no null marker in its first four characters.
   return response;

  }
  
  /**
   * Looks up the active user for a login name through the GetActiveUser path and returns a single
   * UserWrapper. It returns null when encoding, the request or parsing fails.
   */
  public static UserWrapper getRESTActiveUser(String userLogin, String ipAdress, int port)
  {
    UserWrapper resultWrapper = null;

    String userLoginString;
    try {
      // The login is URL-encoded so characters such as spaces or & cannot break the query string;
      // for example a b&c is sent as a+b%26c.
      userLoginString = "GetActiveUser?me=" + URLEncoder.encode(userLogin, "UTF-8");
    }
    catch(UnsupportedEncodingException e)
    {
     return null;
    }

    String jsonString = getRESTObjectListString(userLoginString, ipAdress, port);

    if(jsonString == null)
     return null;

    Reader reader = new StringReader(jsonString);
    JsonReader jsonReader = new JsonReader(reader);
    // Lenient mode lets the reader accept JSON that strict parsing would reject, such as unquoted
    // names or single-quoted strings. Every parse in this class uses it.
    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      // The anonymous TypeToken subclass carries the target type to Gson. Any parse or mapping
      // error is caught below and turned into null.
      resultWrapper = gson.fromJson(jsonReader, new TypeToken<UserWrapper>() {}.getType());
    }
    catch(Exception e)
    {
     return null;
    }

    return resultWrapper;
  }

  /**
   * Reads the whole configuration from the ConfigComplete path as one ConfigWrapper object rather
   * than a list. It returns null on a request or parse failure.
   */
  public static ConfigWrapper getRESTConfigEntrys(String ipadress, int port)
  {
    ConfigWrapper res = null;
    
    String jsonStr = getRESTObjectListString("ConfigComplete", ipadress, port);

    if(jsonStr == null)
      return null;
    
    Reader reader = new StringReader(jsonStr);
    JsonReader jsonReader = new JsonReader(reader);
    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      res = gson.fromJson(jsonReader, new TypeToken<ConfigWrapper>() {}.getType());
    }
    catch(Exception e)
    {
     return null;
    }
    
    return res;
  }
  
  /**
   * Lists the users from the getUsers path. This and every list method after it follow the same
   * steps, with only the path and element type changed: fetch the text, wrap it in a lenient
   * reader, parse a List of the wrapper type, and return null if the fetch gives null or parsing
   * throws.
   */
  public static List<UserWrapper> getRESTUsersList(String ipadress, int port)
  {
    List<UserWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getUsers", ipadress, port);
    
    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      // The TypeToken for List<UserWrapper> keeps the element type at runtime. Parsing with a raw
      // List type would leave Gson without it, so the elements would not be built as UserWrapper
      // objects.
      resList = gson.fromJson(jsonReader, new TypeToken<List<UserWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
        return resList;
 }

 /**
  * Areas from the getAreas path, using the same fetch-and-parse steps as getRESTUsersList.
  */
 public static List<AreaWrapper> getRESTAreasList(String ipadress, int port)
 {
    List<AreaWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getAreas", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<AreaWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }

  /**
   * Levels from getLevels. As with the other lists, null means either a failed request or
   * unparseable text, and the caller cannot tell which.
   */
  public static List<LevelWrapper> getRESTLevelsList(String ipadress, int port)
  {
    List<LevelWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getLevels", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<LevelWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }


  /**
   * Level details from getLevelDetails, parsed into LevelDetailWrapper elements.
   */
  public static List<LevelDetailWrapper> getRESTLevelDetailsList(String ipadress, int port)
  {
    List<LevelDetailWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getLevelDetails", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<LevelDetailWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }

  /**
   * Categories from the getCategories path, parsed into CategorieWrapper elements.
   */
  public static List<CategorieWrapper> getRESTCategoriesList(String ipadress, int port)
  {
    List<CategorieWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getCategories", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<CategorieWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }


  /**
   * Products from getProducts, parsed into ProductWrapper elements.
   */
  public static List<ProductWrapper> getRESTProductsList(String ipadress, int port)
  {
    List<ProductWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getProducts", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<ProductWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }

    return resList;
  }

  /**
   * Additions from the getAdditions path, parsed into AdditionWrapper elements.
   */
  public static List<AdditionWrapper> getRESTProductAdditionsList(String ipadress, int port)
  {
    List<AdditionWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getAdditions", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<AdditionWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }

  /**
   * Supplements from the getSupplements path, parsed into SupplementWrapper elements.
   */
  public static List<SupplementWrapper> getRESTProductSupplementsList(String ipadress, int port)
  {
    List<SupplementWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getSupplements", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<SupplementWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }

  /**
   * Happy hours from getHappyHours, parsed into HappyHourWrapper elements.
   */
  public static List<HappyHourWrapper> getRESTHappyHoursList(String ipadress, int port)
  {
    List<HappyHourWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getHappyHours", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<HappyHourWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
        return resList;
  }

  /**
   * Taxes from getTaxes, parsed into TaxWrapper elements.
   */
  public static List<TaxWrapper> getRESTTaxesList(String ipadress, int port)
  {
     List<TaxWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getTaxes", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<TaxWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }

 /**
  * Printer drivers from getPrinterDrivers, parsed into PrinterDriverWrapper elements.
  */
 public static List<PrinterDriverWrapper> getRESTPrinterDriversList(String ipadress, int port)
  {
     List<PrinterDriverWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getPrinterDrivers", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<PrinterDriverWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }
 
 /**
  * The mapping rows from getPrintersInCategories, parsed into PrintersInCategoriesWrapper
  * elements.
  */
 public static List<PrintersInCategoriesWrapper> getRESTPrintersInCategoriesList(String ipadress, int port)
  {

     List<PrintersInCategoriesWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getPrintersInCategories", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<PrintersInCategoriesWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }
 
 
 /**
  * Composite orders from the getAllCompositeOrders path, the only list path here that begins with
  * getAll.
  */
 public static List<CompositeOrderWrapper> getRESTCompositeOrderList(String ipadress, int port)
  {
    List<CompositeOrderWrapper> resList = null;

    String json = getRESTObjectListString( "getAllCompositeOrders", ipadress, port);

    if(json == null)
      return null;

    Reader reader = new StringReader(json);

    JsonReader jsonReader = new JsonReader(reader);
    
    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<CompositeOrderWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;

    
  }
  
  
  /**
   * Customers from getCustomers, parsed into CustomerWrapper elements. Like the others, it gives
   * null on any failure.
   */
  public static List<CustomerWrapper> getRESTCustomerList(String ipadress, int port)
  {
    List<CustomerWrapper> resList = null;

    String jsonStr = getRESTObjectListString( "getCustomers", ipadress, port);

    if(jsonStr == null)
      return null;

    Reader reader = new StringReader(jsonStr);

    JsonReader jsonReader = new JsonReader(reader);

    jsonReader.setLenient(true);

    try {
      Gson gson = new Gson();
      resList = gson.fromJson(jsonReader, new TypeToken<List<CustomerWrapper>>() {}.getType());
    }
    catch(Exception e)
    {
      return null;
    }
    return resList;
  }
  
}
