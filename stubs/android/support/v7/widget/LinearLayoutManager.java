/*
 * Stand-in for the Android support library's LinearLayoutManager (no reachable registry serves the
 * support library under the names this app calls): a single column for the RecyclerView stand-in.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        super(1);
    }
}
