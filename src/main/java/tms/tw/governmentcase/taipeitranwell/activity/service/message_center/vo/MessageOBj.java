/*
 * Holds the two message lists of a reply. Both group types add nothing to GroupBean, so they share
 * one set of fields and differ only in which list holds them. Gson skips transient fields by
 * default, so groupTitle is never filled from the reply even if the key is present.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center.vo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre response: real-time messages (types 0, 1, 5) and traffic/disaster news (types 2, 3, 4).
 */
public class MessageOBj {

    private List<RealtimeGroupBean> realtimeGroup;
    /**
     * Maps the capitalised JSON key to this field; without the annotation Gson would look for
     * "trafficGroups" and the list would stay null.
     */
    @SerializedName("TrafficGroups")
    private List<TrafficGroupsBean> trafficGroups;

    public List<RealtimeGroupBean> getRealtimeGroup() {
        return realtimeGroup;
    }

    public List<TrafficGroupsBean> getTrafficGroups() {
        return trafficGroups;
    }

    public static class RealtimeGroupBean extends GroupBean {
    }

    public static class TrafficGroupsBean extends GroupBean {
    }

    public static class GroupBean {
        private String content;
        private String linkURL;
        private String note;
        private String title;
        private String type;
        private String updateTime;
        /**
         * Never assigned in this class, so a message without images gives null rather than an
         * empty list.
         */
        private ArrayList<String> imgURLs;
        /** Header shown above the group; set by the screen, not sent by the server. */
        private transient String groupTitle;

        public String getContent() {
            return content;
        }

        public String getLinkURL() {
            return linkURL;
        }

        public String getNote() {
            return note;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public ArrayList<String> getImgURLs() {
            return imgURLs;
        }

        public String getGroupTitle() {
            return groupTitle;
        }

        public void setGroupTitle(String groupTitle) {
            this.groupTitle = groupTitle;
        }
    }
}
