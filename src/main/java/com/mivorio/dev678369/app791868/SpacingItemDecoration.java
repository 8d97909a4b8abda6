package com.mivorio.dev678369.app791868;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Space around each grid cell, given at 120 ppi and scaled to the screen's density. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(Context context, float spacingAt120ppi) {
        // For example, 4 at 120 ppi on an xhdpi screen is 4 * 320 / 120 = 10.67, rounded to 11 px.
        spacing = Math.round(spacingAt120ppi * context.getResources().getDisplayMetrics().densityDpi / 120f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        // Every side gets the full spacing, so neighbouring cells end up twice the spacing apart.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
