package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An ad network in FallbackManager's order. There is no ad service in this build, so a network
 * loads nothing unless it says otherwise: every request reports a failed load.
 */
public abstract class FallbackNetwork extends NetworkSource {
    /** The manager that chose this network, to report back to. */
    FallbackCallback owner;
    boolean active;

    protected boolean loadInto(Activity activity, View container) {
        // false means a failed load.
        return false;
    }

    protected boolean isLoaded() {
        return false;
    }

    protected int getPriority() {
        return 0;
    }

    /** Asks for a banner into the container; false when none loads. */
    public boolean loadBanner(Activity activity, ViewGroup container, int id) {
        // Returning false makes AdManager hand the layout to the next fallback network, and no
        // banner is counted.
        return false;
    }
}
