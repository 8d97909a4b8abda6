/*
 * Drives the photo pager activity under Robolectric and checks what it shows and how it reacts.
 * The tests look at the current item, the title on the page laid out at the scroll position, and a
 * decoded image whose centre colour matches the asset's. They also cover a fling, the captions
 * toggle and recreation. pager opens the activity with or without an index extra and is reused by
 * ShareTest and WallpaperTest. assertShowsPhoto, built on currentPage, is the shared check here.
 */
package com.mivorio.dev678369.app791868;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PagerTest {

    /**
     * Passing -1 leaves the index_position extra out, so the activity gets no index at all.
     * setup() takes the activity through create, start, resume and visible before the controller
     * is returned.
     */
    static ActivityController<Gallery149118_Content> pager(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery149118_Content.class);
        if (index != -1) {
            intent.putExtra("index_position", index);
        }
        return Robolectric.buildActivity(Gallery149118_Content.class, intent).setup();
    }

    /** The page that the pager shows: the one laid out where the pager is scrolled to. */
    static View currentPage(Gallery149118_Content content) {
        PhotoViewPager pager = content.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A child counts only if it has been laid out, with a width above 0, and its left edge
            // equals the horizontal scroll, so it starts where the viewport starts. Null comes
            // back when no child matches.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    static void assertShowsPhoto(Gallery149118_Content content, int index) throws Exception {
        assertEquals(index, content.pager.getCurrentItem());
        View page = currentPage(content);
        assertNotNull(page);
        String title = Photos.files(content, R.array.Gallery149118_photo_titles)[index];
        assertEquals(title, ((TextView) page.findViewById(R.id.title)).getText().toString());
        ImageView photo = page.findViewById(R.id.photo);
        // The decoded image reaches the view through the main looper, so this polls until the view
        // has a drawable before its colour is read.
        Photos.waitFor(() -> photo.getDrawable() != null);
        String file = Photos.files(content, R.array.Gallery149118_photo_files)[index];
        // Compares the centre pixel of the shown drawable with the centre pixel of the full-size
        // asset, so a downscaled decode still passes.
        Photos.assertSameColour(Photos.assetColour(content, Photos.ROOT + file), Photos.centre(photo.getDrawable()));
    }

    @Test
    public void opensAtIndexPositionAndTurnsOnAFling() throws Exception {
        Gallery149118_Content content = pager(1).get();
        assertShowsPhoto(content, 1);

        PhotoViewPager view = content.findViewById(R.id.pager);
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // A leftward swipe: x falls through 600, 540, 440 and 300 in 10 ms steps, sent as DOWN,
        // two MOVEs and UP. A finger moving left asks for the next page, so item 1 should turn to
        // 2.
        float[] xs = {600, 540, 440, 300};
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, xs[i], y, 0));
        }
        assertShowsPhoto(content, 2);
        // pendingTarget must be left null once the turn has finished.
        assertNull(view.pendingTarget);
    }

    @Test
    public void photosDecodeInGlideConfigurationsFormatWithinTheTextureLimits() {
        TextureLimits.maxWidth = 200;
        TextureLimits.maxHeight = 100;
        try {
            // photo_01.jpg is 640 x 480.
            Bitmap bitmap = ImageLoader.getInstance(RuntimeEnvironment.getApplication())
                    .decode(Photos.ROOT + "photo_01.jpg").getBitmap();
            // The decode must come out as ARGB_8888.
            assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
            // 640 x 480 down to 80 x 60 is one eighth on both sides, which keeps 4:3 and fits
            // within 200 x 100. One quarter, 160 x 120, would still be over the height of 100.
            assertEquals(80, bitmap.getWidth());
            assertEquals(60, bitmap.getHeight());
        } finally {
            // The limits are static, so they are set back to 0 here even when an assertion fails.
            TextureLimits.maxWidth = 0;
            TextureLimits.maxHeight = 0;
        }
    }

    @Test
    public void startsAtTheFirstPhotoWithoutIndexPosition() throws Exception {
        // With -1 no index_position extra is sent, so the pager is expected at item 0.
        assertShowsPhoto(pager(-1).get(), 0);
    }

    @Test
    public void captionsStartHiddenAndTheirStateSurvivesRecreation() {
        ActivityController<Gallery149118_Content> controller = pager(1);
        Gallery149118_Content content = controller.get();
        RoboMenu menu = new RoboMenu(content);
        content.onCreateOptionsMenu(menu);
        // Captions have no entry in the options menu, while wallpaper and share do, so the toggle
        // below is reached by selecting an item with the captions id directly.
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.share));
        assertEquals(View.GONE, currentPage(content).findViewById(R.id.caption).getVisibility());

        content.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertEquals(View.VISIBLE, currentPage(content).findViewById(R.id.caption).getVisibility());

        // recreate() destroys the activity and builds a new one from its saved state, so content
        // is fetched again. Both the item and the shown caption must come through.
        content = controller.recreate().get();
        assertEquals(1, content.pager.getCurrentItem());
        assertEquals(View.VISIBLE, currentPage(content).findViewById(R.id.caption).getVisibility());
    }
}
