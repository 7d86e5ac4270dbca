package tms.tw.governmentcase.taipeitranwell.transfer.vo.GoogleAddressVo;

import java.io.Serializable;

/**
 * The south-west corner of a Viewport. Viewport only holds it; no caller reads a corner's values.
 */
public class Southwest2 implements Serializable {
}
