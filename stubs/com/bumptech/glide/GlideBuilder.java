/*
 * Stand-in for Glide's GlideBuilder, under the shrunk field name that this app sets (no reachable
 * registry serves it): g is the decode format, lower colour until a configuration says otherwise.
 * The app's ImageLoader decodes its photos with it.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public final class GlideBuilder {
    public DecodeFormat g = DecodeFormat.PREFER_RGB_565;
}
