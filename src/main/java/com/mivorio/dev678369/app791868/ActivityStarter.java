package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.Intent;

/** Opens a screen after the interstitial helper has had its turn. */
final class ActivityStarter {
    private ActivityStarter() {}

    /**
     * The intent is started only from the helper's callback, so the screen opens after the
     * interstitial's turn ends.
     */
    static void start(final Activity activity, final Intent intent) {
        AdHelper.create(activity).showThen(activity, new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
