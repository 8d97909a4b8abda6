/*
 * A FallbackNetwork that reports failure everywhere: loadInto, loadBanner and isLoaded return
 * false, and getPriority gives 0 for view lookup.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNetworkD extends FallbackNetwork {
    @Override
    protected final boolean loadInto(Activity activity, View container) {
        return false;
    }

    @Override
    protected final boolean isLoaded() {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }

    @Override
    public final boolean loadBanner(Activity activity, ViewGroup container, int id) {
        return false;
    }
}
