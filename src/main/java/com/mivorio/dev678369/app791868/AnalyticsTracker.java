package com.mivorio.dev678369.app791868;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {


    public static void trackPageView(String activityName) {
        // Every call checks this first, so while it returns false nothing is sent.
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev678369.app791868");
            // Empty or null names are left out, so the event then carries only package_name.
            if (activityName != null && activityName.equals("") == false) {
                params.put("activity_type", activityName);
            }
            com.flurry.android.a.a("page_view", params);
        }
    }

    public static boolean isEnabled() {
        return com.flurry.android.a.a();
    }

    public static void endSession() {
        // The session is only ended when the check above passes.
        if (com.flurry.android.a.a()) {
            com.flurry.android.a.b();
        }
    }

    public static void trackBannerAd() {
        if (com.flurry.android.a.a()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("package_name", "com.mivorio.dev678369.app791868");
            com.flurry.android.a.a("banner_ad", params);
        }
    }
}
