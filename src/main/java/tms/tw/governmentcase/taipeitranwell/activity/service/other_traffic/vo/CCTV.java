/*
 * Carries one camera's id, name, position and the addresses of its live stream and preview image.
 * Latitude and longitude are strings, so a map caller must parse them. They and the road type have
 * no setters and are filled only from the parsed response, while the id, the name and both
 * addresses can also be set in code.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

import java.io.Serializable;

/**
 * A traffic camera as the CCTV-by-position API returns it; passed between screens as a
 * Serializable extra.
 */
public class CCTV implements Serializable {
    private String cctvId;
    private String cctvName;
    private String lat;
    private String lng;
    private String roadType;
    private String videoStreamURL;
    private String videoPreviewImgUrl;

    public String getCctvId() {
        return cctvId;
    }

    public void setCctvId(String cctvId) {
        this.cctvId = cctvId;
    }

    public String getCctvName() {
        return cctvName;
    }

    public void setCctvName(String cctvName) {
        this.cctvName = cctvName;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getRoadType() {
        return roadType;
    }

    public String getVideoStreamURL() {
        return videoStreamURL;
    }

    public void setVideoStreamURL(String videoStreamURL) {
        this.videoStreamURL = videoStreamURL;
    }

    public String getVideoPreviewImgUrl() {
        return videoPreviewImgUrl;
    }

    public void setVideoPreviewImgUrl(String videoPreviewImgUrl) {
        this.videoPreviewImgUrl = videoPreviewImgUrl;
    }
}
