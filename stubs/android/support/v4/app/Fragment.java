/*
 * Stand-in for the Android support library's Fragment (no reachable registry serves the support
 * library under the names this app calls): the framework's own android.app.Fragment does the work.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
