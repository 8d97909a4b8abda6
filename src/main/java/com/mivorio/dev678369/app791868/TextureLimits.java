package com.mivorio.dev678369.app791868;

/**
 * The largest bitmap that the hardware can draw, read by MaxTextureSizeLinearLayout; 0 while it is
 * not known.
 */
final class TextureLimits {
    /**
     * Both must be set before ImageLoader scales; either at 0 means full-size decoding.
     */
    static int maxWidth = 0;
    static int maxHeight = 0;

    private TextureLimits() {}
}
