/*
 * Holds app-wide notification switches as public static ints, each starting at 0.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

public class SettingParm {//通知設定
    public static int RailSwitch = 0;
    public static int BikeSwitch = 0;
    public static int BusSwitch = 0;
    public static int MRTSwitch = 0;
    public static int MsgSwitch = 0;
    public static int TransitSwitch = 0;
}
