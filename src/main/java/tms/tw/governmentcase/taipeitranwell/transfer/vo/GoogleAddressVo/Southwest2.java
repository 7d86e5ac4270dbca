package tms.tw.governmentcase.taipeitranwell.transfer.vo.GoogleAddressVo;

import java.io.Serializable;

/**
 * The south-west corner of a Viewport: its latitude and longitude.
 */
public class Southwest2 implements Serializable {

	private double lat;
	private double lng;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
