/*
 * Drives the photo grid under Robolectric at 360 by 640 dp, xhdpi, which is 720 by 1280 px, and
 * checks it against the photo list in R.array.Gallery149118_photo_index_files, read through
 * Photos. The checks cover the cell count, the layout against the display, the pixels that each
 * thumbnail ends with, and the intent that a tap sends to the pager screen. startGallery builds a
 * new grid screen on each call, so a qualifier change made in a test applies to the screens that
 * the test builds afterwards.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GalleryTest {

    static Gallery149118 startGallery() {
        return Robolectric.buildActivity(Gallery149118.class).setup().get();
    }

    @Test
    public void launcherOpensTheGridWithOneCellPerPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Gallery149118.class.getName(), launch.getComponent().getClassName());

        Activity activity = Robolectric.buildActivity(Gallery149118.class, launch).setup().get();
        GridView grid = activity.findViewById(R.id.recycler);
        int photos = Photos.files(context, R.array.Gallery149118_photo_index_files).length;
        assertEquals(photos, grid.getCount());
        // A child count equal to the photo count means that every cell is laid out at once on this
        // screen.
        assertEquals(photos, grid.getChildCount());
    }

    @Test
    public void columnsAndSpacingFollowTheDisplay() {
        // 720 x 1280 px: a third of the shorter side fits 3 columns exactly.
        GridView grid = startGallery().findViewById(R.id.recycler);
        assertEquals(3, grid.getNumColumns());
        // 4 px at 120 ppi is 10.67 px at 320 ppi.
        assertEquals(11, grid.getChildAt(0).getPaddingLeft());

        // 1280 x 720 px: 1280 / 240 = 5.33 columns round up to 6.
        RuntimeEnvironment.setQualifiers("+land");
        grid = startGallery().findViewById(R.id.recycler);
        assertEquals(6, grid.getNumColumns());
    }

    @Test
    public void thumbnailsShowTheirOwnPhotos() throws Exception {
        Gallery149118 gallery = startGallery();
        final GridView grid = gallery.findViewById(R.id.recycler);
        String[] thumbnails = Photos.files(gallery, R.array.Gallery149118_photo_index_files);
        for (int i = 0; i < thumbnails.length; i++) {
            final ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            // Decodes run on ImageLoader's background thread, so the test waits for a drawable,
            // then compares its centre pixel with the asset's colour.
            Photos.waitFor(() -> thumbnail.getDrawable() != null);
            Photos.assertSameColour(Photos.assetColour(gallery, Photos.ROOT + thumbnails[i]), Photos.centre(thumbnail.getDrawable()));
            // A cleared tag shows that the loader, through the cache or the task, set this
            // drawable.
            assertNull(thumbnail.getTag());
        }
    }

    @Test
    public void aDecodeIsDroppedWhenTheViewNowWaitsForAnotherPhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        String photo = Photos.ROOT + "photo_04.jpg";
        view.setTag(photo);
        // run decodes on the test thread and posts the result to the main looper; the tag changes
        // before the looper idles, so the posted step finds another path and sets nothing.
        new ImageLoadTask(view, photo).run();
        view.setTag(Photos.ROOT + "photo_03.jpg");
        shadowOf(context.getMainLooper()).idle();
        assertNull(view.getDrawable());
    }

    @Test
    public void tappingACellOpensThatPhotoInThePager() throws Exception {
        Gallery149118 gallery = startGallery();
        GridView grid = gallery.findViewById(R.id.recycler);
        grid.getChildAt(2).performClick();

        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Gallery149118_Content.class.getName(), started.getComponent().getClassName());
        // The tapped position travels as the index_position extra; the default of -1 would show
        // that it was missing.
        assertEquals(2, started.getIntExtra("index_position", -1));

        // Robolectric does not launch the started intent, so the pager screen is built from it
        // here.
        Gallery149118_Content content = Robolectric.buildActivity(Gallery149118_Content.class, started).setup().get();
        PagerTest.assertShowsPhoto(content, 2);
    }
}
