/*
 * Serializable outcome of a location search: a success flag, an error message and the list of
 * found locations.
 */
package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.io.Serializable;
import java.util.List;

public class SearchLocationResult implements Serializable {
    /**
     * A Boolean wrapper, so it is null until set and callers must check it before unboxing.
     */
    private Boolean IsSuccess;
    private String ErrorMsg;
    private List<SearchLocation> Locations;

    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        IsSuccess = success;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }

    public List<SearchLocation> getLocations() {
        return Locations;
    }

    public void setLocations(List<SearchLocation> locations) {
        Locations = locations;
    }
}
