package tms.tw.governmentcase.taipeitranwell.transfer.vo.bus;

/**
 * A stop of a route with its time and direction (1 go, 2 back), or a bus with its id, type and
 * the number of the stop it is at.
 */
public class BusVo {
	public String busId;
	public String busType;
	public String busStationNumber;
	public int goOrBack;
	public String stopName;
	public String stopTime;

	public String getBusId() {
		return busId;
	}

	public void setBusId(String busId) {
		this.busId = busId;
	}

	public String getBusType() {
		return busType;
	}

	public void setBusType(String busType) {
		this.busType = busType;
	}

	public String getBusStationNumber() {
		return busStationNumber;
	}

	public void setBusStationNumber(String busStationNumber) {
		this.busStationNumber = busStationNumber;
	}

	public int getGoOrBack() {
		return goOrBack;
	}

	public void setGoOrBack(int goOrBack) {
		this.goOrBack = goOrBack;
	}

	public String getStopName() {
		return stopName;
	}

	public void setStopName(String stopName) {
		this.stopName = stopName;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}
}
