package com.mivorio.dev678369.app791868;

/** When InterstitialHelperBase.showThen runs its callback, as an interstitial helper's getState says. */
final class CallbackTiming {
    /** At once, before any ad. */
    static final int BEFORE_AD = 0;
    /** As soon as the ad is shown. */
    static final int AFTER_SHOW = 1;
    /** When the ad is closed, or fails. */
    static final int ON_CLOSE = 2;
    /** Only when the ad fails. */
    static final int ON_ERROR = 3;

    /**
     * Never instantiated; getState returns one of the four constants, and the test covers each of
     * them.
     */
    private CallbackTiming() {}
}
