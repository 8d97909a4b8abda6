/*
 * Checks that sharing a photo starts a chooser around an ACTION_SEND of type image/jpeg, from a
 * grid long-press or from the pager's action and context menu. Its stream must be a content URI of
 * the app's asset provider, and reading that URI must give the asset's exact bytes. Every case
 * shares the second photo, index 1.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The chooser offers the photo as a JPEG stream that reads back as the asset's bytes. */
    private void assertSharesSecondPhoto(Activity activity) throws Exception {
        // getNextStartedActivity takes the intent off the queue of started activities, so a second
        // call sees the next share; the pager test relies on this.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        String path = Photos.ROOT + Photos.files(app, R.array.Gallery149118_photo_files)[1];
        // The URI is the provider's authority followed by the asset path, which is ROOT plus the
        // photo_files entry.
        assertEquals("content://com.mivorio.dev678369.app791868.provider.FileAssetProvider/" + path, stream.toString());
        assertArrayEquals(Photos.assetBytes(app, path), Photos.read(app.getContentResolver().openInputStream(stream)));
    }

    @Test
    public void gridSharesThePressedPhoto() throws Exception {
        Gallery149118 gallery = GalleryTest.startGallery();
        // Picks cell 1 with context-menu group 3, the share entry.
        WallpaperTest.pickFromGrid(gallery, 1, 3);
        assertSharesSecondPhoto(gallery);
    }

    @Test
    public void pagerSharesTheCurrentPhotoFromItsActionAndItsContextMenu() throws Exception {
        Gallery149118_Content content = PagerTest.pager(1).get();
        content.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertSharesSecondPhoto(content);

        ContextMenuBuilder menu = new ContextMenuBuilder(content);
        content.onCreateContextMenu(menu, content.pager, null);
        // The pager's context menu puts share second, in the same group 3 that the grid uses.
        assertEquals(3, menu.getItem(1).getGroupId());
        content.onContextItemSelected(menu.getItem(1));
        assertSharesSecondPhoto(content);
    }
}
