package tms.tw.governmentcase.taipeitranwell.VO;

import java.io.Serializable;
import java.util.List;

/**
 * The data format of the parsed message list response.
 */
public class GetMessageResult implements Serializable {
    /**
     * Return success or not
     */
    public boolean IsSuccess;
    /**
     * If failed, the error message
     */
    public String ErrorMsg;
    /**
     * The list of categories, content will be queried via key
     */
    public List<MessageGroup> RealTimeGroups;
    /**
     * Same shape as RealTimeGroups.
     */
    public List<MessageGroup> TrafficGroups;

    /**
     * An category
     */
    public static class MessageGroup implements Serializable
    {
        /** The display name of this category */
        public String Type;
        /** The display color of this category */
        public String Color;
        /** The display font color of this category*/
        public String FontColor;
        /** Sort type*/
        public int Sort;
        /** The message list*/
        public List<Messages> Content;
    }

    /**
     * Notification message
     */
    public static class Messages implements Serializable
    {
        /**
         * This is the only constructor, so code that builds a Messages must supply all four
         * values.
         */
        public Messages(int sort, String title, String dateTime, String key) {
            Sort = sort;
            Title=title;
            DateTime = dateTime;
            Key=key;
        }

        /**
         * Sort type
         */
        public int Sort;
        /**
         * Message title
         */
        public String Title;
        /**
         * Message content publish time
         */
        public String DateTime;
        /**
         * The key to be used to query content
         */
        public String Key;
    }
}
