/*
 * Stand-in for the Flurry agent's session listener (no reachable registry serves the agent as a
 * jar): onSessionStarted() is called when a session starts.
 */
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
