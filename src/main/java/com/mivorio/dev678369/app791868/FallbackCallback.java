package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.view.View;

/** Told how a banner load went: the next network is tried after a failure, the order restarts after a success. */
public interface FallbackCallback {
    /**
     * Called after a failed load, with the view that the next network should fill.
     */
    void getNextFallbackNetwork(Activity activity, View adView);

    void resetFallbackIndex();
}
