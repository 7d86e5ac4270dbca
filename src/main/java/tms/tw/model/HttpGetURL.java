/*
 * Builds the addresses of the app's web endpoints and pages, and offers a few helpers that fetch
 * and parse replies. The base strings (the busstation and tpBusAPI folders and Host) come from
 * ApiList.getDomain() once, at class load, and each endpoint field is concatenated from one of
 * them. Most GetUrl_ methods return templates with %s or %,6f slots for callers to fill with
 * String.format, while a few append their arguments directly. The fetch helpers call Http.getData
 * with a query and a method, then split the text reply on the server's "_," field separator, and
 * on a "_&_|" record separator for route changes.
 */
package tms.tw.model;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.graphics.Bitmap;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CityInfoUrlUtil;

/**
 * 網路函數庫
 *
 */

public class HttpGetURL {

	/**
	 * Every host below, the debug one included, is the app's web host (ApiList.getDomain, the
	 * ttw.host setting), read once when the class loads.
	 */
	private static final String WEB_HOST = ApiList.getDomain() + "/";

	//Debug
	public static final boolean DEBUG = false;
	private static final String DEBUG_HOST = WEB_HOST;

	//===========================
	public static String URL_busstation = WEB_HOST + "busstation/";
	/**
	 * Static fields are initialized in declaration order, and Java rejects a forward reference by
	 * simple name in an initializer, so each base must stay above the fields built from it. The
	 * values are concatenated only once, so assigning a new URL_busstation later does not change
	 * _BusMemo or any other field already built.
	 */
	public static String _BusMemo = URL_busstation + "BusMemo.aspx";
	
	//===========================
	private static String URL_itsapi = WEB_HOST + "tpBusAPI/";
	public static String _countphone = URL_itsapi + "expoapi/countphone.aspx";
	public static String _GetAddressGps = URL_itsapi + "ExpoAPI/GetAddressGps.aspx";
	public static String _CityRoadName = URL_itsapi + "expoapi/cityroadname.aspx";
	public static String _GetRouteChange = URL_itsapi + "GetRouteChange.aspx";
	public static String _ReportQuestion = URL_itsapi + "expoapi/ReportQuestion.aspx";
	public static String _ReportQuestionItem = URL_itsapi + "expoapi/reportquestionitem.aspx";

	//===========================
	private static String Host = WEB_HOST;
	/**
	 * The fields ending in Uri keep %s slots for String.format. BusReminderUri takes two values,
	 * and both go inside the page name, so format(BusReminderUri, "A", "B") yields
	 * travelplan/GetARemindB.aspx.
	 */
	public static String InfoListUri = Host + "travelplan/GetMessage.aspx";
	public static String InfoDetailUri = Host + "travelplan/GetMessageDetail.aspx?Type=%s&Key=%s";
	public static String BusReminderUri = Host + "travelplan/Get%sRemind%s.aspx";
	public static String OnFootUri = Host + "travelplan/GetOnFoot.aspx";
	public static String RepotItemsUri = Host + "travelplan/GetReportItem.aspx";
	public static String FavoriteUri = Host + "travelplan/GetFavorites.aspx";
	public static String UbikeUri = Host + "ftit/api/YouBike";
	
	
	/**
	 * The names go into the query as given, with no encoding done here.
	 */
	public static String BikeStopIdUri = Host + "tpBusAPI/ExpoAPI/ConvertYoubikeSno.aspx?sna=%s";
	public static String BusStopIdUri = Host + "tpBusAPI/ExpoAPI/ConvertStopID.aspx?BusName=%s&StationName=%s&GoBack=%s";

	//=========================== pages of the older screens; callers append the query
	public static String _dockgps = URL_busstation + "dockgps.aspx";
	public static String _dockinfo = URL_busstation + "dockinfo.aspx";
	public static String _BusStationSelect = URL_busstation + "BusStationSelect.aspx";
	public static String _pic = URL_busstation + "pic/";
	public static String _mrt_android = URL_busstation + "mrt_android.aspx";
	public static String _MRT_Android = URL_busstation + "MRT_Android.aspx";
	public static String _MRT_mrtmap2 = URL_busstation + "mrtmap2.aspx";
	public static String _mrtstationinformation = URL_busstation + "mrtstationinformation.aspx";
	public static String _taxiinfo = URL_itsapi + "expoapi/taxiinfo.aspx";
	public static String _Youbike = URL_itsapi + "ExpoAPI/Youbike.aspx";
	public static String _entranceinfo = URL_itsapi + "ExpoAPI/entranceinfo.aspx";
	public static String _getpoipark = URL_itsapi + "ExpoAPI/getpoipark.aspx";
	public static String _getregionpark3 = URL_itsapi + "ExpoAPI/getregionpark3.aspx";
	public static String _marquee = URL_busstation + "marquee.aspx";
	public static String _GetCCTV = URL_itsapi + "expoapi/GetCCTV.aspx";
	public static String _InterChangeRoadspeed = URL_itsapi + "ExpoAPI/InterChangeRoadspeed.aspx";
	public static String _Roadspeedclass = URL_itsapi + "ExpoAPI/Roadspeedclass2_1.aspx";
	public static String _AddServerForRoute = URL_itsapi + "AddServerForRoute4.aspx";
	public static String _AddServerForStop2 = URL_itsapi + "AddServerForStop2.aspx";
	public static String _StopToAllPath = URL_itsapi + "StopToAllPath.aspx";
	public static String _ntpcBus = URL_itsapi + "expoapi/getbustime.aspx";
	public static String _exponews = URL_itsapi + "expoapi/exponews.aspx";
	public static String _expoTPnews = URL_itsapi + "expoapi/expoTPnews.aspx";
	public static String _ExpoNewsall = URL_itsapi + "expoapi/ExpoNewsall.aspx";
	public static String _thecitynews = URL_itsapi + "expoapi/thecitynews.aspx";
	

	//===========================
	public static final String AppType = "Android";
	/**
	 * AppType and AppLang are compile-time constants baked into every static builder below, so
	 * their language does not follow any runtime setting.
	 */
	public static final String AppLang = "cht";

	/**
	 * The older screens make one to call the instance methods below.
	 */
	public HttpGetURL() {}

	/** Address of the information page of one transfer hub or station (the id as APIInfo takes it). */
	public String getAllInfo(String id) {
		// Takes the language from DB.lang at call time, whereas the static builders use the fixed
		// AppLang.
		return URL_itsapi + "ExpoAPI/APIInfo.aspx?id=" + id + "&content=1&action=direct&phone=android&lang=" + DB.lang;
	}

	/**
	 * One MRT station's fields, separated by "_," in the reply: name, address, elevator, service
	 * desk, then paths under URL_busstation of its files (location map, pdf, exit map) and notes.
	 * Null when the reply is empty or fails.
	 */
	public String[] getMRTstationinformation(String id) {
		String r = new Http().getData(_mrtstationinformation, "type=data&phone=android&id=" + id + "&lang=" + DB.lang, "GET");
		// The pattern is a regex in which "\\_" is an escaped underscore, so the split is on the
		// two characters "_,"; String.split drops trailing empty fields.
		return r.length() == 0 ? null : r.split("\\_,");
	}

	/** The notice of a route (its name URL-encoded), or "Error" when there is none. */
	public String getSpecial_bus(Context ctx, String routeName) {
		String r = new Http().getData(URL_itsapi + "expoapi/Special_bus.aspx", "RouteName=" + routeName + "&phone=android&lang=" + DB.lang, "GET");
		// A reply made only of whitespace counts as empty, but a non-empty reply is returned
		// untrimmed.
		return r.trim().length() == 0 ? "Error" : r;
	}

	public Bitmap getBitmapURL(String url) {
		return new Http().getBitmapURL(url);
	}

	public String ImageSave(Bitmap bitmap, String dir, String fileName) {
		return Http.ImageSave(bitmap, dir, fileName);
	}

	/**
	 * Three %s slots, filled in order: device, then remind, then remindC.
	 */
	public static String GetUrl_SetPush() { //到站提醒設定
		return URL_itsapi + "PushAPI/GetPushDevice.aspx?type=1&device=%s&phone="+ AppType +"&lang="+ AppLang +"&remind=%s&remindC=%s";
	}

	public static String GetUrl_Add_TokenData() {
		return URL_itsapi + "PushAPI/GetPushDevice.aspx?type=0&device=%s&phone="+ AppType +"&lang="+ AppLang +"";
	}

	public static String GetUrl_Edit_onePushData() {
		// Thirteen %s slots are filled by position: Action, Did, Path, Stop, EndStop, GoBack,
		// Stime, Smin, Etime, Emin, Btime, IsOpen, and finally Day, which comes after the fixed
		// IsRemind, phone and Type values.
		return URL_itsapi + "PushAPI/UploadPushData.aspx?&Action=%s&Did=%s&Path=%s&Stop=%s&EndStop=%s&GoBack=%s&Stime=%s&Smin=%s&Etime=%s&Emin=%s&Btime=%s&IsOpen=%s&IsRemind=0&phone="+ AppType +"&Type=1&Day=%s&Lang="+ AppLang +"";
	}

	public static String GetUrl_Inquiry_PushData() {
		return URL_itsapi + "PushAPI/GetPushData.aspx?Did=%s&phone="+ AppType +"&Type=1&Lang="+ AppLang +"";
	}

	
	public static String GetUrl_Marquee() { //全部跑馬燈
		return URL_itsapi + "ExpoAPI/marquee.aspx?phone=android&Content=ALL&html=true&lang=" + AppLang;
	}
	/**
	 * Same query as the overload without arguments, with a kind filter added; for example, kindId
	 * 3 ends the address with &kind=3.
	 */
	public static String GetUrl_Marquee(int kindId) {
		return URL_itsapi + "ExpoAPI/marquee.aspx?phone=android&Content=ALL&html=true&lang=" + AppLang + "&kind=" + kindId;
	}
	
	public static String GetUrl_BusDynamic(String routeId) {
		// Unlike most builders here, this one formats the template itself and returns a finished
		// address.
		String url  = Host + "travelplan/GetBusInfo.aspx?id=%s";
		return String.format(url, routeId);
	}
	
	public static String GetUrl_BusInfo_BusLocation_Taipei() { //臺北 公車動態
		return URL_itsapi + "AddServerForRoute4.aspx?Route=%s&phone=android&lang=" + AppLang;
	}
	public static String GetUrl_BusInfo_BusLocation_Ntpd() { //新北 公車動態
		return URL_itsapi + "expoapi/getbustime.aspx?type=route&rid=%s&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_BusInfo_StopTime_Taipei() { //臺北 到站時間
		return URL_itsapi + "AddServerForStop2.aspx?Route=%s&ShowS=1&phone=android&lang=" + AppLang;
	}
	public static String GetUrl_BusInfo_StopTime_Ntpd() { //新北 到站時間
		return URL_itsapi + "expoapi/getbustime.aspx?type=stop&rid=%s&lang=" + AppLang;
	}

	public static String GetUrl_BusInfo_ThroughRoute() { //經由路線
		return URL_itsapi + "StopToAllPath.aspx?RouteName=%s&StopName=%s&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_BusInfo_GIS_StopPoint_Taipei() { //臺北 路線站位
		return URL_itsapi + "API/GetBusRouteGIS.ashx?Route=%s&Type=Stop&Phone=android&Lang=" + AppLang;
	}
	public static String GetUrl_BusInfo_GIS_CarPoint_Taipei() { //臺北 車輛位置
		return URL_itsapi + "API/GetBusRouteGIS.ashx?Route=%s&Type=Bus&Phone=android&Lang=" + AppLang;
	}

	public static String GetUrl_BusInfo_GIS_StopPoint_NewTaipeiCity() { //新北 路線站位
		// Uses the same GetBusTime page as the vehicle builder below; only type differs, gis here
		// and route2 there.
		return Host + "TPBusAPI/ExpoAPI/GetBusTime.aspx?type=gis&rid=%s&lang=" + AppLang;
	}
	public static String GetUrl_BusInfo_GIS_CarPoint_NewTaipeiCity() { //新北 車輛位置
		return Host + "TPBusAPI/ExpoAPI/GetBusTime.aspx?type=route2&rid=%s&lang=" + AppLang;
	}

	public static String GetUrl_BusInfo_Stop_MapLocate() {
		// %,6f prints six decimals in a field at least six wide, with grouping separators, so
		// 121.5 becomes 121.500000; values under 1000 get no separator.
		return Host + "TPBusAPI/Coordinates.aspx?Gx=%,6f&Gy=%,6f&Gm=200&phone=android&Lang=" + AppLang;
	}

	public static String GetUrl_BusInfo_Route_Sort() { //停靠站序
		return Host + "TPBusAPI/ExpoAPI/routesort.aspx";
	}

	public static String GetUrl_BusInfo_LowFloor() { //以施行低地板車
		//PDA 公車無障礙空間
		String Url="";
		// With AppLang the constant "cht", this returns the first address; the else branch serves
		// any other language value.
		if(AppLang.equals("cht"))
		{
			Url="http://www.pto.taipei.gov.tw/ct.asp?xItem=49858626&CtNode=34312&mp=117041";
		}
		else
		{
			Url="http://english.dot.taipei.gov.tw/ct.asp?xItem=53997301&ctNode=65635&mp=117002";
		}
		return Url;
	}

	
	public static String GetUrl_RoadInfo_CMS() { //CMS路況
		return Host + "TPBusAPI/ExpoAPI/Favorites.aspx?mode=4&phone=android&poiid=%s";
	}

	public static String GetUrl_RoadInfo_RoadSpeed() {
		return URL_itsapi + "ExpoAPI/Roadspeedclass2_1.aspx?phone=android&LinkName=%s&ver=2&lang=" + AppLang;
	}

	public static String GetUrl_RoadInfo_RoadSpeed2() {
		// Differs from GetUrl_RoadInfo_RoadSpeed only in the page name.
		return URL_itsapi + "ExpoAPI/Roadspeedclass2_1_NewVer.aspx?phone=android&LinkName=%s&ver=2&lang=" + AppLang;
	}

	public static String GetUrl_RoadInfo_FreewaySpeed() {
		return URL_itsapi + "ExpoAPI/InterChangeRoadspeed.aspx?phone=android&LinkName=%s&lang=" + AppLang;
	}

	public static String GetUrl_FreewayRoadMap() { //國道路線圖
		return "http://pda.freeway.gov.tw/m/?lang=" + AppLang;
	}

	public static String GetUrl_FreewayRoadMapSpeed() {
		return "https://pda.freeway.gov.tw/section";
	}

	public static String GetUrl_RoadEvent() {
		return Host + "TPBusAPI/ExpoAPI/poiEvent.aspx?px=%,6f&py=%,6f&range=10000&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_Parking() { //停車場
		// Unlike the map builders that use %,6f, these coordinate slots are %s, so the caller's
		// own string form of px and py goes in unchanged.
		return URL_itsapi + "ExpoAPI/getpoipark.aspx?px=%s&py=%s&range=1000&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_MRT() {
		String Url = "https://web.trtc.com.tw/m/taipeiapp/selectstation2010.asp";
		// The "?lang=E" suffix is added only when AppLang is "eng"; with "cht" the base address is
		// returned.
		return Url + (AppLang.equals("eng") ? "?lang=E" : "");
	}

	public static String GetUrl_MRT_Navigation() {
		String Url = "https://web.trtc.com.tw/m/taipeiapp/tickettimeQuery.asp";
		return Url + (AppLang.equals("eng") ? "?lang=E" : "");
	}

	public static String GetUrl_Youbike_NoLatLng() { //YouBike
		return URL_itsapi + "ExpoAPI/Youbike.aspx?range=5000&CONTENT=ALL&phone=android&lang=" + AppLang;
	}
	
	public static String GetUrl_Youbike() {
		return URL_itsapi + "ExpoAPI/Youbike.aspx?px=%,6f&py=%,6f&range=5000&CONTENT=ALL&phone=android&lang=" + AppLang;
	}
	public static String GetUrl_Youbike(String range) {
		// range is appended as given and takes the place of the fixed 5000 used by the overload
		// without arguments.
		return URL_itsapi + "ExpoAPI/Youbike.aspx?px=%,6f&py=%,6f&range=" + range + "&CONTENT=ALL&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_Youbike_About() { //關於YouBike
		return AppLang.equals("cht") ? "https://www.youbike.com.tw/guide.php" : "https://www.youbike.com.tw/home.php?eng=1";
	}

	
	public static String GetUrl_Taxi() { //招呼站(taxi)
		return URL_itsapi + "expoapi/taxiinfo.aspx?service=0&lang=" + AppLang;
	}
	
	public static String GetUrl_Blueway() { //雙北碼頭
		return URL_busstation + "dockgps.aspx?&lang=" + AppLang;
	}

	public static String GetUrl_Blueway_WaterHeight() { //碼頭水位
		return Host + "tpbusapi/expoapi/DockWaterLev.aspx?DockId=%s";
	}

	public static String GetUrl_Blueway_oneData(String Name) {
		// Only the query is formatted: Name fills its single %s, and then the busstation base is
		// put in front.
		return URL_busstation + String.format("dockinfo.aspx?name=%s&phone=android&lang=" + AppLang, Name);
	}

	public static String GetUrl_CityInfo_Train(boolean isTablet) {
		String Url;
		// On a tablet this builds an APIInfo address with pad=1; otherwise it returns
		// CityInfoUrlUtil.TAIWAN_RAIL as it is.
		if(isTablet) //true : pad
			Url = URL_itsapi + "ExpoAPI/APIInfo.aspx?&id=72&content=1&action=direct&lang=" + AppLang + "&pad=1";
		else
			Url = CityInfoUrlUtil.TAIWAN_RAIL;

		return Url;
	}

	public static String GetUrl_CityInfo_RTS_MRT(String id) {
		return "https://m.metro.taipei/station.asp?ID=" + id;
	}

	public static String GetUrl_CityInfo(String id) {
		// Same address as GetUrl_CityInfo_02 with pad fixed at 1.
		return URL_itsapi + "ExpoAPI/APIInfo.aspx?&id=" + id + "&content=1&action=direct&lang=" + AppLang + "&pad=1";
	}

	public static String GetUrl_CityInfo_02(String id, String pad) {
		return URL_itsapi + "ExpoAPI/APIInfo.aspx?id=" + id + "&content=1&action=direct&lang=" + AppLang + "&pad=" + pad;
	}

	public static String GetUrl_CityInfo_Nankang() {
		return "http://tcgwww.taipei.gov.tw/public/Attachment/581113553428.pdf";
	}

	public static String GetUrl_CityInfo_WESTA(String id, String pad) {
		// AppLang appears twice, as the folder of the page and as the lang parameter;
		// GetUrl_CityInfo_WESTB differs only in the page name.
		return Host + "transferstation/" + AppLang + "/tpWestA.html?id=" + id + "&content=1&action=direct&lang=" + AppLang + "&pad=" + pad;
	}

	public static String GetUrl_CityInfo_WESTB(String id, String pad) {
		return Host + "transferstation/" + AppLang + "/tpWestB.html?id=" + id + "&content=1&action=direct&lang=" + AppLang + "&pad=" + pad;
	}

	public static String GetUrl_CityInfo_RTS_About(String id) {
		return URL_itsapi + "expoapi/TransferStationSchedule.aspx?Kind=" + id + "&lang=" + AppLang;
	}

	public static String GetUrl_News() {
		return URL_itsapi + "expoapi/ExpoNewsall.aspx?phone=android&content=All&kind=%s&lang=" + AppLang;
	}

	public static String GetUrl_PushMessage() { //推播資訊
		return Host + "tpbusapi/expoapi/PushHistory.aspx";
	}

	
	public static String GetUrl_TransitPlanResult() {
		// The first %s is the page name under ExpoAPI, followed by start x, start y, end x and end
		// y.
		return Host + "TPBusAPI/ExpoAPI/%s.aspx?Action=1&sx=%s&sy=%s&ex=%s&ey=%s&phone=android&lang=" + AppLang;
	}
	
	public static String GetUrl_TransitPlanATIS() {
		return URL_itsapi + "ExpoAPI/GetATISPlan.aspx?Acc=%s&Id=%s&Lang=" + AppLang;
	}


	public static String GetUrl_Favorite_Stop() { //站牌連線
		// Each %s is followed by a literal dash, so "307" and "X" give PathName=307-&StopName=X-;
		// GetUrl_Favorite_Remind builds the same template.
		return Host + "TPBusAPI/GetTimeNextTime1.aspx?PathName=%s-&StopName=%s-&phone=android&lang=" + AppLang;
	}
	
	public static String GetUrl_Favorite_Remind() { //到站提醒連線
		return Host + "TPBusAPI/GetTimeNextTime1.aspx?PathName=%s-&StopName=%s-&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_Favorite_Park() {
		return Host + "TPBusAPI/ExpoAPI/Favorites.aspx?mode=2&poiname=%s&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_Favorite_Bike() {
		return Host + "TPBusAPI/ExpoAPI/Favorites.aspx?mode=1&poiname=%s&phone=android&lang=" + AppLang;
	}

	public static String GetUrl_Favorite_SQL() { //收藏同步
		return URL_itsapi + "ExpoAPI/getfavorites.aspx?Mode=%s&Id=%s&phone=android&lang=" + AppLang;
	}


	public static String GetUrl_GetSQLiteVer() { //判斷SQLite版本
		return Host + "TPBusAPI/expoapi/GetSQLiteVer.aspx?type=%s&ver=%s";
	}

	public static String GetUrl_DownloadSQLite() { //下載SQLite
		// %s is the file name without its extension; for example, "abc" gives
		// Logs/SQLite/abc.SQLite.
		return Host + "TPBusAPI/Logs/SQLite/%s.SQLite";
	}
	
	public static String GetUrl_DownloadBikeKml() { //下載腳踏車所有站位資訊
		return Host + "tpbusapi/logs/kml/bikekml.kml";
	}

	public static ArrayList<HashMap<String, String>> getGetRouteChange(String LastDate)
	{
		Http http=new Http();
		String url=HttpGetURL._GetRouteChange;
		String RequestMethod="POST";
		// Sends LastDate with a fixed seq=1, using POST.
		String code="LastDate="+LastDate+"&seq=1";
		String r=http.getData(url, code, RequestMethod);
		ArrayList<HashMap<String, String>> arr=new ArrayList<HashMap<String,String>>();
		// Records end with "_&_|"; each character is escaped so the regex matches it literally.
		String[] line=r.split("\\_\\&\\_\\|");
		// Stops before the last piece, which is whatever follows the final record separator. An
		// empty reply splits into one empty piece, so the loop never runs and the list comes back
		// empty.
		for(int i=0;i<line.length-1;i++)
		{
			// Each record needs at least ten "_," fields, and the eighth field must be at least
			// eight characters long for the substrings below.
			String[] tab=line[i].split("\\_,");
			HashMap<String,String> map=new HashMap<String,String>();
			map.put("NAME", tab[0]);
			map.put("ROUTETYPE", tab[1]);
			map.put("DEPARTURE", tab[2]);
			map.put("DESTINATION", tab[3]);
			map.put("IsLowBottomBus", tab[4]);
			map.put("IsNTPCBus", tab[5]);
			map.put("Rid", tab[6]);
			// first 8 characters are the update date, the rest is the sequence number
			String date=tab[7].substring(0,8);
			// Example: "123456789" gives updateDate "12345678" and seq "9".
			String seq=tab[7].substring(8,tab[7].length());
			map.put("updateDate", date);
			map.put("seq", seq);
			// These two keys are DB's constants rather than literals like the keys above.
			map.put(DB.isDelete, tab[8]);
			map.put(DB.updateItem, tab[9]);
			arr.add(map);
		}
		return arr;
	}
	
	
	public static String GetUrl_BusInfo() { //公車公告
		return Host + "TBusServiceAPI/Service/GetBusInfo.aspx?lang="+ AppLang;
	}
	public static String GetUrl_BusInfo_BusStop_MapLocate() {
		// Same template as GetUrl_BusInfo_Stop_MapLocate, without the phone and Lang parameters.
		return Host + "TPBusAPI/Coordinates.aspx?Gx=%,6f&Gy=%,6f&Gm=200";
	}
	
	public static String GetUrl_News2() { //我的報案資訊
		return Host + "GetMainSubInfo.php?subid=%s";
	}

	public static String GetUrl_MainInfo() { //系統公告
		return Host + "TBusServiceAPI/Service/GetMainInfoList.aspx?lang="+ AppLang;
	}
	
	public static String GetUrl_Version() {
		String id = "";
		// AppType is the constant "Android", so phone=android is sent; "androidHD" would be chosen
		// only for a different AppType.
		if(AppType.equals("Android")) id = "android";
		else id = "androidHD";
		
		return Host + "TBusServiceAPI/Service/GetAppVer.aspx?lang="+ AppLang +"&phone=" + id;
	}
	
	public static String GetUrl_ExpressRouteSpeedKml() {
		return Host + "TBusServiceAPI/Service/GetAllFreewayKML.aspx?lang="+ AppLang;
	}

}
