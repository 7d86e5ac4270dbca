package tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation;

import java.io.Serializable;
import java.util.List;

/**
 * One planned route: its stops in order, the lines between them (line j leaves stop j) and its
 * whole travel time in minutes.
 */
public class Route implements Serializable {
	private List<Point> points;
	private List<Line> lines;
	private int sum_period;

	public List<Point> getPoints() {
		return points;
	}

	public List<Line> getLines() {
		return lines;
	}

	public int getSum_period() {
		return sum_period;
	}
}
