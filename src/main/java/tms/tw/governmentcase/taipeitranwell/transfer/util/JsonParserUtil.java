/*
 * Fetches text from HTTP(S) endpoints with Apache HttpClient and turns JSON text into Gson-typed
 * objects or string maps through org.json. Each fetch method builds its own client with
 * millisecond timeouts, runs one GET or POST, reads the body as UTF-8 and shuts the client down,
 * so no connection is shared between calls. Fetch failures are not thrown; depending on the method
 * they come back as the text "null" or as an empty string. getList passes each array element
 * through getMap, and the Gson helpers expect a Type built with TypeToken.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.utils.MySSLSocketFactory;

/**
 *    
 * 類名稱：JsonParserUtil  
 * 類描述： JSON資料解析
 * 
 */
public class JsonParserUtil {
	/**
	 * 功能： 取得URL字串資料（JAVA連結所有https資料）
	 * 參數：@param url
	 * 參數：@return String(URL字串資料)("null"表示失敗)
	 */
	public static String getNewsJsonStringTrustCert( String url ) {
		// Both values are milliseconds, so connecting and reading may each wait up to 500 seconds.
		int timeoutConnection = 500000;
		int timeoutSocket = 500000;
		// HttpParams用來設置 http 參數
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout( httpParameters, timeoutConnection );
		HttpConnectionParams.setSoTimeout( httpParameters, timeoutSocket );
		String result = null;
		DefaultHttpClient httpClient = null;
		try {
			// The client comes from MySSLSocketFactory, and the timeouts are applied afterwards
			// through setParams.
			httpClient = MySSLSocketFactory.getMyHttpClient(null);
			
			httpClient.setParams( httpParameters );

			// 如果路徑有中文，必須對路徑作一些編碼轉換
			// 思路：以?為分割點，分為URL和參數兩部分，參數的字串再以&進行分割，最後處理成key=encode(value)的格式
			if( url.indexOf( '?' ) > 0 ) {
				// The rewrite runs only when '?' is past position 0, so a URL without a query, or
				// one that starts with '?', is sent as given.
				String szServerURL = url.substring( 0, url.indexOf( '?' ) );
				String szQueryStr = url.substring( url.indexOf( '?' ) + 1 );
				// Splitting on '&' keeps empty pieces between separators, so "a=1&&b=2" is rebuilt
				// with the same doubled '&'.
				String[] szKeyAndVal = szQueryStr.split( "\\&" );
				String szNewUrl = szServerURL + "?";
				for( int i = 0; i < szKeyAndVal.length; i++ ) {
					if( i != 0 ) szNewUrl = szNewUrl + "&";
					// Only a piece with a key before its first '=' gets its value re-encoded, and
					// everything after that first '=' counts as the value; pieces such as "flag"
					// or "=x" are copied unchanged.
					if( szKeyAndVal[i].indexOf( '=' ) > 0 ) {
						String szKey = szKeyAndVal[i].substring( 0, szKeyAndVal[i].indexOf( '=' ) );
						String szVal = szKeyAndVal[i].substring( szKeyAndVal[i].indexOf( '=' ) + 1 );

						// Decoding before encoding keeps an already encoded value from being
						// encoded twice: both "a b" and "a%20b" become "a+b". The one-argument
						// decode and encode use the platform default charset.
						szVal = URLEncoder.encode( URLDecoder.decode( szVal ) );
						szNewUrl = szNewUrl + szKey + "=" + szVal;
					}
					else {
						szNewUrl = szNewUrl + szKeyAndVal[i];
					}
				}

				url = szNewUrl;
			}

			HttpGet request = new HttpGet( url );
			HttpResponse response = httpClient.execute( request );
			// The HTTP status is not checked, so any response body is returned; UTF-8 is used when
			// the response declares no charset.
			result = EntityUtils.toString( response.getEntity(), "UTF-8" );
		}
		catch( Exception e ) {
			// Any failure, such as a malformed URL or a timeout, yields the four-letter string
			// "null" rather than a null reference.
			result = "null";
		}
		// Each call owns its client and shuts its connection manager down before returning, so
		// nothing is pooled across calls.
		httpClient.getConnectionManager().closeExpiredConnections();
		httpClient.getConnectionManager().shutdown();

		return result;
	}
	
	
	/**
	 * 功能： 取得URL字串資料
	 * 參數：@param url
	 * 參數：@return String(URL字串資料)("null"表示失敗)
	 */
	public static String getNewsJsonStringTrustCert2( String url ) {
		int timeoutConnection = 500000;
		int timeoutSocket = 500000;
		// HttpParams用來設置 http 參數
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout( httpParameters, timeoutConnection );
		HttpConnectionParams.setSoTimeout( httpParameters, timeoutSocket );
		String result = null;
		DefaultHttpClient httpClient = null;
		try {
			httpClient = MySSLSocketFactory.getMyHttpClient(null);
			
			httpClient.setParams( httpParameters );

			// The query is not rewritten here, so the URL must already be encoded; a character
			// such as a space makes the HttpGet constructor throw, and the method then returns
			// "null".
			HttpGet request = new HttpGet( url );
			HttpResponse response = httpClient.execute( request );
			result = EntityUtils.toString( response.getEntity(), "UTF-8" );

		}
		catch( Exception e ) {
			result = "null";
		}
		httpClient.getConnectionManager().closeExpiredConnections();
		httpClient.getConnectionManager().shutdown();

		return result;
	}

	/**
	 * 功能： 取得URL字串資料，若為Json物件則轉成Json陣列
	 * 參數：@param url
	 * 參數：@return String(URL字串資料)("null"表示失敗)
	 */
	public static String getJsonString( String url ) {
		int timeoutConnection = 500000;
		int timeoutSocket = 500000;

		// HttpParams用來設置 http 參數
		HttpParams httpParameters = new BasicHttpParams();

		HttpConnectionParams.setConnectionTimeout( httpParameters, timeoutConnection );
		HttpConnectionParams.setSoTimeout( httpParameters, timeoutSocket );

		String result = null;

		DefaultHttpClient httpClient = null;

		try {
			httpClient = MySSLSocketFactory.getMyHttpClient(null);
			
			httpClient.setParams( httpParameters );

			// 如果路徑有中文，必須對路徑作一些編碼轉換
			// 思路：以?為分割點，分為URL和參數兩部分，參數的字串再以&進行分割，最後處理成key=encode(value)的格式
			if( url.indexOf( '?' ) > 0 ) {
				String szServerURL = url.substring( 0, url.indexOf( '?' ) );
				String szQueryStr = url.substring( url.indexOf( '?' ) + 1 );

				String[] szKeyAndVal = szQueryStr.split( "\\&" );

				String szNewUrl = szServerURL + "?";

				for( int i = 0; i < szKeyAndVal.length; i++ ) {
					if( i != 0 ) szNewUrl = szNewUrl + "&";

					if( szKeyAndVal[i].indexOf( '=' ) > 0 ) {
						String szKey = szKeyAndVal[i].substring( 0, szKeyAndVal[i].indexOf( '=' ) );
						String szVal = szKeyAndVal[i].substring( szKeyAndVal[i].indexOf( '=' ) + 1 );

						szVal = URLEncoder.encode( URLDecoder.decode( szVal ) );

						szNewUrl = szNewUrl + szKey + "=" + szVal;
					}
					else {
						szNewUrl = szNewUrl + szKeyAndVal[i];
					}
				}

				url = szNewUrl;
			}

			HttpGet request = new HttpGet( url );
			HttpResponse response = httpClient.execute( request );
			result = EntityUtils.toString( response.getEntity(), "UTF-8" );

			// 利用GOOGLE GSON套件判斷回傳的是Json物件還是Json陣列
			JsonElement jsonEl = new JsonParser().parse( result );

			// The body is parsed with Gson only to classify it: a single object such as {"id":1}
			// is returned as [{"id":1}], so callers can always read an array. Arrays and bare
			// primitives pass through unchanged. If parsing throws, the catch below returns "null"
			// even though the body was fetched.
			if( jsonEl.isJsonObject() ) {// 如果是Json型態
				result = "[" + result + "]";// 強制轉成陣列
			}
			else if( jsonEl.isJsonArray() ) {

			}
		}
		catch( Exception e ) {
			result = "null";
		}
		httpClient.getConnectionManager().closeExpiredConnections();
		httpClient.getConnectionManager().shutdown();
		return result;
	}

	/**
	 * 功能： 取得URL字串資料
	 * 參數：@param url
	 * 參數：@return String
	 */
	public static String getJsonStringNew( String url ) {
		// The URL is logged, then a plain DefaultHttpClient is built from the timeout parameters,
		// with 60-second limits instead of 500.
		LogCatUtil.info( "url", url );
		String result = null;
		DefaultHttpClient httpClient = null;

		try {
			// 利用HttpParams設定連線逾時
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			int timeoutSocket = 60000;
			HttpConnectionParams.setConnectionTimeout( httpParameters, timeoutConnection );
			HttpConnectionParams.setSoTimeout( httpParameters, timeoutSocket );
			// 使用HttpClient與HttpGet建立連線Httprequest與Httpresponse
			httpClient = new DefaultHttpClient( httpParameters );

			HttpGet request = new HttpGet( url );
			HttpResponse response = httpClient.execute( request );
			result = EntityUtils.toString( response.getEntity(), "UTF-8" );

		}
		catch( Exception e ) {
			// Failure returns an empty string here, unlike the "null" text of the methods above.
			result = "";
		}

		httpClient.getConnectionManager().closeExpiredConnections();
		httpClient.getConnectionManager().shutdown();

		return result;
	}
	
	/**
	 * 功能： 取得URL字串資料
	 * 參數：@param url
	 * 參數：@return String
	 */
	public static String getHttpsJsonStringNew( String url ) {
		LogCatUtil.info( "url", url );
		String result = null;
		DefaultHttpClient httpClient = null;

		try {
			// 利用HttpParams設定連線逾時
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			int timeoutSocket = 60000;
			HttpConnectionParams.setConnectionTimeout( httpParameters, timeoutConnection );
			HttpConnectionParams.setSoTimeout( httpParameters, timeoutSocket );
			// 使用HttpClient與HttpGet建立連線Httprequest與Httpresponse
			
			httpClient = MySSLSocketFactory.getMyHttpClient(httpParameters);

			// The timeouts are handed to MySSLSocketFactory when the client is built rather than
			// set afterwards, and the URL is sent without any query rewriting.
			HttpGet request = new HttpGet( url );
			HttpResponse response = httpClient.execute( request );
			result = EntityUtils.toString( response.getEntity(), "UTF-8" );

		}
		catch( Exception e ) {
			result = "";
		}

		httpClient.getConnectionManager().closeExpiredConnections();
		httpClient.getConnectionManager().shutdown();

		return result;
	}
	
	/**
	 * 功能： 以POST方式，取得URL字串資料
	 * 參數：@param url
	 * 參數：@param json_param
	 * 參數：@return String
	 */
	public static String postHttpsJsonString( String url, String json_param ) {
		LogCatUtil.info( "url", url );
		String result = null;
		DefaultHttpClient httpClient = null;

		try {
			// 利用HttpParams設定連線逾時
			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 60000;
			int timeoutSocket = 60000;
			HttpConnectionParams.setConnectionTimeout( httpParameters, timeoutConnection );
			HttpConnectionParams.setSoTimeout( httpParameters, timeoutSocket );
			// 使用HttpClient與HttpPost建立連線Httprequest與Httpresponse
			
			httpClient = MySSLSocketFactory.getMyHttpClient(httpParameters);

			HttpPost request = new HttpPost( url );
			
			// The JSON body is sent as given, encoded as UTF-8 with an application/json content
			// type; failures below return an empty string.
			StringEntity params = new StringEntity( json_param, "UTF-8" );  
		    	  
			request.addHeader( "content-type", "application/json" );  
			request.setEntity( params );
			
			HttpResponse response = httpClient.execute( request );
			
			result = EntityUtils.toString( response.getEntity(), "UTF-8" );

		}
		catch( Exception e ) {
			result = "";
		}

		httpClient.getConnectionManager().closeExpiredConnections();
		httpClient.getConnectionManager().shutdown();

		return result;
	}

	/**
	 * 功能： Json陣列所有資料解析成物件陣列資料
	 * （再定義的Type型態記得要以繼承 TypeToken的觀念寫法V 例如：Type listType = new
	 * TypeToken<List<T>>(){}.getType(); ）
	 * 
	 * @param <T>
	 * @param jsonString
	 * @param listType
	 *            （再定義的Type型態記得要以繼承 TypeToken的觀念寫法V 例如：Type listType = new
	 *            TypeToken<List<T>>(){}.getType(); ）
	 * @return List<T> （物件陣列資料）
	 */
	public static <T> List<T> getListofGson( String jsonString, Type listType ) {

		List<T> arrayObject = null;
		try {
			Gson gson = new Gson();
			// Gson builds the list from listType, so element classes come from a TypeToken type;
			// any parse error is swallowed, and null therefore means either bad input or a JSON
			// null.
			arrayObject = gson.fromJson( jsonString, listType );
		}
		catch( Exception e ) {
		}
		return arrayObject;
	}

	/**
	 * 功能： Json物件資料解析成物件資料（
	 * 再定義的Type型態記得要以繼承 TypeToken的觀念寫法V 例如：Type listType = new
	 * TypeToken<List<T>>(){}.getType(); ）
	 * 
	 * @param jsonString
	 * @param listType
	 *            （再定義的Type型態記得要以繼承 TypeToken的觀念寫法V 例如：Type listType = new
	 *            TypeToken
	 *            <List<T>>(){}.getType(); ）
	 * @return Object （物件資料）
	 */
	public static Object getDataofGson( String jsonString, Type listType ) {

		Object arrayObject = null;
		try {
			Gson gson = new Gson();
			// This works the same as getListofGson but prints the stack trace on error, and the
			// caller must cast the result to the type named by listType.
			arrayObject = gson.fromJson( jsonString, listType );
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
		return arrayObject;
	}

	/**
	 * 功能： 類型List轉換成JSON陣列資料
	 * 
	 * @param jsonTag
	 *            : JSON標籤
	 * @param list
	 *            : 類型List
	 * @return JSON陣列資料
	 */
	public static <T> String listToJson( String jsonTag, List<T> list ) {

		// The list is wrapped under a single key; for example, tag "items" with two elements gives
		// {"items":[…,…]}.
		Map<String, List<T>> map = new HashMap<String, List<T>>();
		map.put( jsonTag, list );
		Gson gson = new Gson();
		return gson.toJson( map );
	}

	/**
	 * 功能：JSON資料轉陣列
	 */
	public static ArrayList<HashMap<String, String>> getList( String jsonString ) {
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		try {
			// Every element must be a JSON object. A non-object element throws, and the rows added
			// before it are kept and returned, while input that is not an array returns an empty
			// list.
			JSONArray jsonArray = new JSONArray( jsonString );
			list = new ArrayList<HashMap<String, String>>();
			for( int i = 0; i < jsonArray.length(); i++ ) {
				JSONObject jsonObject = jsonArray.getJSONObject( i );
				// Each element is written back to text and reparsed by getMap, which flattens its
				// values to strings.
				list.add( getMap( jsonObject.toString() ) );
			}

		}
		catch( Exception e ) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * 功能：JSON物件轉成字串對照表，值為"null"時以空字串取代
	 * 
	 * @param jsonString
	 */
	public static HashMap<String, String> getMap( String jsonString ) {
		try {
			JSONObject jsonObject = new JSONObject( jsonString );

			@SuppressWarnings( "unchecked" )
			Iterator<String> keyIter = jsonObject.keys();
			HashMap<String, String> map = new HashMap<String, String>();
			while( keyIter.hasNext() ) {
				String key = keyIter.next();
				// Values are flattened with toString, so nested objects and arrays become JSON
				// text and numbers their decimal form. Both JSON null and the string "null" become
				// "" below.
				String value = jsonObject.get( key ).toString();
				if( "null".equals( value ) ) {
					value = "";
				}
				map.put( key, value );
			}
			return map;
		}
		catch( JSONException e ) {
			e.printStackTrace();
		}
		// This is reached only on a parse error, so callers get null rather than an empty map.
		return null;

	}

	/**
	 * 功能： JSON資料轉物件
	 */
	public static HashMap<String, Object> getObject( String jsonString ) {
		try {
			JSONObject jsonObject = new JSONObject( jsonString );

			@SuppressWarnings( "unchecked" )
			Iterator<String> keyIter = jsonObject.keys();
			HashMap<String, Object> map = new HashMap<String, Object>();
			while( keyIter.hasNext() ) {
				String key = keyIter.next();
				// Despite the Object value type, every value is stored as its string form, and
				// JSON null stays the text "null".
				String value = jsonObject.get( key ).toString();
				map.put( key, value );
			}
			return map;
		}
		catch( JSONException e ) {
			e.printStackTrace();
		}
		return null;

	}

	/**
	 * 
	 * 類描述：Json資料（包含Json物件 和 Json陣列）轉成物件陣列型態（List）
	 * 類型屬性：List<?> 參數 ： jsonStr: Json資料(包含Json物件 和 Json陣列)
	 * 參數 ： type:物件陣列的Type物件 Type litType = new TypeToken<List<Memo>>() {}.getType();
	 * 
	 * @return 物件陣列型態（List<T>）
	 */
	public static List<?> jsonToList( String jsonStr, Type type ) {
		Gson gson = new Gson();
		List<?> objList = null;
		if( gson != null ) {
			// Unlike getListofGson, parse errors propagate to the caller instead of returning
			// null.
			objList = gson.fromJson( jsonStr, type );
		}
		return objList;
	}
}
