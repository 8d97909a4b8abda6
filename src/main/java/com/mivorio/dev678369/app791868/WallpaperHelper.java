package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.Intent;

/**
 * How a photo becomes the wallpaper where the "set as" chooser is not the way: whether the chooser
 * is preferred anyway, and the alternative for when no app takes the photo. This build prefers no
 * chooser and offers no alternative, so the photo then goes straight to WallpaperManager.
 */
final class WallpaperHelper {
    /**
     * Both are false, so the photo goes to WallpaperManager.
     */
    private static final boolean CHOOSER_PREFERRED = false;
    private static final boolean FALLBACK_ENABLED = false;

    private WallpaperHelper() {}

    static boolean isChooserPreferred() {
        return CHOOSER_PREFERRED;
    }

    static boolean hasFallback() {
        return FALLBACK_ENABLED;
    }

    /** The alternative: the system's own wallpaper picker. */
    static void showFallback(Activity activity) {
        // ACTION_SET_WALLPAPER in a chooser lists the installed wallpaper pickers.
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER),
                activity.getString(R.string.set_as_chooser_title)));
    }
}
