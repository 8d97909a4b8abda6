/*
 * Stand-in for the Flurry analytics agent, under the shrunk names that this app calls (no reachable
 * registry serves them). There is no analytics service here: the session lives in this process and
 * every event and session value is kept in the Android log under the tag "Flurry", where it can
 * be seen. a() tells whether a session runs, a(listener) starts one and tells the listener,
 * a(key, value) records a session value, a(event, params) logs an event, b() ends the session.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class a {
    static final String TAG = "Flurry";
    private static boolean sessionRunning = false;

    private a() {}

    public static boolean a() {
        return sessionRunning;
    }

    public static void a(b listener) {
        sessionRunning = true;
        Log.i(TAG, "session started");
        listener.a();
    }

    public static void a(String key, String value) {
        if (sessionRunning) {
            Log.i(TAG, "session value " + key + "=" + value);
        }
    }

    public static void a(String event, Map<String, String> params) {
        if (sessionRunning) {
            Log.i(TAG, event + " " + params);
        }
    }

    public static void b() {
        sessionRunning = false;
        Log.i(TAG, "session ended");
    }
}
