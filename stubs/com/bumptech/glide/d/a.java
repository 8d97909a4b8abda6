/*
 * Stand-in for Glide's module interface, under the shrunk names that this app implements (no
 * reachable registry serves them): a(builder) applies the module's options to a GlideBuilder.
 */
package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

public interface a {
    void a(GlideBuilder builder);
}
