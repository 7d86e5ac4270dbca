package tms.tw.governmentcase.taipeitranwell.vim.util;

/**
 * Remembers when a screen was (re)started.
 */
public class VITimerTool {
    private long startTime;

    public void setStart() {
        startTime = System.currentTimeMillis();
    }
}
