/*
 * Stand-in for the Android support library's GridLayoutManager (no reachable registry serves the
 * support library under the names this app calls): the column count for the RecyclerView stand-in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
