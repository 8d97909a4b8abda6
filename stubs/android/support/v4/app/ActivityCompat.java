/*
 * Stand-in for the Android support library's ActivityCompat (no reachable registry serves the
 * support library under the names this app calls). It hands each call on to the framework's
 * Activity, which asks for permissions itself from API 23 on.
 */
package android.support.v4.app;

import android.app.Activity;

public final class ActivityCompat {
    private ActivityCompat() {}

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Needs API 23, unlike ActivityCompat.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
