/*
 * Shows a grid of photo thumbnails bundled as assets and lets the user open, share or set any of
 * them as wallpaper. PhotoAdapter reads file names from a string array and builds a thumbnail path
 * for each position. A tap goes through PhotoViewHolder to onItemClick, which starts the content
 * screen with that position; a long press builds a context menu whose item id is the position and
 * whose group id picks the action. Setting a wallpaper first needs storage write permission:
 * onContextItemSelected stores the position in pendingItemId and either calls setAsWallpaper at
 * once or waits for onRequestPermissionsResult with request code 2. setAsWallpaper copies the
 * asset into the public pictures folder, registers it with MediaStore and offers it through an
 * ATTACH_DATA chooser, or streams the asset to WallpaperManager; in the streaming case
 * wallpaperPending lets the WALLPAPER_CHANGED receiver show a success toast.
 */
package com.mivorio.dev678369.app791868;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery149118 extends MivorioActivity implements ItemClickListener {
  /**
   * Feeds the RecyclerView one square thumbnail per entry of
   * R.array.Gallery149118_photo_index_files; the adapter position is the index into that array and
   * is also what click and context-menu handlers pass back to the activity.
   */
  public static final class PhotoAdapter extends RecyclerView.Adapter {

      public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements
              View.OnClickListener, View.OnCreateContextMenuListener {

              ImageView thumbnail = null;
              private ItemClickListener listener;

              /**
               * Click handling is always attached, but the context menu is only attached when at
               * least one of the outer class's static flags allows wallpaper or sharing. If none
               * is allowed, a long press shows no menu.
               */
              public PhotoViewHolder(View v, int itemSize, ItemClickListener onClickListener) {
                  super(v);
                  listener = onClickListener;
                  v.setOnClickListener(this);
                  if (wallpaperEnabled || shareEnabled) {
                      v.setOnCreateContextMenuListener(this);
                  }
                  // The layout may lack a thumbnail view; in that case the holder is kept but
                  // onBindViewHolder skips it, since thumbnail stays null.
                  thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                  if (thumbnail != null) {
                      // Forces the thumbnail to itemSize by itemSize pixels, which onCreate
                      // computes as the column width, so every cell is square.
                      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemSize, itemSize);
                      thumbnail.setLayoutParams(params);
                  }
              }

              @Override
              public void onClick(View v) {
                    if (listener != null) {
                          // getAdapterPosition gives the position at click time rather than at
                          // bind time, so it stays right after items shift.
                          int position = getAdapterPosition();
                          listener.onItemClick(position);
                    }
              }

              @Override
              public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                  // The position is stored as the menu item id and the group id carries the action
                  // (1 for wallpaper, 3 for share). onContextItemSelected decodes both and treats
                  // an id of -1, the RecyclerView value for no position, as not ours.
                  int position = getAdapterPosition();
                  menu.setHeaderTitle(R.string.photo_context_menu_title);
                  if (wallpaperEnabled) {
                      menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                  }
                  if (shareEnabled) {
                      menu.add(3, position, 0, R.string.photo_context_menu_share);
                  }
              }
          }

      private final LayoutInflater inflater;
      private ImageLoader imageLoader = null;

      Resources resources;
      String[] fileNames;
      private int itemSize;
      private ItemClickListener clickListener;
      int fileArrayRes = R.array.Gallery149118_photo_index_files;

      public PhotoAdapter(Context context, int itemSize, ItemClickListener onClickListener) {
          this.inflater = LayoutInflater.from(context);
          this.imageLoader = ImageLoader.getInstance(context);
          this.resources = context.getResources();
          // Read once here, so the item count and names stay fixed for the adapter's lifetime.
          this.fileNames = this.resources.getStringArray(fileArrayRes);
          this.itemSize = itemSize;
          this.clickListener = onClickListener;
      }

      @Override
      public int getItemCount() {
          return fileNames.length;
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

          PhotoViewHolder vh = (PhotoViewHolder) holder;
          // Holders without a thumbnail view are left untouched.
          if (vh == null || vh.thumbnail == null) {
              return;
          }

          // Thumbnails are asset paths under the fixed gallery folder. For example, a name "a.jpg"
          // becomes "Gallery149118/gallery_791868_678369_149118/a.jpg".
          String uri = "Gallery149118/gallery_791868_678369_149118/" + fileNames[position];
          ImageLoadTask task = new ImageLoadTask(vh.thumbnail, uri);
          // The tag is set before the load call. If loadDrawable returns a drawable at once it is
          // shown and the tag is cleared; otherwise the tag keeps the path and the view gets no
          // drawable from this call.
          vh.thumbnail.setTag(uri);
          BitmapDrawable background = imageLoader.loadDrawable(uri, task);
          if (background != null) {
              vh.thumbnail.setImageDrawable(background);
              vh.thumbnail.setTag(null);
          }
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
          View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index_grid_entry, parent, false);
          PhotoViewHolder vh = new PhotoViewHolder(v, itemSize, clickListener);
          return vh;
      }
  }

	/**
	 * Fires on any wallpaper change, but only reports success when this activity started a direct
	 * WallpaperManager write and flagged it with wallpaperPending. It then clears the flag so a
	 * later change from elsewhere shows no toast.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;

  // Request code passed on when the permission is requested from the rationale dialog.
  int permissionRequestCode;

	/**
	 * Starts at -1 and is filled once in onCreate, so the lookup is not repeated while it holds a
	 * real index.
	 */
	int settingsIndex = -1;
	private int lastIndex = -1;
	/**
	 * Position chosen from the context menu, kept so the wallpaper can still be set after the
	 * asynchronous permission request returns.
	 */
	private int pendingItemId;
	/**
	 * Set only just before a direct WallpaperManager.setStream call and reset if that call fails.
	 * The broadcast receiver reads it to decide whether to show the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Static and evaluated once per process; the static view holder reads this and shareEnabled to
	 * decide whether the context menu appears and which entries it has.
	 */
	private static boolean wallpaperEnabled = !ShareIntents.isRestricted();
	private static boolean shareEnabled = true;
	private int columnWidth = 0;
	private int spanCount = 0;
	/**
	 * 1 selects a grid with spacing, any other value a single-column list; see onCreate.
	 */
	private int layoutMode = 1;

	private static MivorioActivity.ActivityHelper activityHelper = new MivorioActivity.ActivityHelper();

	private Uri copyPhotoToGallery(int position, boolean addToSet) {
		String uri = getPhotoPath(position);
		Uri fileContentUri = null;
		File destFile = null;
		if ("".equals(uri))
			return null;
		Uri sourceUri = Uri.parse(uri);
		if (sourceUri == null)
			return null;

		String filename = sourceUri.getLastPathSegment();
		String ext = filename.substring(filename.lastIndexOf("."));

		// For wallpaper the base name is replaced by "wallpaper" while the original extension is
		// kept, so "beach.png" becomes "wallpaper.png" (or "wallpaper1.png" and so on). For a
		// plain copy the asset's own name is kept.
		if (addToSet) {
			if (filename == null || "".equals(filename)) {
				filename = "wallpaper";
				ext = ".jpg";
			} else {
				ext = filename.substring(filename.lastIndexOf("."));
				filename = "wallpaper";
			}
		} else {
			if (filename == null || "".equals(filename)) {
				filename = "image";
				ext = ".jpg";
			}
		}

		File folder = null;
		// From API 8 the system's public Pictures directory is used; older devices build the same
		// kind of path under the external storage root by hand.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
			folder = new File(path+File.separator+"Ninja Wallpapers");
		} else {
			folder = new File(Environment.getExternalStorageDirectory()+File.separator+"Pictures"+File.separator+"Ninja Wallpapers");
		}
		if (!folder.exists()) {
			folder.mkdirs();
		}
		String targetDirectory = folder.getAbsolutePath();
		if (targetDirectory != null)
			targetDirectory = uniqueFileUrl(targetDirectory, filename, ext);
		if (targetDirectory != null) {
			fileContentUri = Uri.parse(targetDirectory);
			if (fileContentUri != null)
				destFile = new File(fileContentUri.getPath());
		}
		if (destFile != null) {

	    	AssetFileDescriptor afd;
			try {
				// Assets are opened by their path relative to the asset root, which is what
				// getPhotoPath returns.
				afd = getResources().getAssets().openFd(uri);
				copyAssetToFile(afd, destFile);
				// Asks the media scanner to index the new file so it shows up in the gallery and
				// can be found in MediaStore later.
				Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileContentUri);
				sendBroadcast(intent);
			} catch (IOException e) {
				e.printStackTrace();
				fileContentUri = null;
			}
		}
		return fileContentUri;
	}

	private static String uniqueFileUrl(String directory, String file, String extension) {
        int number = 0;
        String name = file + extension;
        File candidate = new File(directory, name);
        while (candidate.exists()) {
          number++;
          name = file + number + extension;
          candidate = new File(directory, name);
        }
        return "file://" + directory + File.separator + name;
	}

	/**
	 * Streams the asset into destFile in 8 KB chunks, overwriting any existing file. The
	 * IOException is rethrown so that copyPhotoToGallery returns null instead of a Uri to a
	 * partial file.
	 */
	private static void copyAssetToFile(AssetFileDescriptor afd, File destFile) throws IOException {
    	byte[] buffer = new byte[8192];
    	BufferedInputStream bis = null;
    	int count;
    	BufferedOutputStream bos = null;
    	try {
    		bis = new BufferedInputStream(afd.createInputStream());
    		bos = new BufferedOutputStream(new FileOutputStream(destFile));
	    	// read returns -1 at end of stream; only the count actually read is written, so the
	    	// last short chunk is not padded.
	    	while ((count = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, count);
			}
    	} catch (IOException e) {
    		e.printStackTrace();
    		throw e;
    	} finally {
    		// Both streams are closed even when copying fails; closing the output also flushes
    		// what is left in its buffer.
    		try {
    			if (bis != null)
    				bis.close();
    			if (bos != null)
    				bos.close();
    		} catch (IOException e) {
    			e.printStackTrace();
    			throw e;
    		}
    	}
	}

  /**
   * Opens the detail screen for the tapped photo, passing the position as "index_position".
   * CLEAR_TOP reuses an instance already in the back stack. If the class cannot be found nothing
   * is started.
   */
  @Override
  public void onItemClick(int position) {    Intent intent = null;
    try {
      intent = new Intent(this, Class.forName("com.mivorio.dev678369.app791868.Gallery149118_Content"));
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", position);
      ActivityStarter.start(this, intent);
    } catch (ClassNotFoundException e) {
    }
  }

  /**
   * Maps a position to an asset path using R.array.Gallery149118_photo_files, a different array
   * from the adapter's thumbnail list, indexed by the same position. An empty entry yields "" and
   * callers treat that as no photo.
   */
  private String getPhotoPath(int position) {
		String[] photoFiles = getResources().getStringArray(R.array.Gallery149118_photo_files);
		final String rootPath = "Gallery149118/gallery_791868_678369_149118/";
		String uri = (!"".equals(photoFiles[position]) ? rootPath + photoFiles[position] : "");
		return uri;
  }

	/**
	 * Sets the photo at itemId as wallpaper. Callers reach it only after the storage write
	 * permission is granted, since one branch writes a copy to shared storage.
	 */
	private void setAsWallpaper(int itemId) {
    if (!wallpaperEnabled)
      return;

		// From SDK 9, or when WallpaperHelper prefers it, the photo is copied to shared storage
		// and offered to other apps through a chooser. Otherwise the asset is streamed straight to
		// WallpaperManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred()) {
			if (wallpaperEnabled) {
				String uri = getPhotoPath(itemId);
				if ("".equals(uri))
					return;

				// The second argument is true here, since this method returns at once when
				// wallpaperEnabled is false, so the copy is named "wallpaper…".
				Uri fileContentUri = copyPhotoToGallery(itemId, wallpaperEnabled);
				if (fileContentUri == null) {
					Toast.makeText(this, getString(R.string.failed_to_set_wallpaper), Toast.LENGTH_LONG).show();
					return;
				}

				File imageFile = new File(fileContentUri.getPath());
			    Uri imageUri = null;
			    String filePath = imageFile.getAbsolutePath();
			    ContentResolver cr = getContentResolver();
			    // Looks up the MediaStore row whose _data column matches the copied file. If the
			    // scanner has not yet indexed it, a new row is inserted with that path, giving a
			    // content Uri either way when the file exists.
			    Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			            new String[]{MediaStore.Images.ImageColumns._ID},
			            "_data=? ",
			            new String[]{filePath}, null);
			    if (cursor != null && cursor.moveToFirst()) {
			        int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			        imageUri = Uri.withAppendedPath(baseUri, "" + id);
			    } else if (imageFile.exists()) {
		        	ContentValues cv = new ContentValues();
		            cv.put(MediaStore.Images.Media.DATA, filePath);
		            imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
			    }
			    if (cursor != null)
			        cursor.close();

			    if (imageUri != null) {
			    	final String mimeType = "image/*";
			    	Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
			    	attachIntent.setDataAndType(imageUri, mimeType );
			    	attachIntent.putExtra("mimeType", mimeType );
			    	// The chooser gets a content Uri plus read and write grants so the receiving
			    	// app can open the image it points to.
			    	attachIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooserIntent = Intent.createChooser(attachIntent,  getString(R.string.set_as_chooser_title));
					// NEW_TASK lets the chooser start as its own task.
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooserIntent);
						return;
					} catch (ActivityNotFoundException e) {
						// When no app can handle ATTACH_DATA, WallpaperHelper's alternative is
						// launched if it has one. Otherwise the asset is applied directly.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.showFallback(this);
							return;
						} else {
						    if ("".equals(uri))
						      return;

						    try {
			      	            // Set before the write so the WALLPAPER_CHANGED broadcast that
			      	            // follows a successful setStream is reported as success.
			      	            wallpaperPending = true;
			      	            InputStream stream = this.getResources().getAssets().open(uri);
			      	            try {
			      	                WallpaperManager.getInstance(this).setStream(stream);
			      	            } finally {
			      	                stream.close();
			      	            }
			      	        } catch (IOException e2) {
			      	            wallpaperPending = false;
			      	            String message = getString(R.string.failed_to_set_wallpaper);
			      	            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			      	        } catch (NullPointerException e1) {
			      	        }
						}
					}
			    }
		  }
		} else {
		    // Branch for API levels before 9 when no chooser is preferred: the asset is sent
		    // straight to WallpaperManager without any copy to storage.
		    String uri = getPhotoPath(itemId);
		    if ("".equals(uri))
		      return;

		    try {
  	            wallpaperPending = true;
  	            InputStream stream = this.getResources().getAssets().open(uri);
  	            try {
  	                WallpaperManager.getInstance(this).setStream(stream);
  	            } finally {
  	                stream.close();
  	            }
  	        } catch (IOException e2) {
  	            // Clears the flag so a later unrelated wallpaper change does not show a success
  	            // toast.
  	            wallpaperPending = false;
  	            String message = getString(R.string.failed_to_set_wallpaper);
  	            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
  	        }
      }
  	}

  @Override
  protected boolean isHomeActivity() {
    return false;
  }

  @Override
  public String[] getActivityClasses() {
	return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected String getActivityType() {
    return "Photo Index";
  }

  @Override
  protected String getActivityTitle() {
    return getString(R.string.Gallery149118_activity_title);
  }

  @Override
  protected boolean isHelperEnabled() {
    // Asks the shared static helper whether it is enabled for this activity under the key "none".
    return activityHelper.isEnabled(this, "none");
  }

  @Override
  protected void setContentLayout() {
    setContentView(R.layout.photo_index_main);
  }

  /**
   * Dispatches context menu picks made in PhotoViewHolder: the item id is the photo position and
   * the group id selects wallpaper (1), a no-op (2) or share (3). Anything else goes to the base
   * class.
   */
  @Override
  public boolean onContextItemSelected(MenuItem item) {
  		int position = item.getItemId();

  		if (position == -1)
  			return super.onContextItemSelected(item);

  		switch (item.getGroupId()) {
  		case 1:
  		 {
  			if (wallpaperEnabled) {
					// Stores the request code and position before any permission prompt, because
					// the grant comes back later through onRequestPermissionsResult, which looks
					// for code 2 and reads pendingItemId.
					this.permissionRequestCode = 2;
					this.pendingItemId = position;
		            String permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

		            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
		            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
		                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {

		                    // Show an explanation to the user *asynchronously* -- don't block
		                    // this thread waiting for the user's response! After the user
		                    // sees the explanation, try again to request the permission.
		                    String reason = getString(R.string.file_save_permission_request);

		                    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) {
		                            switch (which) {
		                            default:
		                                break;
		                            case DialogInterface.BUTTON_POSITIVE:
		                                // We don't have permission, so request it.
		                                ActivityCompat.requestPermissions(Gallery149118.this,
		                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
		                                        permissionRequestCode);
		                                break;
		                            }

		                        }
		                    };

		                    // The same listener handles both buttons; only the positive one
		                    // requests the permission, while the negative one just closes the
		                    // dialog and nothing is set.
		                    new android.support.v7.app.AlertDialog.Builder(this)
		                            .setMessage(reason)
		                            .setPositiveButton(listener)
		                            .setNegativeButton(listener)
		                            .create()
		                            .show();
		                } else {
		                    // No explanation needed, so request the permission directly.
		                    ActivityCompat.requestPermissions(this,
		                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
		                            2);
		                }
		            } else {
		            	// Permission already held, so the wallpaper is set at once without any
		            	// prompt.
		            	setAsWallpaper(this.pendingItemId);
		            }
  			}
  			break;
  		 }

  		case 2:
  			return true;

  		case 3:
  		 {
  			if (shareEnabled) {

  				Intent chooserIntent = null;

  				// Shares through a content Uri made of the provider authority followed by the
  				// asset path, so the receiving app reads the asset through that provider instead
  				// of a copied file. The MIME type is always image/jpeg.
  				Intent sendIntent = new Intent(Intent.ACTION_SEND);
  				sendIntent.setType("image/jpeg");
  				String fileName = getPhotoPath(position);
  				if (!"".equals(fileName)) {
  					Uri copyUri = Uri.parse("content://com.mivorio.dev678369.app791868.provider.FileAssetProvider/"+fileName);
  					sendIntent.putExtra(Intent.EXTRA_STREAM, copyUri);
  					chooserIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
  				}
  				// Open the chooser dialog...
  				if (chooserIntent != null) {
  					startActivity(chooserIntent);
  				}
  				// Returns true whether or not a chooser was started, so an empty path still counts
  				// as handled.
  				return true;
  			 }
  			 break;
  		 }

  		default:
  			return super.onContextItemSelected(item);
  		}
  		return true;
  	}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registered here and unregistered in onDestroy, so the receiver lives for the whole life of
    // the activity instance.
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, filter);

	if (settingsIndex == -1) {
		settingsIndex = OptionsMenuHandler.getSettingsIndex(this);
	}
    setupActivity();
    recyclerView = (RecyclerView) findViewById(R.id.recycler);
    if (recyclerView != null) {
    	// The column width starts as a third of the shorter screen side and the span count is
    	// rounded up to fill the width. For example, 720×1280 gives min(240, 426)=240, span 3,
    	// width 240; 1280×720 gives 240, 1280/240=5 < 5.33 so span 6, then width 1280/6=213.
    	final Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    	columnWidth = (Math.min(display.getWidth()/3, display.getHeight()/3));
    	spanCount = (display.getWidth()/columnWidth);
      if (spanCount < (display.getWidth()/(double)columnWidth))
      {
          spanCount = spanCount +1;
      }
    	columnWidth = display.getWidth()/spanCount;

    	recyclerView.setHasFixedSize(true);
    	switch (layoutMode) {
    	case 1:
            // The span count computed above only applies to the grid; the list mode ignores it,
            // but the adapter still uses columnWidth for square items.
            layoutManager = new GridLayoutManager(this, spanCount);
            break;
    	case 0:
        default:
            layoutManager = new LinearLayoutManager(this);
            break;
    	}
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PhotoAdapter(this, columnWidth, this);

        // Spacing is added only in grid mode; the value is per item at a 120 ppi reference density
        // and is passed as is to SpacingItemDecoration.
        if (layoutMode == 1)
        {
            float pixelSpacePerItemAt120ppi = 4.0f;
            recyclerView.addItemDecoration(new SpacingItemDecoration(this, pixelSpacePerItemAt120ppi));
      }
        recyclerView.setAdapter(adapter);
    }

    LinearLayout ll = (LinearLayout) findViewById(R.id.contentAdLayout);
    // The banner goes into contentAdLayout, whether or not the recycler view was found.
    AdManager.loadBanner(this, ll, AdSettings.Placement.CONTENT);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the registerReceiver call in onCreate.
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
          String permissions[], int[] grantResults) {

    // Only request code 2, the storage permission asked for before setting a wallpaper, is handled
    // here. An empty result array (an interrupted request) or a denial leaves pendingItemId unused
    // and nothing is set.
    switch (requestCode) {
        case 2: {
            if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // success, set the wallpaper the user asked for.
            	setAsWallpaper(this.pendingItemId);
            }
            return;
        }

        default: {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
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
}
