package com.mivorio.dev678369.app791868;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes the app's photos from its assets, off the main thread, and keeps the decoded drawables in
 * a memory cache. Photos are decoded in the format that GlideConfiguration sets, and kept within
 * TextureLimits where those are known.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    private final Context context;
    private final Bitmap.Config config;
    /**
     * One thread, so decodes run one at a time, in the order they were asked for.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    // Sized in bytes to match the limit; for example, a 1000x800 ARGB_8888 bitmap
                    // counts 3,200,000 bytes.
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        this.context = context;
        // This is an array so the anonymous builder can write the format back; DEFAULT stays when
        // the configuration sets none.
        final DecodeFormat[] format = {DecodeFormat.DEFAULT};
        // GlideConfiguration runs against a builder that only records the decode format it is
        // given.
        new GlideConfiguration().applyOptions(context, new GlideBuilder(context) {
            @Override
            public GlideBuilder setDecodeFormat(DecodeFormat decodeFormat) {
                format[0] = decodeFormat;
                return super.setDecodeFormat(decodeFormat);
            }
        });
        // Any format but PREFER_ARGB_8888 decodes as RGB_565, which has no alpha channel and takes
        // half the bytes.
        config = format[0] == DecodeFormat.PREFER_ARGB_8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the singleton holds on to no activity.
            instance = new ImageLoader(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable of the asset at once. Otherwise returns null and runs the task,
     * which decodes the asset off the main thread and then sets it on its view.
     */
    public BitmapDrawable loadDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached == null) {
            executor.execute(task);
        }
        return cached;
    }

    /** Decodes and caches the asset; null when it cannot be read. */
    BitmapDrawable decode(String assetPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        options.inSampleSize = 1;
        try {
            // While either limit is unknown, the asset is decoded at full size.
            if (TextureLimits.maxWidth > 0 && TextureLimits.maxHeight > 0) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getAssets().open(assetPath)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                // The sample size doubles until both sides fit; for example, 4000x3000 with 2048
                // limits needs a sample size of 2, giving 2000x1500.
                while (bounds.outWidth / options.inSampleSize > TextureLimits.maxWidth
                        || bounds.outHeight / options.inSampleSize > TextureLimits.maxHeight) {
                    options.inSampleSize *= 2;
                }
            }
            Bitmap bitmap;
            // The asset is reopened because the bounds pass has used up the first stream.
            try (InputStream in = context.getAssets().open(assetPath)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Only a successful decode is cached; a failed one is tried again on the next request.
            cache.put(assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            // An asset that cannot be read gives null, and its view keeps its tag.
            e.printStackTrace();
            return null;
        }
    }
}
