package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.widget.LinearLayout;

/** Banners into the screens' ad layouts, and the interstitial's turn. */
final class AdManager {
    private static final SecondaryNetwork bannerNetwork = new SecondaryNetwork();
    private static final FallbackManager fallbackManager = new FallbackManager();

    private AdManager() {}

    /**
     * Asks the banner network for a banner into the layout. A loaded banner is counted and restarts
     * the fallback order; a failed load hands on to the next fallback network.
     */
    static void loadBanner(Activity activity, LinearLayout layout, AdSettings.Placement placement) {
        // A screen without an ad layout gets no banner, and the fallback order stays where it was.
        if (layout == null) {
            return;
        }
        // The placement's ordinal is the banner id, so reordering Placement changes the ids that
        // are sent.
        if (bannerNetwork.loadBanner(activity, layout, placement.ordinal())) {
            AnalyticsTracker.trackBannerAd();
            fallbackManager.resetFallbackIndex();
        } else {
            // The layout is handed on, and no banner is counted for it.
            fallbackManager.getNextFallbackNetwork(activity, layout);
        }
    }

    /**
     * Ends the interstitial's turn: it has been closed, has failed, or was never shown. No ad
     * service here holds anything for that turn.
     */
    static void interstitialDone() {
    }
}
