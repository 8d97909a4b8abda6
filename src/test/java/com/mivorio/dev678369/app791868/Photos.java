/*
 * Helpers the Robolectric tests share for comparing the app with its bundled assets. They read the
 * photo arrays from resources, read streams and assets into bytes, and sample the centre pixel of
 * a bitmap or drawable. They also compare two colours loosely, poll the main looper until a
 * condition holds, and swap an activity's resources so one photo_files entry is empty. Asset paths
 * are ROOT followed by a photo_files entry.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests compare the screens with: the photos' assets, their bytes and their colours. */
final class Photos {
    static final String ROOT = "Gallery149118/gallery_791868_678369_149118/";

    private Photos() {}

    static String[] files(Context context, int arrayRes) {
        return context.getResources().getStringArray(arrayRes);
    }

    /** Gives the activity resources whose photo_files entry at the position is empty. */
    static void emptyPhotoEntry(Activity activity, final int position) {
        Resources real = activity.getResources();
        // The subclass reuses the real assets, metrics and configuration and alters only
        // photo_files, so titles and every other array come back unchanged.
        Resources withEmptyEntry = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String[] getStringArray(int id) {
                String[] entries = super.getStringArray(id);
                if (id == R.array.Gallery149118_photo_files) {
                    // position must lie inside the array, or this throws
                    // ArrayIndexOutOfBoundsException on the lookup.
                    entries[position] = new String();
                }
                return entries;
            }
        };
        // Written straight into the field behind ContextThemeWrapper.getResources, so the
        // activity's own lookups see the altered array while the application context keeps the
        // real one.
        ReflectionHelpers.setField(ContextThemeWrapper.class, activity, "mResources", withEmptyEntry);
    }

    static byte[] read(InputStream in) throws IOException {
        // try-with-resources closes the stream that was passed in, on success or failure. An empty
        // stream gives a zero-length array.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    static byte[] assetBytes(Context context, String path) throws IOException {
        return read(context.getAssets().open(path));
    }

    /** The colour at the centre of the asset, where its shape is. */
    static int assetColour(Context context, String path) throws IOException {
        return centre(BitmapFactory.decodeStream(context.getAssets().open(path)));
    }

    static int centre(Drawable drawable) {
        // Anything but a BitmapDrawable fails here, since only a bitmap can be sampled.
        assertTrue("a decoded bitmap", drawable instanceof BitmapDrawable);
        return centre(((BitmapDrawable) drawable).getBitmap());
    }

    private static int centre(Bitmap bitmap) {
        // Integer halves pick the middle pixel, e.g. (320, 240) for a 640 x 480 bitmap and (0, 0)
        // for a 1 x 1 bitmap.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    static void assertSameColour(int expected, int actual) {
        // Sums the red, green and blue differences and leaves alpha out. #808080 against #8A8080
        // gives 10 and passes; any sum of 30 or more fails.
        int distance = Math.abs(Color.red(expected) - Color.red(actual))
                + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        // The message masks alpha off so both colours print as six hex digits.
        assertTrue(String.format("#%06X is not #%06X", actual & 0xFFFFFF, expected & 0xFFFFFF), distance < 30);
    }

    /** Runs the main looper, where the image loader's decodes arrive, until done holds (5 s at most). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs up to 500 rounds of a 10 ms sleep plus idling the main looper, so queued results
        // get delivered. The final assert fails with "timed out" if the condition still does not
        // hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
