/*
 * Holds compile-time switches and the bus-dynamics refresh interval, which at 25000 ms is 25
 * seconds.
 */
package tms.tw.governmentcase.taipeitranwell.vim.util;

public class VISetting {

    // VI開關
    public static final boolean NO_300M_LIMIT = false; // 只收尾300公尺以內的Beacon設定

    // 公車動態更新時間
    // 60000 = 1 min
    public static final int BUS_DYNAMICS_UPDATE_TIME = 25000;

}
