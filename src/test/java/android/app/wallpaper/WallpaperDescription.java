/*
 * Test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 type in its
 * method signatures, and SDK 35's android-all lacks it, so WallpaperManager cannot load without it.
 * Nothing creates or reads one on SDK 35.
 */
package android.app.wallpaper;

/**
 * Empty on purpose; only its name has to resolve for the shadow to load.
 */
public final class WallpaperDescription {
}
