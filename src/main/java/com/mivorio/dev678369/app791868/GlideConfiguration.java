package com.mivorio.dev678369.app791868;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(GlideBuilder builder) {
        // Decodes images at full 32-bit colour instead of a lower-colour format.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
