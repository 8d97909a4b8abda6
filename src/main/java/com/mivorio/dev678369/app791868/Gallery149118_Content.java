/*
 * Shows a gallery's photos as swipeable pages, each a PhotoViewerFragment built from three
 * parallel string-array resources (file names, titles, captions), with each file name joined to a
 * fixed asset folder. The adapter keeps weak references to the fragments it has instantiated, so
 * the caption toggle can reach pages that are not on screen. Page-change callbacks reapply the
 * shared captionsVisible flag to the pages coming into view. A wallpaper request first passes a
 * storage-permission check, then either streams the asset into WallpaperManager or copies it into
 * the public Pictures folder and offers a "set as" chooser; a registered broadcast receiver
 * reports success through wallpaperPending.
 */
package com.mivorio.dev678369.app791868;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Displays the gallery's photos one per page in a view pager.
 */
public class Gallery149118_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Request code for the storage permission; onRequestPermissionsResult acts on this value by
	 * calling setAsWallpaper for the current page when access is granted.
	 */
	private static final int REQUEST_CODE_SAVE = 2;

	/**
	 * Static, so every instance of this activity shares one checker; checkOption passes it this
	 * activity and the option name "none".
	 */
	private static MivorioActivity.OptionChecker optionChecker = new MivorioActivity.OptionChecker();
	
	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;
	private int permissionRequestCode;
	int pendingIndex = -1;
	/**
	 * When true, onCreate moves to the page named by the "index_position" intent extra; a missing
	 * extra or -1 leaves the pager where it starts.
	 */
	private boolean useIntentIndex = true;
	/**
	 * Fixed from ShareIntents.isRestricted() when the activity is constructed; when false the
	 * wallpaper menu and context items are not offered and setAsWallpaper does nothing.
	 */
	private boolean wallpaperEnabled = !ShareIntents.isRestricted();
	private boolean shareEnabled = true;
	/**
	 * False here, so onCreateOptionsMenu removes the caption toggle item.
	 */
	private boolean captionsEnabled = false;
    /**
     * Current caption state; getItem reads it for every new fragment and the caption menu item
     * flips it.
     */
    private boolean captionsVisible = captionsEnabled;

    /**
     * Registered in onCreate and unregistered in onDestroy; these calls must stay paired, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * True only between a direct WallpaperManager.setStream call and either its IOException or the
     * next wallpaper-changed broadcast, so the success toast follows only a wallpaper this
     * activity set.
     */
    private boolean wallpaperPending = false;
    /**
     * Passed to every PhotoViewerFragment the adapter creates.
     */
    private AdHelper adHelper = null;

	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // A saved state restores the caption flag, falling back to true if the key is missing; a
        // fresh start uses captionsEnabled.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        else {
            captionsVisible = captionsEnabled;
        }

        // Created before the adapter, since getItem hands adHelper to each new fragment.
        adHelper = AdHelper.create(this);

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperReceiver, intentFilter);

		// The adapter reads the photo files, titles and captions from string arrays
        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        pager = (PhotoViewPager)findViewById(R.id.pager);
        // A 16 dp gap between pages converted to pixels for this screen; at a density of 2.0 it is
        // 32 px.
        pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        pager.setAdapter(pagerAdapter);
        // The activity itself gets the page callbacks, which reapply captionsVisible to the pages
        // being shown.
        pager.setOnPageChangeListener(this);

        if (useIntentIndex) {
            int pagerIndex = -1;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                pagerIndex = extras.getInt("index_position", -1);
            }
            // -1 means no index was given; any other value is passed to the pager as is, without
            // animation.
            if (pagerIndex != -1) {
                pager.setPosition(pagerIndex, false);
            }
        }

        LinearLayout contentAdLayout = (LinearLayout)findViewById(R.id.contentAdLayout);
        AdManager.loadBanner(this, contentAdLayout, AdSettings.Placement.CONTENT);
    }

    /**
     * Builds one PhotoViewerFragment per entry of the photo files array and records each
     * instantiated fragment by position in fragmentRefs.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        
        /**
         * Weak references, so the map does not keep destroyed fragments alive. Entries are cleared
         * but never removed, so a lookup can return a reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
		
		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		/**
		 * Reads all three arrays on every call and indexes them with the same position, so the
		 * title and caption arrays must be at least as long as the files array that getCount uses.
		 * Returns null when resources are unavailable.
		 */
		public final Fragment getItem(int index) {
            PhotoViewerFragment result = null;

            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery149118_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery149118_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery149118_photo_captions);

                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null)) {
                    // A files entry "a.jpg" becomes the asset path
                    // Gallery149118/gallery_791868_678369_149118/a.jpg, the same prefix
                    // getPhotoPath uses.
                    String photoPath = "Gallery149118/gallery_791868_678369_149118/" + photoFiles[index];
                    String photoTitle = photoTitles[index];
                    String photoCaption = photoCaptions[index];

                    // captionsVisible is read at creation time, so a new page starts in the
                    // current caption state.
                    result = PhotoViewerFragment.newInstance(photoPath, photoTitle, photoCaption, captionsVisible, adHelper);
                }
            }

			return result;
		}

		@Override
		public final int getCount() {
			// The page count is the length of the files array alone.
			return getResources().getStringArray(R.array.Gallery149118_photo_files).length;
		}

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the weak reference of the destroyed page so the caption loop in
            // onOptionsItemSelected skips it.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem returns the fragment already held for this position if there
            // is one and only calls getItem otherwise, so setCaptionVisible can use this as a
            // lookup.
            Object obj = super.instantiateItem(container, position);
            if (obj != null) {
                // The cast assumes getItem built every page, so each one is a PhotoViewerFragment.
                PhotoViewerFragment fragment = (PhotoViewerFragment) obj;

                // Clear old one
                WeakReference<Fragment> oldRef = fragmentRefs.get(position);
                if (oldRef != null) {
                    oldRef.clear();
                }

                // Replaces the previous entry, so the map holds at most one reference per
                // position.
                fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
            }
            return obj;
        }
    }
	
	@Override
	public void onPageSelected(int position) {
		// Once a page is selected, the pager's pendingTarget is cleared before the caption state
		// is reapplied to that page.
		pager.pendingTarget = null;
		setCaptionVisible(position, captionsVisible, false);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // During a drag the page at position and the one to its right can both be visible, so both
        // get the current caption state without animation; setCaptionVisible ignores position + 1
        // past the last page.
        setCaptionVisible(position, captionsVisible, false);
        setCaptionVisible(position + 1, captionsVisible, false);
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    }

    @Override
    protected void onStart() {
    	super.onStart();
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stored under the same key that onCreate and onRestoreInstanceState read back.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Same key and default of true as onCreate, read before super restores the rest of the
            // state.
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected final boolean isDetailActivity() {
        return true;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType() {
        return "Photo";
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.Gallery149118_activity_title);
    }

    @Override
    protected final boolean checkOption() {
        return optionChecker.check(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected int getDetailStyle() {
        int result = super.getDetailStyle();
        // Maps the two unpinned detail styles to their pinned counterparts; any other style from
        // the base class is returned unchanged.
        if (result == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            result = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (result == R.style.DetailOverrides_UnpinnedNoImage) {
            result = R.style.DetailOverrides_PinnedNoImage;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.captions:
                // Flips the flag, animates the change on the visible page, then updates the other
                // recorded fragments without animation; pages never instantiated pick up the new
                // flag from getItem later.
                captionsVisible = !captionsVisible;
                int currentPos = pager.getCurrentItem();
                setCaptionVisible(currentPos, captionsVisible, true);

                // Iterate through our created fragments and change the caption visibility
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    // Positions never instantiated have no entry and cleared references yield
                    // null, so both end up as a null pf and are skipped.
                    WeakReference<Fragment> fref = pagerAdapter.fragmentRefs.get(i);
                    Fragment f = (fref != null) ? fref.get() : null;
                    PhotoViewerFragment pf = (PhotoViewerFragment)f;
                    if ((i != currentPos) && (pf != null)) {
                        pf.setCaptionVisible(captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper:
                // Goes through the permission check, which calls setAsWallpaper for the current
                // page once storage access is granted.
                requestStoragePermission();
                break;
            case R.id.share:
                // createShareIntent returns null when sharing is off or the path is empty, and
                // then nothing is started.
                Intent shareIntent = createShareIntent(pager.getCurrentItem());
                if (shareIntent != null) {
                    startActivity(shareIntent);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, view, menuInfo);
        String title = getString(R.string.photo_context_menu_title);
        // The group id identifies the action in onContextItemSelected: 1 is wallpaper and 3 is
        // share, with item id and order both 0.
        menu.setHeaderTitle(title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        int currentPos = pager.getCurrentItem();
        // With no current page the menu item is handed straight to the base class.
        if (currentPos != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
						requestStoragePermission();
                    }
                    result = true;
                    break;
                case 2:
                    result = true;
                    break;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = createShareIntent(currentPos);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                        }
                    }
                    result = true;
                    break;
                default:
                    // Unknown groups return directly from the switch to the base class.
                    return super.onContextItemSelected(item);
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu first, then removes the caption and wallpaper items for features that
        // are turned off.
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!captionsEnabled) {
                menu.removeItem(R.id.captions);
            }
            if (!wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (shareEnabled) {
            // Uses R.id.share so onOptionsItemSelected's share case handles it, and shows it in
            // the app bar with a share icon.
            MenuItem share = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (share != null) {
                share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                share.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Out-of-range indices, such as position + 1 on the last page, are ignored. instantiateItem
     * serves as a lookup here: it returns the page's existing fragment and also records it in
     * fragmentRefs.
     */
    private void setCaptionVisible(final int index, boolean visible, boolean animate) {
        if ((index >= 0) && (index < pagerAdapter.getCount())) {
            PhotoViewerFragment frag = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
            if (frag != null) {
                frag.setCaptionVisible(visible, animate);
            }
        }
    }

    private Uri copyPhotoToGallery(int position, boolean asWallpaper) {
        String assetPath = getPhotoPath(position);
        Uri assetUri = null;
        if (!"".equals(assetPath)) {
            assetUri = Uri.parse(assetPath);
        }

        Uri uri = null;
        if (assetUri != null) {
            String fileName = assetUri.getLastPathSegment();
            // Takes everything from the last dot, for example ".png" from "beach.png".
            String extension = fileName.substring(fileName.lastIndexOf("."));

            if (asWallpaper) {
                if ((fileName != null) && !"".equals(fileName)) {
                    extension = fileName.substring(fileName.lastIndexOf("."));
                    fileName = "wallpaper";
                } else {
                    fileName = "wallpaper";
                    extension = ".jpg";
                }
            } else {
                if ((fileName == null) || "".equals(fileName)) {
                    fileName = "image";
                    extension = ".jpg";
                }
            }

            // Put the image in the public gallery
            File dstFile = null;
            String filePath;
            // Before API 8 there is no getExternalStoragePublicDirectory, so the Pictures path is
            // built from the storage root by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                File root = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES);
                dstFile = new File(root, File.separator + "Ninja Wallpapers");
            }
            else {
                dstFile = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures"
                        + File.separator + "Ninja Wallpapers");
            }
            // Create the photo albums subdirectory if necessary
            if (!dstFile.exists()) {
                // mkdirs also creates any missing parent folders.
                dstFile.mkdirs();
            }

            // Pick a free file name in the public gallery
            filePath = dstFile.getAbsolutePath();
            if (filePath != null) {
                filePath = uniqueFileUrl(filePath, fileName, extension);
            }
            // Save off the new URI
            if (filePath != null) {
                uri = Uri.parse(filePath);
                if (uri != null) {
                    dstFile = new File(uri.getPath());
                } else {
                    dstFile = null;
                }
            } else {
                dstFile = null;
            }

            if (dstFile != null) {
                try {
                    // Copy the source asset to the public gallery
                    copyAssetToFile(getResources().getAssets().openFd(assetPath), dstFile);

                    // Tell the media scanner about the new file so that it is immediately available to the user.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    sendBroadcast(mediaScanIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IO failure during the copy makes the method return null, which
                    // setAsWallpaper reports with a toast.
                    uri = null;
                }
            }
        }
        return uri;
    }

	private static String uniqueFileUrl(String dir, String baseName, String fileExt) {
		int numRetries = 0;

		String fileUrl = baseName + fileExt;
		File aFile = new File(dir, fileUrl);

		while (aFile.exists()) {
			// generate new
			numRetries++;
			fileUrl = baseName + Integer.toString(numRetries) + fileExt;
			aFile = new File(dir, fileUrl);
		}

		fileUrl = "file://" + dir + File.separator + fileUrl;
		return fileUrl;
	}

	/**
	 * Streams the asset to the file in 8 KB chunks, writing only the bytes each read returned
	 * until read gives -1. Errors are printed and rethrown so the caller treats the copy as
	 * failed; closing the output stream in finally also flushes its buffer.
	 */
	private static void copyAssetToFile(AssetFileDescriptor descriptor, File file) throws IOException {
		BufferedInputStream in = null;
		BufferedOutputStream out = null;
		try {
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(descriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

    private Intent createShareIntent(int position) {
        Intent result = null;
        Intent shareIntent = null;
        if (shareEnabled) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            String path = getPhotoPath(position);
            if (!"".equals(path)) {
                // Share the asset through the app's content provider
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev678369.app791868.provider.FileAssetProvider/" + path));
            } else {
                shareIntent = null;
            }

            if (shareIntent != null) {
                // Create intent to show chooser
                result = Intent.createChooser(shareIntent, getString(R.string.share_using));

            }
        }
        return result;
    }

    /**
     * Returns an empty string for an out-of-range position or an empty array entry; callers test
     * for that empty string rather than for null.
     */
    private String getPhotoPath(int position) {
        String assetPath = "";
        String[] photoAssets = getResources().getStringArray(R.array.Gallery149118_photo_files);
        if ((position >= 0) && (position < photoAssets.length) && !"".equals(photoAssets[position])) {
            assetPath = "Gallery149118/gallery_791868_678369_149118/" + photoAssets[position];
        }
        return assetPath;
    }

    /**
     * Below API 9, unless WallpaperHelper prefers a chooser, the asset stream goes straight to
     * WallpaperManager. Otherwise the photo is copied to the public gallery, its MediaStore
     * content URI is found by file path or inserted, and an ACTION_ATTACH_DATA chooser lets the
     * user pick the app that sets it.
     */
    private void setAsWallpaper(int position) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.isChooserPreferred()) {
                String assetPath = getPhotoPath(position);
                if (!"".equals(assetPath)) {
                    // Set the wallpaper directly from the asset stream. Success is reported by the
                    // wallpaper changed broadcast.
                    try {
                        // Set before setStream so the wallpaper-changed broadcast that follows
                        // shows the success toast.
                        wallpaperPending = true;
                        InputStream stream = getResources().getAssets().open(assetPath);
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        try {
                            wallpaperManager.setStream(stream);
                        } finally {
                            // Closed in finally, so the stream is released even when setStream
                            // throws.
                            stream.close();
                        }
                    } catch (IOException e) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (wallpaperEnabled) {
                    String assetPath = getPhotoPath(position);
                    if (!"".equals(assetPath)) {
                        // Save the photo to the gallery and offer a "set as" chooser for it

                        Uri contentUri = null;

                        // wallpaperEnabled is always true inside this branch, so the copy is named
                        // wallpaper.
                        Uri assetUri = copyPhotoToGallery(position, wallpaperEnabled);
                        // copyPhotoToGallery returns null when the copy failed.
                        if (assetUri == null) {
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            return;
                        }
                        File imageFile = new File(assetUri.getPath());
                        String filePath = imageFile.getAbsolutePath();

                        // Looks up an existing MediaStore row whose DATA column equals the copy's
                        // absolute path.
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[] { MediaStore.Images.ImageColumns._ID },
                                MediaStore.Images.ImageColumns.DATA + "=? ",
                                new String[] { filePath }, null);

                        if (cursor != null && cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor
                                    .getColumnIndex(MediaStore.MediaColumns._ID));
                            // An existing row is reused by appending its _ID to the images URI; an
                            // id of 42 gives .../images/media/42. Without a row, one is inserted
                            // only if the file exists on disk.
                            contentUri = Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));

                        } else if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            contentUri = getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            // Closed once after both branches, whichever of them ran.
                            cursor.close();
                        }
                        if (contentUri != null) {
                            Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                            setAsIntent.setDataAndType(contentUri, "image/*");
                            setAsIntent.putExtra("mimeType", "image/*");
                            // Lets the chosen app read and write the MediaStore entry.
                            setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            Intent chooser = Intent.createChooser(setAsIntent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // When no activity can take the chooser, WallpaperHelper's
                                // fallback is used if it has one; otherwise the asset is streamed
                                // straight into WallpaperManager.
                                if (WallpaperHelper.hasFallback()) {
                                    WallpaperHelper.showFallback(this);
                                } else {
                                    try {
                                        if (!"".equals(assetPath)) {
                                            // Fall back to setting the wallpaper directly from the asset stream.
                                            try {
                                                wallpaperPending = true;
                                                InputStream stream = getResources().getAssets().open(assetPath);
                                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                                try {
                                                    wallpaperManager.setStream(stream);
                                                } finally {
                                                    stream.close();
                                                }
                                            } catch (IOException e2) {
                                                wallpaperPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }
                                    catch (NullPointerException ne) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets every wallpaper change on the device, but shows the toast only while wallpaperPending
     * is set and then clears it, so one direct set yields at most one toast. The chooser path
     * never sets the flag.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_SAVE:
                // An empty grantResults counts as denied; only the first entry is checked because
                // the request asks for one permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void requestStoragePermission() {
        // Kept in a field so the dialog listener can pass it to requestPermissions later.
        permissionRequestCode = REQUEST_CODE_SAVE;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a dialog explains the request first and the system
            // prompt appears only after the positive button.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String message = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery149118_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };
                // Both buttons share the listener; only the positive button requests the
                // permission, while any other button just closes the dialog.
                new AlertDialog.Builder(this).setMessage(message)
                        .setPositiveButton(listener)
                        .setNegativeButton(listener)
                        .create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_SAVE);
            }
        } else {
            // Permission already held, so the wallpaper is set for the current page at once.
            setAsWallpaper(pager.getCurrentItem());
        }
    }
}
