package tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation;

import java.io.Serializable;

/**
 * One leg between two stops. category 0 is a walk, whose schedule is its length in metres;
 * 1101, 1103 and 1107 are buses, 1102 MRT, 1104 train, 1105 high-speed rail. Times are minutes.
 */
public class Line implements Serializable {
	private String name;
	private int category;
	private int schedule;
	private int waiting_time;
	private int period;

	public String getName() {
		return name;
	}

	public int getCategory() {
		return category;
	}

	public int getSchedule() {
		return schedule;
	}

	public int getWaiting_time() {
		return waiting_time;
	}

	public int getPeriod() {
		return period;
	}
}
