/*
 * A Flurry listener that, when a session starts, attaches the package name as a session property
 * and logs an app_launch event carrying that same name.
 */
package com.mivorio.dev678369.app791868;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;

import java.util.HashMap;
import java.util.Map;

final class SessionStartListener implements FlurryAgentListener {
    SessionStartListener() {}

    @Override public final void onSessionStarted() {
        String pkg = "com.mivorio.dev678369.app791868";
        FlurryAgent.addSessionProperty("package_name", pkg);
        Map<String, String> params = new HashMap<String, String>();
        params.put("package_name", pkg);
        FlurryAgent.logEvent("app_launch", params);
    }
}
