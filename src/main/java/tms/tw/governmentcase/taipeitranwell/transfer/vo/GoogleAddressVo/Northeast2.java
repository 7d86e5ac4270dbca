package tms.tw.governmentcase.taipeitranwell.transfer.vo.GoogleAddressVo;

import java.io.Serializable;

/**
 * The north-east corner of a Viewport: its latitude and longitude.
 */
public class Northeast2 implements Serializable {

	private double lat;
	private double lng;

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}
}
