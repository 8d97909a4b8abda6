package com.mivorio.dev678369.app791868;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.GridView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperTest {
    private static final String PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();

    private static File saved(String name) {
        // Copies go into a fixed folder under the public Pictures directory; name is the file
        // inside that folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        return new File(pictures, "Ninja Wallpapers" + File.separator + name);
    }

    /** Long-presses the grid cell and picks the context menu's entry of the group. */
    static void pickFromGrid(Gallery149118 gallery, int position, int group) {
        GridView grid = gallery.findViewById(R.id.recycler);
        ContextMenuBuilder menu = new ContextMenuBuilder(gallery);
        // createContextMenu fills the menu as a long press on that cell would. position is the
        // child index among the grid's laid-out cells, which matches the photo index while the
        // first row is at the top.
        grid.getChildAt(position).createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Every item of the group is selected, not just the first, and a group with no items
            // does nothing.
            if (item.getGroupId() == group) {
                gallery.onContextItemSelected(item);
            }
        }
    }

    private void assertSavedAndOffered(Activity activity, String name, int photo) throws Exception {
        String file = Photos.files(app, R.array.Gallery149118_photo_files)[photo];
        assertArrayEquals(Photos.assetBytes(app, Photos.ROOT + file), Photos.read(new FileInputStream(saved(name))));
        assertEquals(saved(name).getAbsolutePath(),
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString("_data"));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals("image/*", setAs.getType());
    }

    private void assertAskedAndRefusalSetsNothing(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {PERMISSION}, request.requestedPermissions);
        // Drains the permission screen's intent so that the assertNull below sees only what the
        // refusals started.
        shadowOf(activity).getNextStartedActivity(); // the system's permission screen
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // An empty results array, which the platform sends when a request is interrupted, must
        // also count as no grant.
        activity.onRequestPermissionsResult(2, request.requestedPermissions, new int[0]);
        assertFalse(saved("wallpaper.jpg").exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void gridSavesThePressedPhotoAndOffersItAsWallpaper() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        Gallery149118 gallery = GalleryTest.startGallery();
        // Picks cell 1 with group 1, the wallpaper entry.
        pickFromGrid(gallery, 1, 1);
        assertSavedAndOffered(gallery, "wallpaper.jpg", 1);

        // A second copy takes the next free name.
        pickFromGrid(gallery, 3, 1);
        // wallpaper.jpg is already taken, so the copy of cell 3 is expected as wallpaper1.jpg and
        // is checked only by its length against photo_04.jpg.
        assertEquals(Photos.assetBytes(app, Photos.ROOT + "photo_04.jpg").length, saved("wallpaper1.jpg").length());
    }

    @Test
    public void gridAsksForThePermissionAndAGrantSetsThePressedPhoto() throws Exception {
        Gallery149118 gallery = GalleryTest.startGallery();
        pickFromGrid(gallery, 1, 1);
        assertAskedAndRefusalSetsNothing(gallery);

        // The shadow still holds no grant; the test hands a granted result with code 2 straight to
        // the callback.
        gallery.onRequestPermissionsResult(2, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSavedAndOffered(gallery, "wallpaper.jpg", 1);
    }

    @Test
    public void pagerSavesTheCurrentPhotoAndOffersItAsWallpaper() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        Gallery149118_Content content = PagerTest.pager(2).get();
        content.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        assertSavedAndOffered(content, "wallpaper.jpg", 2);
    }

    @Test
    public void pagerAsksForThePermissionAndAGrantSetsTheCurrentPhoto() throws Exception {
        Gallery149118_Content content = PagerTest.pager(2).get();
        ContextMenuBuilder menu = new ContextMenuBuilder(content);
        content.onCreateContextMenu(menu, content.pager, null);
        content.onContextItemSelected(menu.getItem(0));
        // Item 0 of the pager's context menu is the wallpaper entry, in the same group 1 as the
        // grid's.
        assertEquals(1, menu.getItem(0).getGroupId());
        assertAskedAndRefusalSetsNothing(content);

        content.onRequestPermissionsResult(2, new String[] {PERMISSION}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertSavedAndOffered(content, "wallpaper.jpg", 2);
    }

    @Test
    public void aDueRationaleIsShownFirstAndItsPositiveButtonAsks() {
        // With a rationale due, neither activity may request the permission at once; each must
        // show a dialog first.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        Gallery149118 gallery = GalleryTest.startGallery();
        Gallery149118_Content content = PagerTest.pager(0).get();
        pickFromGrid(gallery, 0, 1);
        content.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        for (Activity activity : new Activity[] {gallery, content}) {
            assertNull(shadowOf(activity).getLastRequestedPermission());
        }
        // The pager's dialog is the latest; the grid's is the one before it.
        for (int i = 1; i >= 0; i--) {
            // getShownDialogs lists dialogs in the order they were shown, so index 1 is the
            // pager's and index 0 the grid's.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getShownDialogs().get(i);
            assertEquals(app.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idles the main looper so anything the clicks queued there runs before the requests are
        // checked.
        shadowOf(app.getMainLooper()).idle();
        for (Activity activity : new Activity[] {gallery, content}) {
            assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        }
    }

    @Test
    public void aPhotoWithAnEmptyEntryIsNeitherSetNorShared() {
        shadowOf(app).grantPermissions(PERMISSION);
        Gallery149118 gallery = GalleryTest.startGallery();
        Gallery149118_Content content = PagerTest.pager(0).get();
        // Both activities get photo_files with entry 0 empty. Then set and share are tried from
        // the grid and from the pager, and none of them may save a file or start an activity.
        Photos.emptyPhotoEntry(gallery, 0);
        Photos.emptyPhotoEntry(content, 0);
        pickFromGrid(gallery, 0, 1);
        pickFromGrid(gallery, 0, 3);
        content.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        content.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertFalse(saved("").exists());
        for (Activity activity : new Activity[] {gallery, content}) {
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void withNoAppForSetAsThePhotoGoesStraightToTheWallpaper() throws Exception {
        shadowOf(app).grantPermissions(PERMISSION);
        // checkActivities(true) makes startActivity fail for an intent that no activity resolves,
        // so the chooser cannot start.
        shadowOf(app).checkActivities(true);
        Gallery149118 gallery = GalleryTest.startGallery();
        pickFromGrid(gallery, 2, 1);
        // Without the chooser, the photo must end up as the system wallpaper directly.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // Two change broadcasts must still give exactly one toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(app.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }
}
