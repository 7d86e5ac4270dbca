package tms.tw.governmentcase.taipeitranwell;

/**
 * One stop of a route as the route screen shows it: its name, the arrival time (minutes, or the
 * negative codes of tool.getArrivalStrs) and its text, and the bus at it, if any.
 */
public class _StopInfo {
	public String StopName = "";
	public Integer ArrivalTime = -1;
	public String ArrivalStr = "";
	public String BusLicense = "";
	public boolean hasbus = false;
	public boolean isLow = false;
}
