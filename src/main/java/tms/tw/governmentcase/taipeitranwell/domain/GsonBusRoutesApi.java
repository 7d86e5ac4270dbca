package tms.tw.governmentcase.taipeitranwell.domain;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.room.bus_table.BusTable;

/**
 * The type Gson bus routes api.
 */
public class GsonBusRoutesApi {

    /**
     * The Result.
     */
    public List<BusTable> result;
}
