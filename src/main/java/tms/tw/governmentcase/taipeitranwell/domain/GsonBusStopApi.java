package tms.tw.governmentcase.taipeitranwell.domain;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusStop;

/**
 * The type Gson bus stop api.
 */
public class GsonBusStopApi {

    /**
     * The Result.
     */
    public List<BusStop> result = new ArrayList<>();
}
