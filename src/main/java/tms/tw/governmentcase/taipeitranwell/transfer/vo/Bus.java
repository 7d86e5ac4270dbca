package tms.tw.governmentcase.taipeitranwell.transfer.vo;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.ResultTravelPlan;

/**
 * A bus of a route point (the trip planner's ResultTravelPlan.Bus), read through getters. A saved
 * trip travels in a Bundle, so its fields, held by a class that is not Serializable, are written
 * here.
 */
public class Bus extends ResultTravelPlan.Bus implements Serializable {

    public String getFormStation() {
        return FormStation;
    }

    public String getCarNo() {
        return CarNo;
    }

    public String getTime() {
        return Time;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(FormStation);
        out.writeObject(CarNo);
        out.writeObject(Time);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        FormStation = (String) in.readObject();
        CarNo = (String) in.readObject();
        Time = (String) in.readObject();
    }
}
