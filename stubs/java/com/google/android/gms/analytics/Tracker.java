// Stand-in for Google Analytics v4's Tracker: keeps the screen name; send() goes nowhere (no network).
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void setScreenName(String name) { screenName = name; }

    public void send(Map<String, String> hit) {}
}
