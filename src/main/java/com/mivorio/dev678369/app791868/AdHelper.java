package com.mivorio.dev678369.app791868;

import android.app.Activity;

/**
 * The app's interstitial helper. There is no ad service in this build, so no interstitial is ever
 * loaded and showThen runs its callback at once.
 */
public final class AdHelper extends InterstitialHelperBase {
    private final Activity activity;

    private AdHelper(Activity activity) {
        this.activity = activity;
    }

    public static AdHelper create(Activity activity) {
        return new AdHelper(activity);
    }

    /** Shows the interstitial if one is loaded; true when it is on screen. */
    @Override
    protected boolean isAdAvailable() {
        if (adsEnabled && isLoaded() && tryShow(activity)) {
            AdManager.interstitialShowing = true;
            return true;
        }
        return false;
    }

    @Override
    protected boolean tryShow(Activity current) {
        return false;
    }

    @Override
    protected void load() {
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected int getState() {
        return CallbackTiming.ON_CLOSE;
    }
}
