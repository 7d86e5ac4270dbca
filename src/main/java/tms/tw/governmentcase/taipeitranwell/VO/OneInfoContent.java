/*
 * Serializable holder of four strings: address, canBorrow, canStopped and updateTime. They are
 * read and written only through plain getters and setters, with no parsing or checking, so
 * numeric-looking values stay text.
 */
package tms.tw.governmentcase.taipeitranwell.VO;

import java.io.Serializable;

public class OneInfoContent implements Serializable{
    private String address;
    private String canBorrow;
    private String canStopped;
    private String updateTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCanBorrow() {
        return canBorrow;
    }

    public void setCanBorrow(String canBorrow) {
        this.canBorrow = canBorrow;
    }

    public String getCanStopped() {
        return canStopped;
    }

    public void setCanStopped(String canStopped) {
        this.canStopped = canStopped;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
