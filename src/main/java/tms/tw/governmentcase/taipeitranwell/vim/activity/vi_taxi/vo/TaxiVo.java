/*
 * Holds one taxi entry from the taxi info response. `VITaxiActivity` builds a list of these from
 * JSON with Gson, which maps keys onto these private fields by their names, so a renamed field
 * stops receiving its value. Boolean and number fields use boxed types, so any key missing from
 * the response leaves its field null rather than false or 0. Only `city` and `taxiTel` are read in
 * the shown code: `city` picks the page an entry appears on, and `taxiTel` is dialed when the
 * entry is tapped.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.vo;

public class TaxiVo {

    /**
     * taxiLove : true
     * drinkingDriving : true
     * grade : 1
     * city : 63
     */

    private String taxiName;
    /**
     * Dialed after hyphens are stripped. When null or empty, a spoken message is given instead of
     * a call.
     */
    private String taxiTel;
    private String taxiWebUrl;
    private Boolean taxiLove;
    private Boolean drinkingDriving;
    private Integer grade;
    /**
     * Compared against "63" to choose the page. It is read without a null check, so every entry is
     * expected to carry it.
     */
    private String city;
    private String iOSBundleID;
    private String iOSStoreID;
    private String androidPackageName;
    private String appImageUrl;

    public String getTaxiName() {
        return taxiName;
    }

    public void setTaxiName(String taxiName) {
        this.taxiName = taxiName;
    }

    public String getTaxiTel() {
        return taxiTel;
    }

    public void setTaxiTel(String taxiTel) {
        this.taxiTel = taxiTel;
    }

    public String getTaxiWebUrl() {
        return taxiWebUrl;
    }

    public void setTaxiWebUrl(String taxiWebUrl) {
        this.taxiWebUrl = taxiWebUrl;
    }

    public Boolean getTaxiLove() {
        return taxiLove;
    }

    public void setTaxiLove(Boolean taxiLove) {
        this.taxiLove = taxiLove;
    }

    public Boolean getDrinkingDriving() {
        return drinkingDriving;
    }

    public void setDrinkingDriving(Boolean drinkingDriving) {
        this.drinkingDriving = drinkingDriving;
    }

    /**
     * Returns null when the response had no grade.
     */
    public Integer getGrade() {
        return grade;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getiOSBundleID() {
        return iOSBundleID;
    }

    public void setiOSBundleID(String iOSBundleID) {
        this.iOSBundleID = iOSBundleID;
    }

    public String getiOSStoreID() {
        return iOSStoreID;
    }

    public void setiOSStoreID(String iOSStoreID) {
        this.iOSStoreID = iOSStoreID;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public void setAndroidPackageName(String androidPackageName) {
        this.androidPackageName = androidPackageName;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }
}
