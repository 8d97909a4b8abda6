/*
 * Stand-in for the Flurry analytics agent, with the members that this app calls (no reachable
 * registry serves the agent as a jar). There is no analytics service here: the session lives in
 * this process and every event and session value is kept in the Android log under the tag
 * "Flurry", where it can be seen.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    static final String TAG = "Flurry";
    private static boolean sessionRunning = false;

    private FlurryAgent() {}

    public static boolean isSessionActive() {
        return sessionRunning;
    }

    /** Starts a session and tells the listener. */
    public static void onStartSession(FlurryAgentListener listener) {
        sessionRunning = true;
        Log.i(TAG, "session started");
        listener.onSessionStarted();
    }

    public static void addSessionProperty(String key, String value) {
        if (sessionRunning) {
            Log.i(TAG, "session value " + key + "=" + value);
        }
    }

    public static void logEvent(String event, Map<String, String> params) {
        if (sessionRunning) {
            Log.i(TAG, event + " " + params);
        }
    }

    public static void onEndSession() {
        sessionRunning = false;
        Log.i(TAG, "session ended");
    }
}
