/*
 * Wraps a single status string from the reminder-change reply, never set here.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

/**
 * 修改到站提醒的回應: status "true" 成功
 */
public class ModifyGetOnReminder {

    private String status;

    public String getStatus() {
        return status;
    }
}
