package tms.tw.governmentcase.taipeitranwell.transfer.vo.travel;

import java.io.Serializable;
import java.util.List;

/**
 * 資料來源 : http://data.taipei/#category=tour
 * 1. 夜市 : 遊程內容歸類為【take/see】資料
 * 2. 景點 : 景點資訊資料集
 * 3. 自行車道 : 景點資訊資料集
 * 4. 展覽活動 : 景點資訊資料集 (遊程內容歸類為【see】資料，若無更新時間則預設為展覽時間，顯示為一個日期)
 * 5. 捷運景點資訊 ：捷運中的景點
 * <p>
 * 夜市:
 * <p>
 * "file" : "" //照片主檔名(多筆，以";"區隔)
 * "langinfo" : "110815" //資料所在主檔流水號
 * "MRT" : "" //鄰近捷運站(多筆，以";"區隔)
 * "name" : "七張" //資料中文名稱
 * "address" : “” //地址
 * "longitude" : "" //經度
 * "latitude" : "" //緯度
 * <p>
 * 景點(自行車道):
 * "file" : "" //照片主檔名(多筆，以";"區隔)
 * "langinfo" : "110815" //資料所在主檔流水號
 * "MRT" : "" //鄰近捷運站(多筆，以";"區隔)
 * "idpt" : "台北市" //業管機關
 * "longitude" : "" //經度
 * "latitude" : "" //緯度
 * "info" : "" //類別(見音樂景點.meta.info.en.desc)
 * "xpostDate" : "2017/04/27" //資料發布日期
 * "address" : "臺北市淺水灣" //地址
 * "month" : "" //適合遊玩季節(1~12)(要用逗號分隔)
 * "xbody" : "xx" //內容說明
 * "stitle" : "" //資料中文名稱
 * "_id" : "320" //資料所在主檔流水號
 * <p>
 * 展覽活動:
 * <p>
 * "file" : "" //照片主檔名(多筆，以";"區隔)
 * "langinfo" : "110815" //資料所在主檔流水號
 * "MRT" : "" //鄰近捷運站(多筆，以";"區隔)
 * "idpt" : "台北市" //業管機關
 * "location" : "xxx里" //展覽地點(區里)
 * "longitude" : "" //經度
 * "latitude" : "" //緯度
 * "eventDate" : "2017/4/27-2017/4/28" //活動期間
 * "info" : "" //類別(展覽名稱)
 * "xpostDate" : "2017/04/27" //資料發布日期
 * "address" : "臺北市淺水灣" //地址
 * "month" : "" //適合遊玩季節(1~12)(要用逗號分隔)
 * "xbody" : "xx" //內容說明
 * "stitle" : "" //資料中文名稱
 * "_id" : "320" //資料所在主檔流水號
 * "avBegin":"2017/12/12" // 展覽開始日期 相對應展覽活動的欄位為"startDate"
 * "avEnd":"2017/12/15" // 展覽結束日期 相對應展覽活動的欄位為"endDate"
 * <p>
 * 捷運景點資訊:
 * <p>
 * "file" : "" //照片主檔名(多筆，以";"區隔)
 * "langinfo" : "110815" //資料所在主檔流水號
 * "MRT" : "" //鄰近捷運站(多筆，以";"區隔)
 * "LATITUDE" : "" //緯度
 * "LONGITUDE" : "" //經度
 * "NAME" : "xxxxxx" //名稱
 * "ADDRESS" : “” //地址
 * "info" : "" //類別(見音樂景點.meta.info.en.desc)
 * "SERIAL_NO" : "" //捷運用序號
 * "POI" : "xx" //交通資訊
 */
public class TravelResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /******************** 以下為自訂 key ********************/
    public String IsShow; //0:paser 成功,但無法顯示圖片;1:resolver成功,並成功顯示圖片

    /******************** 以下為官網 key *******************/
    public String file;
    public String langinfo;
    /**
     * Like file, this may hold several values joined by ";", so split it before use.
     */
    public String MRT;
    public String stitle;
    public String address;
    /**
     * Longitude and latitude stay strings. An empty string is possible, and parsing one as a
     * number throws.
     */
    public String longitude;
    public String latitude;
    public String idpt;
    public String info;
    public String xpostDate;
    public String xbody;
    public String _id;
    /**
     * For exhibitions these carry the start and end dates. Other kinds of data may leave them
     * null.
     */
    public String avBegin;
    public String avEnd;
    public String POI;
    public String SERIAL_NO;
    public String REF_WP;
    public String RowNumber;
    public String CAT2;
    public String CAT1;
    public String MEMO_TIME;
    /**
     * Lets one result wrap a list of results of the same type. It is private, so it is reached
     * only through its accessors.
     */
    private List<TravelResult> travelResultList;

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public List<TravelResult> getTravelResultList() {
        return travelResultList;
    }

    public void setTravelResultList(List<TravelResult> travelResultList) {
        this.travelResultList = travelResultList;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getREF_WP() {
        return REF_WP;
    }

    public void setREF_WP(String REF_WP) {
        this.REF_WP = REF_WP;
    }

    public String getCAT1() {
        return CAT1;
    }

    public void setCAT1(String CAT1) {
        this.CAT1 = CAT1;
    }

    public String getCAT2() {
        return CAT2;
    }

    public void setCAT2(String CAT2) {
        this.CAT2 = CAT2;
    }

    public String getSERIAL_NO() {
        return SERIAL_NO;
    }

    public void setSERIAL_NO(String SERIAL_NO) {
        this.SERIAL_NO = SERIAL_NO;
    }

    public String getMEMO_TIME() {
        return MEMO_TIME;
    }

    public void setMEMO_TIME(String MEMO_TIME) {
        this.MEMO_TIME = MEMO_TIME;
    }

    public String getStitle() {
        return stitle;
    }

    public void setStitle(String stitle) {
        this.stitle = stitle;
    }

    public String getXbody() {
        return xbody;
    }

    public void setXbody(String xbody) {
        this.xbody = xbody;
    }

    public String getAvBegin() {
        return avBegin;
    }

    public void setAvBegin(String avBegin) {
        this.avBegin = avBegin;
    }

    public String getAvEnd() {
        return avEnd;
    }

    public void setAvEnd(String avEnd) {
        this.avEnd = avEnd;
    }

    public String getIdpt() {
        return idpt;
    }

    public void setIdpt(String idpt) {
        this.idpt = idpt;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getXpostDate() {
        return xpostDate;
    }

    public void setXpostDate(String xpostDate) {
        this.xpostDate = xpostDate;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLanginfo() {
        return langinfo;
    }

    public void setLanginfo(String langinfo) {
        this.langinfo = langinfo;
    }

    public String getPOI() {
        return POI;
    }

    public void setPOI(String POI) {
        this.POI = POI;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getMRT() {
        return MRT;
    }

    public void setMRT(String MRT) {
        this.MRT = MRT;
    }
}
