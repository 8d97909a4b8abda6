/*
 * Stand-in for the Android support library's FragmentManager (no reachable registry serves the
 * support library under the names this app calls). It wraps the activity's framework
 * android.app.FragmentManager, which does the work.
 */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
