/*
 * Plain data holder describing one road as two directional halves, left and right. Each half
 * carries a speed, a status, a CCTV id, name, URL and preview image URL, and a CMS id, name and
 * message. Every field is a String except the detailInfo flag. Each field has a getter and setter
 * that read or write it with no checking, parsing or copying, so an unset String stays null and an
 * unset flag stays false.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

public class RoadDetailInfo {

    /**
     * Kept as text like every other value here, so any ordering or numeric comparison on it has to
     * parse it first.
     */
    private String roadSeq;
    private String roadName;
    /**
     * Only boolean field, so it defaults to false; its getter follows the is-prefix form rather
     * than get.
     */
    private boolean detailInfo;
    /**
     * Left-direction values. Each one has a right-direction twin below with the same meaning, and
     * the two sets never share storage.
     */
    private String leftSpeed;
    /**
     * CCTV and CMS entries come in groups (id, name, URL or message), but nothing here keeps a
     * group consistent; setting an id leaves its name and URL untouched.
     */
    private String leftCCTVId;
    private String leftCCTVName;
    private String leftCCTVURL;
    private String leftCCTVPreviewImgUrl;
    private String leftStatus;
    private String leftCmsId;
    private String leftCmsName;
    private String leftCmsMsg;
    /**
     * Right-direction counterparts of the left fields, stored and accessed the same way.
     */
    private String rightSpeed;
    private String rightCCTVId;
    private String rightCCTVName;
    private String rightCCTVURL;
    private String rightCCTVPreviewImgUrl;
    private String rightStatus;
    private String rightCmsId;
    private String rightCmsName;
    private String rightCmsMsg;

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    /**
     * Returns the flag exactly as last set, or false if it was never set.
     */
    public boolean isDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(boolean detailInfo) {
        this.detailInfo = detailInfo;
    }

    /**
     * Returned as the raw stored String, possibly null or non-numeric; callers must handle both
     * before doing arithmetic.
     */
    public String getLeftSpeed() {
        return leftSpeed;
    }

    public void setLeftSpeed(String leftSpeed) {
        this.leftSpeed = leftSpeed;
    }

    public String getLeftCCTVId() {
        return leftCCTVId;
    }

    public void setLeftCCTVId(String leftCCTVId) {
        this.leftCCTVId = leftCCTVId;
    }

    public String getLeftCCTVName() {
        return leftCCTVName;
    }

    public void setLeftCCTVName(String leftCCTVName) {
        this.leftCCTVName = leftCCTVName;
    }

    public String getLeftCCTVURL() {
        return leftCCTVURL;
    }

    public void setLeftCCTVURL(String leftCCTVURL) {
        this.leftCCTVURL = leftCCTVURL;
    }

    public String getLeftCmsId() {
        return leftCmsId;
    }

    public void setLeftCmsId(String leftCmsId) {
        this.leftCmsId = leftCmsId;
    }

    public String getLeftCmsName() {
        return leftCmsName;
    }

    public void setLeftCmsName(String leftCmsName) {
        this.leftCmsName = leftCmsName;
    }

    public String getLeftCmsMsg() {
        return leftCmsMsg;
    }

    public void setLeftCmsMsg(String leftCmsMsg) {
        this.leftCmsMsg = leftCmsMsg;
    }

    public String getRightSpeed() {
        return rightSpeed;
    }

    public void setRightSpeed(String rightSpeed) {
        this.rightSpeed = rightSpeed;
    }

    public String getRightCCTVId() {
        return rightCCTVId;
    }

    public void setRightCCTVId(String rightCCTVId) {
        this.rightCCTVId = rightCCTVId;
    }

    public String getRightCCTVName() {
        return rightCCTVName;
    }

    public void setRightCCTVName(String rightCCTVName) {
        this.rightCCTVName = rightCCTVName;
    }

    public String getRightCCTVURL() {
        return rightCCTVURL;
    }

    public void setRightCCTVURL(String rightCCTVURL) {
        this.rightCCTVURL = rightCCTVURL;
    }

    public String getRightCmsId() {
        return rightCmsId;
    }

    public void setRightCmsId(String rightCmsId) {
        this.rightCmsId = rightCmsId;
    }

    public String getRightCmsName() {
        return rightCmsName;
    }

    public void setRightCmsName(String rightCmsName) {
        this.rightCmsName = rightCmsName;
    }

    public String getRightCmsMsg() {
        return rightCmsMsg;
    }

    public void setRightCmsMsg(String rightCmsMsg) {
        this.rightCmsMsg = rightCmsMsg;
    }

    public String getRoadSeq() {
        return roadSeq;
    }

    public void setRoadSeq(String roadSeq) {
        this.roadSeq = roadSeq;
    }

    public String getLeftCCTVPreviewImgUrl() {
        return leftCCTVPreviewImgUrl;
    }

    public void setLeftCCTVPreviewImgUrl(String leftCCTVPreviewImgUrl) {
        this.leftCCTVPreviewImgUrl = leftCCTVPreviewImgUrl;
    }

    public String getRightCCTVPreviewImgUrl() {
        return rightCCTVPreviewImgUrl;
    }

    public void setRightCCTVPreviewImgUrl(String rightCCTVPreviewImgUrl) {
        this.rightCCTVPreviewImgUrl = rightCCTVPreviewImgUrl;
    }

    public String getLeftStatus() {
        return leftStatus;
    }

    public void setLeftStatus(String leftStatus) {
        this.leftStatus = leftStatus;
    }

    public String getRightStatus() {
        return rightStatus;
    }

    public void setRightStatus(String rightStatus) {
        this.rightStatus = rightStatus;
    }
}
