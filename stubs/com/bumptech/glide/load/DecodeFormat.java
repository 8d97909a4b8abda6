/*
 * Stand-in for Glide's DecodeFormat (no reachable registry serves the shrunk Glide that this app
 * calls): the bitmap format that photos are decoded in.
 */
package com.bumptech.glide.load;

public enum DecodeFormat {
    PREFER_ARGB_8888,
    PREFER_RGB_565
}
