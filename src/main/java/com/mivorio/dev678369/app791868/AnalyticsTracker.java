/*
 * Static helpers send app events to Flurry only while a Flurry session is active, so calls made
 * before a session starts or after endSession are dropped instead of logged. Each event carries
 * the package name as a parameter.
 */
package com.mivorio.dev678369.app791868;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {


    public static void trackPageView(String activityName) {
        if (FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev678369.app791868");
            // A null or empty activity name leaves out activity_type, so the page_view event then
            // has only package_name.
            if (activityName != null && !activityName.equals("")) {
                params.put("activity_type", activityName);
            }
            FlurryAgent.logEvent("page_view", params);
        }
    }

    public static boolean isEnabled() {
        return FlurryAgent.isSessionActive();
    }

    public static void endSession() {
        if (FlurryAgent.isSessionActive()) {
            FlurryAgent.onEndSession();
        }
    }

    public static void trackBannerAd() {
        if (FlurryAgent.isSessionActive()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev678369.app791868");
            FlurryAgent.logEvent("banner_ad", params);
        }
    }
}
