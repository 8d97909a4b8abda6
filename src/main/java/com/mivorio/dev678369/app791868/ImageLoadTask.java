package com.mivorio.dev678369.app791868;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes one asset for one view, off the main thread, and sets it on the view back on the main
 * thread if the view's tag still names that asset: a recycled view that now waits for another photo
 * is left alone.
 */
public final class ImageLoadTask implements Runnable {
    private final WeakReference<ImageView> viewRef;
    private final ImageLoader loader;
    private final String assetPath;

    public ImageLoadTask(ImageView view, String assetPath) {
        // Held weakly, so a queued decode does not keep a closed screen's view alive.
        this.viewRef = new WeakReference<ImageView>(view);
        this.loader = ImageLoader.getInstance(view.getContext());
        this.assetPath = assetPath;
    }

    @Override
    public void run() {
        final BitmapDrawable drawable = loader.decode(assetPath);
        // The decode runs on the loader's thread; the view may only be touched on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ImageView view = viewRef.get();
                // The tag check drops a photo for a view that has since been bound to another
                // path; a null drawable means the asset could not be read.
                if (drawable != null && view != null && assetPath.equals(view.getTag())) {
                    view.setImageDrawable(drawable);
                    // A cleared tag marks the view as filled.
                    view.setTag(null);
                }
            }
        });
    }
}
