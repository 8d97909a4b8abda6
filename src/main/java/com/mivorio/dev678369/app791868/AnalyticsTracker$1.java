package com.mivorio.dev678369.app791868;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsTracker$1 implements com.flurry.android.b {
    AnalyticsTracker$1() {}

    /**
     * Stores the package name first, then sends the app_launch event with the same value.
     */
    @Override public final void a() {
        String pkg = "com.mivorio.dev678369.app791868";
        com.flurry.android.a.a("package_name", pkg);
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", pkg);
        com.flurry.android.a.a("app_launch", params);
    }
}
