/*
 * Keeps static references to ad network objects and a static fallbackIndex that every instance
 * shares. The activity lifecycle calls onStart, onPause and onStop are passed on to each network
 * object that exists. getNextFallbackNetwork advances fallbackIndex and walks upward from it to
 * maxFallbackIndex looking for a network. When one is chosen, it is marked with this manager as
 * owner, a view matching its priority is found inside the ad view, and the network loads into it.
 * resetFallbackIndex starts the order over.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.view.View;

public final class FallbackManager implements FallbackCallback {
    /**
     * Upper bound of the fallback walk, fixed once in the static block.
     */
    private static final int maxFallbackIndex;
    private static final boolean enabled;
    private static final boolean loggingEnabled;
    private static NetworkSource primaryNetwork;
    private static NoOpNetworkA firstNetwork;
    private static DefaultNetwork secondNetwork;
    private static StaticNetwork thirdNetwork;
    private static SponsorNetwork fourthNetwork;
    private static BackupNetwork backupNetwork;
    private static NoOpNetworkD fifthNetwork;
    private static SecondaryNetwork bannerNetwork;
    private static NoOpNetworkC sixthNetwork;
    private static NoOpNetworkB seventhNetwork;
    private static TertiaryNetwork tertiaryNetwork;
    private static int networkIndex1 = -1;
    private static int networkIndex2 = -1;
    private static int networkIndex3 = -1;
    private static int networkIndex4 = -1;
    private static int networkIndex5 = -1;
    private static int networkIndex6 = 0;
    private static int networkIndex7 = -1;
    private static int networkIndex8 = -1;
    private static int networkIndex9 = -1;
    private static int networkIndex10 = -1;
    private static int networkIndex11 = -1;
    private static int networkIndex12 = -1;
    private static int networkIndex13 = -1;
    private static int networkIndex14 = -1;
    private static int networkIndex15 = -1;
    private static int networkIndex16 = -1;
    private static int networkIndex17 = -1;
    private static int networkIndex18 = -1;
    private static int networkIndex19 = -1;
    private static int networkIndex20 = -1;
    private static int networkIndex21 = -1;
    private static int networkIndex22 = -1;
    /**
     * Shared by all instances and kept between calls, so each getNextFallbackNetwork call goes on
     * from where the previous one stopped until resetFallbackIndex sets it back to 0.
     */
    private static int fallbackIndex = 0;
    private static boolean adsPaused = false;

    static {
        enabled = false;
        loggingEnabled = false;
        // With enabled false this is Math.max(0, 9) = 9, and with enabled true Math.max(1, 9) is
        // also 9.
        maxFallbackIndex = Math.max(enabled ? 1 : 0, 9);
    }

    /**
     * Forwards onStart in a fixed order, skipping any network whose object has not been created.
     */
    static void onStart(Activity activity) {
        if (primaryNetwork != null) primaryNetwork.onStart(activity);
        if (firstNetwork != null) firstNetwork.onStart(activity);
        if (secondNetwork != null) secondNetwork.onStart(activity);
        if (thirdNetwork != null) thirdNetwork.onStart(activity);
        if (fourthNetwork != null) fourthNetwork.onStart(activity);
        if (backupNetwork != null) backupNetwork.onStart(activity);
        if (fifthNetwork != null) fifthNetwork.onStart(activity);
        if (bannerNetwork != null) bannerNetwork.onStart(activity);
        if (sixthNetwork != null) sixthNetwork.onStart(activity);
        if (seventhNetwork != null) seventhNetwork.onStart(activity);
        if (tertiaryNetwork != null) tertiaryNetwork.onStart(activity);
    }

    static void onPauseHook() {
    }

    /**
     * Forwards onPause in the same order as onStart, skipping networks that do not exist.
     */
    static void onPause(Activity activity) {
        if (primaryNetwork != null) primaryNetwork.onPause(activity);
        if (firstNetwork != null) firstNetwork.onPause(activity);
        if (secondNetwork != null) secondNetwork.onPause(activity);
        if (thirdNetwork != null) thirdNetwork.onPause(activity);
        if (fourthNetwork != null) fourthNetwork.onPause(activity);
        if (backupNetwork != null) backupNetwork.onPause(activity);
        if (fifthNetwork != null) fifthNetwork.onPause(activity);
        if (bannerNetwork != null) bannerNetwork.onPause(activity);
        if (sixthNetwork != null) sixthNetwork.onPause(activity);
        if (seventhNetwork != null) seventhNetwork.onPause(activity);
        if (tertiaryNetwork != null) tertiaryNetwork.onPause(activity);
    }

    static void onStopHook() {
    }

    /**
     * Forwards onStop in the same order, again skipping networks that have not been created.
     */
    static void onStop(Activity activity) {
        if (primaryNetwork != null) primaryNetwork.onStop(activity);
        if (firstNetwork != null) firstNetwork.onStop(activity);
        if (secondNetwork != null) secondNetwork.onStop(activity);
        if (thirdNetwork != null) thirdNetwork.onStop(activity);
        if (fourthNetwork != null) fourthNetwork.onStop(activity);
        if (backupNetwork != null) backupNetwork.onStop(activity);
        if (fifthNetwork != null) fifthNetwork.onStop(activity);
        if (bannerNetwork != null) bannerNetwork.onStop(activity);
        if (sixthNetwork != null) sixthNetwork.onStop(activity);
        if (seventhNetwork != null) seventhNetwork.onStop(activity);
        if (tertiaryNetwork != null) tertiaryNetwork.onStop(activity);
    }

    static void onDestroyHook() {
    }

    @Override
    public final void getNextFallbackNetwork(Activity activity, View adView) {
        // Returning here comes before the increment, so a call with no ad view does not advance
        // the fallback order.
        if (adView == null) {
            return;
        }

        FallbackNetwork fallback = null;
        // Incrementing first makes each call search past the previous position, so the first call
        // after a reset starts its search at 1.
        fallbackIndex += 1;

        // Walk the fallback order until a configured network is found
        int searchIndex = fallbackIndex;
        // The walk only counts upward from fallbackIndex, which is never below 0 here, and enabled
        // is false, so the -1 branch cannot match. The loop just runs searchIndex past 9 and
        // fallback stays null.
        while (searchIndex <= maxFallbackIndex && fallback == null) {
            if (enabled && searchIndex == -1) {
                fallbackIndex = searchIndex;
                // Created on first use and kept in the static field, so later calls and the
                // lifecycle forwarding reach the same instance.
                if (backupNetwork == null) {
                    backupNetwork = new BackupNetwork();
                }
                fallback = backupNetwork;
                // Moving searchIndex past maxFallbackIndex ends the loop at once, along with
                // fallback no longer being null.
                searchIndex = maxFallbackIndex + 1;
            } else {
                searchIndex++;
            }
        }

        if (fallback != null) {
            // Set before loadInto, so the network already has its owner and active flag when
            // loading begins.
            fallback.owner = this;
            fallback.active = true;
        }

        if (fallback != null) {
            // The network's priority selects which view inside adView to use. When no view is
            // found, loadInto is skipped but fallbackIndex stays advanced.
            View targetView = ViewFinder.findView(adView, fallback.getPriority());
            if (targetView != null) {
                fallback.loadInto(activity, targetView);
            }
        }
    }

    @Override
    public final void resetFallbackIndex() {
        // After this, the next getNextFallbackNetwork call searches from 1 again.
        fallbackIndex = 0;
    }
}
