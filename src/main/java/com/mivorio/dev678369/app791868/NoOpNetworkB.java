/*
 * Another FallbackNetwork that does no work: both load methods and isLoaded return false and
 * getPriority returns 0, so it never reports an ad as shown.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNetworkB extends FallbackNetwork {
    @Override
    protected final boolean loadInto(Activity activity, View container) {
        // Another no-op network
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
