/*
 * Carries one bus route's descriptive data as plain strings: its id, its name, its departure and
 * destination terminals, each of those three text fields paired with an English form, and city,
 * direction and a favourite-station value. Objects are built through one ten-argument constructor
 * and can be changed afterwards field by field through setters. It implements Serializable, and
 * since every field is a String the whole object can go through Java serialization with no custom
 * handling.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo;

import java.io.Serializable;

/**
 * 所有Bus路線資訊
 */
public class AllBusRoutesInfo implements Serializable {

    /**
     * Every field is nullable and unchecked; no getter supplies a default, so callers must handle
     * null themselves.
     */
    private String routeID;
    private String routeName;
    private String routeNameEn;
    private String departure;
    private String departureEn;
    private String destination;
    private String destinationEn;
    /**
     * City and direction are kept as free-form strings; nothing here limits them to a fixed set of
     * values.
     */
    private String city;
    private String direction;
    private String favStation;


    /**
     * All ten parameters are Strings taken by position, so swapping two arguments, such as
     * departure and departureEn, still compiles and silently stores them in the wrong fields.
     */
    public AllBusRoutesInfo(String routeID, String routeName, String routeNameEn, String departure,
                            String departureEn, String destination, String destinationEn, String city, String direction, String favStation) {
        this.routeID = routeID;
        this.routeName = routeName;
        this.routeNameEn = routeNameEn;
        this.departure = departure;
        this.departureEn = departureEn;
        this.destination = destination;
        this.destinationEn = destinationEn;
        this.city = city;
        this.direction = direction;
        this.favStation = favStation;
    }

    /**
     * Getters return the stored reference as is, and setters replace one field in place without
     * trimming or validating, so empty strings and nulls are kept exactly as given.
     */
    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getRouteID() {
        return routeID;
    }

    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteNameEn() {
        return routeNameEn;
    }

    public void setRouteNameEn(String routeNameEn) {
        this.routeNameEn = routeNameEn;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getDepartureEn() {
        return departureEn;
    }

    public void setDepartureEn(String departureEn) {
        this.departureEn = departureEn;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestinationEn() {
        return destinationEn;
    }

    public void setDestinationEn(String destinationEn) {
        this.destinationEn = destinationEn;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFavStation() {
        return favStation;
    }

    public void setFavStation(String favStation) {
        this.favStation = favStation;
    }
}
