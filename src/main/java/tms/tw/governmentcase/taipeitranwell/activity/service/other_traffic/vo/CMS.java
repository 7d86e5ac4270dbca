/*
 * Holds a sign's name, the message it shows and its position as strings. With no setters or
 * constructor, only reflective parsing fills them; otherwise they stay null.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo;

import java.io.Serializable;

/**
 * A changeable message sign as the CMS-by-position API returns it.
 */
public class CMS implements Serializable {
    private String cmsName;
    private String cmsMsg;
    private String lat;
    private String lng;

    public String getCmsName() {
        return cmsName;
    }

    public String getCmsMsg() {
        return cmsMsg;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
