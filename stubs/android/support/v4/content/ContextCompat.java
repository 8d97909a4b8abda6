/*
 * Stand-in for the Android support library's ContextCompat (no reachable registry serves the
 * support library under the names this app calls). It hands the check on to the framework.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // API 23+, unlike ContextCompat.
        return context.checkSelfPermission(permission);
    }
}
