/*
 * Wraps a single status string that nothing in this class sets.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

/**
 * 設定上車/下車提醒的回應: status "true" 成功
 */
public class GetOnRemind {

    private String status;

    public String getStatus() {
        return status;
    }
}
