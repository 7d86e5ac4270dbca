package tms.tw.governmentcase.taipeitranwell.transfer.vo.GoogleAddressVo;

import java.io.Serializable;

/**
 * The north-east corner of a Viewport. Viewport only holds it; no caller reads a corner's values.
 */
public class Northeast2 implements Serializable {
}
