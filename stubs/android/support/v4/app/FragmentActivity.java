/*
 * Stand-in for the Android support library's FragmentActivity (no reachable registry serves the
 * support library under the names this app calls): a framework Activity whose support fragment
 * manager is its own android.app.FragmentManager.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // A new wrapper each call; the library returns one manager.
        return new FragmentManager(getFragmentManager());
    }
}
