package tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation;

import java.io.Serializable;
import java.util.List;

/**
 * One answer of the route-planning service: the routes it found.
 */
public class NavigationVo implements Serializable {
	private List<Route> routes;

	public List<Route> getRoutes() {
		return routes;
	}
}
