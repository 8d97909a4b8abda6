/*
 * Stand-in for the Flurry agent's session listener, under the shrunk name that this app implements
 * (no reachable registry serves it): a() is called when a session starts.
 */
package com.flurry.android;

public interface b {
    void a();
}
