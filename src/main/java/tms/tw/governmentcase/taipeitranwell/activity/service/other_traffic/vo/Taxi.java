/*
 * Plain data holder for one taxi entry: name, phone, web URL, city, an int grade, two flags, and
 * per-platform app identifiers with an image URL. Each field has a getter and setter that store or
 * return the value unchanged. Unset Strings stay null, flags stay false and grade stays 0.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

public class Taxi {

    private String taxiName;
    private String taxiTel;
    private String taxiWebUrl;
    /**
     * Primitive flags default to false, so an entry whose flag was never set reads the same as one
     * explicitly set false.
     */
    private boolean taxiLove;
    private boolean drinkingDriving;
    private String city;
    /**
     * int rather than a String, so a missing grade reads as 0 and cannot be told apart from a real
     * 0.
     */
    private int grade;
    /**
     * Store and app identifiers for each platform, kept as separate fields with no link between
     * them; any may be null on its own.
     */
    private String iOSBundleID;
    private String iOSStoreID;
    private String androidPackageName;
    private String appImageUrl;

    /**
     * Accessor names capitalise the field's leading i (IOSBundleID), so code that works from
     * accessor names sees that spelling rather than the field's.
     */
    public String getIOSBundleID() {
        return iOSBundleID;
    }

    public void setIOSBundleID(String iOSBundleID) {
        this.iOSBundleID = iOSBundleID;
    }

    public String getIOSStoreID() {
        return iOSStoreID;
    }

    public void setIOSStoreID(String iOSStoreID) {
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

    public boolean isTaxiLove() {
        return taxiLove;
    }

    public void setTaxiLove(boolean taxiLove) {
        this.taxiLove = taxiLove;
    }

    public boolean isDrinkingDriving() {
        return drinkingDriving;
    }

    public void setDrinkingDriving(boolean drinkingDriving) {
        this.drinkingDriving = drinkingDriving;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the stored int as is; no range is enforced by the setter.
     */
    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
