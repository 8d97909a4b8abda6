package com.mivorio.dev678369.app791868;

import android.app.Activity;

/** An ad network that follows the lifecycle of the screen that shows its ads. */
public abstract class NetworkSource {
    void onStart(Activity activity) {
    }

    void onPause(Activity activity) {
    }

    void onStop(Activity activity) {
    }
}
