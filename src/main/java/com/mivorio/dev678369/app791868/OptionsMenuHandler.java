package com.mivorio.dev678369.app791868;

import android.content.Context;

/** The options menu's shared entries. */
final class OptionsMenuHandler {
    /** This app has no settings screen. */
    static final int NO_SETTINGS = -1;

    private OptionsMenuHandler() {}

    /** The position of the settings entry in the options menu, or NO_SETTINGS. */
    static int getSettingsIndex(Context context) {
        return NO_SETTINGS;
    }
}
