package tms.tw.governmentcase.taipeitranwell.transfer.vo.bus;

/**
 * An event of the device's calendar: when it starts (ms since 1970) and where.
 */
public class CalendarVo {
	private final long startDate;
	private final String location;

	public CalendarVo(long startDate, String location) {
		this.startDate = startDate;
		this.location = location;
	}

	public long getStartDate() {
		return startDate;
	}

	public String getLocation() {
		return location;
	}
}
