/*
 * Base for interstitial-ad helpers: subclasses report availability, load and show the ad and give
 * a callback-timing state, and this class decides when a caller's follow-up Runnable runs relative
 * to the ad. showThen stores the callback; runPendingCallback runs it and then clears it, so once
 * showThen, onAdError or onAdClosed has run it, later triggers find nothing to run. Each of these
 * paths also tells AdManager the interstitial is done. Static fields and a nested receiver hold
 * audio state shared by all helpers.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	boolean adsEnabled = true;
    static AudioItem pendingAudio = null;
    static boolean awaitingAudio = false;

    static Context appContext = null;

	protected abstract boolean isAdAvailable();
	protected abstract boolean tryShow(Activity current);
	protected abstract void load();
	protected abstract boolean isLoaded();
	protected abstract int getState();

    private Runnable pendingCallback;

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ((intent != null) && ("".equals(intent.getAction()))) {
                String actionID = intent.getStringExtra("");
                // Acts only on the Paused state and only while awaitingAudio is set, storing the
                // item from the intent and clearing the flag so that only the first pause is
                // captured.
                switch (AudioService.State.valueOf(actionID)) {
                    case Paused:
                        if (awaitingAudio) {
                            pendingAudio = intent.getParcelableExtra("");
                            awaitingAudio = false;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    static AudioServiceReceiver audioReceiver;

    /**
     * Clearing after the run keeps a second trigger from running the same callback again.
     */
    private void runPendingCallback() {
		if (pendingCallback != null) {
			pendingCallback.run();
			pendingCallback = null;
		}
	}

	/**
	 * getState selects when the callback runs: BEFORE_AD runs it at once, and it also runs
	 * immediately when no ad is available or shown, or when the timing is AFTER_SHOW. ON_CLOSE
	 * and ON_ERROR defer it to the ad callbacks. Returns whether an ad was shown.
	 */
	public final boolean showThen(Activity current, Runnable callback) {
		boolean result = false;

		pendingCallback = callback;
		if (getState() == CallbackTiming.BEFORE_AD) {
            runPendingCallback();
            AdManager.interstitialDone();
		}

		if (isAdAvailable()) {
			result = tryShow(current);
		}
		
		// Was the ad actually shown?
		if (!result || (getState() == CallbackTiming.AFTER_SHOW)) {
            runPendingCallback();
            AdManager.interstitialDone();
		}
		return result;
	}

    protected void onDismissed() {

    }

    /**
     * Both ON_ERROR and ON_CLOSE run the callback here, so a callback waiting for the ad to close
     * still runs when the ad fails.
     */
    protected final void onAdError() {
        if ((getState() == CallbackTiming.ON_ERROR)
                || (getState() == CallbackTiming.ON_CLOSE)) {
            runPendingCallback();
        }
        AdManager.interstitialDone();
    }

    protected final void onAdClosed() {
        if (getState() == CallbackTiming.ON_CLOSE) {
            runPendingCallback();
        }
        AdManager.interstitialDone();
    }
}
