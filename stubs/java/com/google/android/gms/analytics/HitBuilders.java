// Stand-in for Google Analytics v4's HitBuilders: AppViewBuilder builds an empty hit for Tracker.send().
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public Map<String, String> build() { return new HashMap<>(); }
    }
}
