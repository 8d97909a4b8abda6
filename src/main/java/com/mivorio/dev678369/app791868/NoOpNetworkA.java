/*
 * A fallback network that never loads anything: loadInto, isLoaded and loadBanner all return false
 * and its priority is 0, so callers always see it as unloaded.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpNetworkA extends FallbackNetwork {
    @Override
    protected final boolean loadInto(Activity activity, View container) {
        // No-op ad network - never loads anything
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
