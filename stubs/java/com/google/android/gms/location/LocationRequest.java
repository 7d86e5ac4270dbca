// Stand-in for Play services' LocationRequest: keeps the priority, intervals and distance the code asks for.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = 102, granularity; // 102: balanced power and accuracy
    long intervalMillis = 3600000, minUpdateIntervalMillis = 600000;
    float minUpdateDistanceMeters;
    boolean waitForAccurateLocation;

    public static LocationRequest create() { return new LocationRequest(); }

    /**
     * No value is checked here, while Play services rejects an unknown priority or a negative
     * interval with IllegalArgumentException.
     */
    public LocationRequest setPriority(int v) { priority = v; return this; }
    public LocationRequest setInterval(long v) { intervalMillis = v; return this; }
    public LocationRequest setFastestInterval(long v) { minUpdateIntervalMillis = v; return this; }

    public static final class Builder {
        private final LocationRequest r = new LocationRequest();

        public Builder(int priority, long intervalMillis) {
            r.priority = priority;
            r.intervalMillis = r.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateDistanceMeters(float v) { r.minUpdateDistanceMeters = v; return this; }
        public Builder setGranularity(int v) { r.granularity = v; return this; }
        public Builder setWaitForAccurateLocation(boolean v) { r.waitForAccurateLocation = v; return this; }

        public LocationRequest build() {
            LocationRequest c = new LocationRequest();
            c.priority = r.priority;
            c.granularity = r.granularity;
            c.intervalMillis = r.intervalMillis;
            c.minUpdateIntervalMillis = r.minUpdateIntervalMillis;
            c.minUpdateDistanceMeters = r.minUpdateDistanceMeters;
            c.waitForAccurateLocation = r.waitForAccurateLocation;
            return c;
        }
    }
}
