package com.mivorio.dev678369.app791868;

import android.app.Activity;

/**
 * The app's interstitial helper. There is no ad service in this build, so no interstitial is ever
 * loaded and showThen runs its callback at once.
 */
public final class AdHelper extends InterstitialHelperBase {
    private AdHelper() {}

    /** The interstitial helper of an activity's screen. */
    public static AdHelper create(Activity activity) {
        return new AdHelper();
    }

    /** Whether ads are on and an interstitial is loaded. */
    @Override
    protected boolean isAdAvailable() {
        // isLoaded always returns false here, so no ad is ever available, whatever adsEnabled
        // says.
        return adsEnabled && isLoaded();
    }

    /** Shows the loaded interstitial over the activity; true when it is on screen. */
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
        // ON_CLOSE makes the callback wait for a close or a failure; with no ad available it runs
        // at once.
        return CallbackTiming.ON_CLOSE;
    }
}
