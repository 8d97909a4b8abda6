/*
 * Checks, under Robolectric, the analytics events that the screens log and the moment at which
 * InterstitialHelperBase.showThen runs its callback. Events are read back from the log lines under
 * the tag "Flurry". Each test starts with the session ended and the log cleared, so no events or
 * session carry over from an earlier test. The Helper and Counter doubles drive showThen through
 * each CallbackTiming value, with an ad that is loaded or not and shown or not.
 */
package com.mivorio.dev678369.app791868;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAdsTest {

    @Before
    public void noSessionYet() {
        AnalyticsTracker.endSession();
        ShadowLog.clear();
    }

    private static List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Flurry")) {
            events.add(item.msg);
        }
        return events;
    }

    private static void assertLastPageView(String activityType) {
        List<String> events = events();
        // Only the newest event is checked, so the page view must be the last thing logged; the
        // pattern allows other keys on either side, as in "page_view {x=1, activity_type=Photo}".
        String last = events.get(events.size() - 1);
        assertTrue(events.toString(), last.matches("page_view \\{(.*, )?activity_type=" + activityType + "(, .*)?}"));
    }

    @Test
    public void screensLogTheLaunchAndTheirPageViewsUntilTheGridCloses() {
        ActivityController<Gallery149118> controller = Robolectric.buildActivity(Gallery149118.class).setup();
        Gallery149118 gallery = controller.get();
        List<String> events = events();
        assertTrue(events.toString(), events.contains("app_launch {package_name=com.mivorio.dev678369.app791868}"));
        assertLastPageView("Photo Index");

        ((GridView) gallery.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The shadow records the started intent without launching it, so the content screen is
        // built from it by hand.
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        Robolectric.buildActivity(Gallery149118_Content.class, opened).setup();
        assertLastPageView("Photo");

        // Finishing the grid, which is the task root, and then stopping it must end the session,
        // as MivorioActivity.onStop does for a finishing task root.
        gallery.finish();
        controller.pause().stop();
        assertFalse(AnalyticsTracker.isEnabled());
    }

    @Test
    public void nothingIsSentWhileNoSessionRuns() {
        // With the session ended in noSessionYet, neither call may log anything.
        AnalyticsTracker.trackPageView("Photo");
        AnalyticsTracker.trackBannerAd();
        assertTrue(events().isEmpty());
    }

    /** An interstitial helper whose timing and ad are the test's to choose. */
    private static final class Helper extends InterstitialHelperBase {
        final int timing;
        final boolean adLoaded;
        final boolean adShown;

        Helper(int timing, boolean adLoaded, boolean adShown) {
            this.timing = timing;
            this.adLoaded = adLoaded;
            this.adShown = adShown;
        }

        @Override protected boolean isAdAvailable() { return adLoaded; }
        @Override protected boolean tryShow(Activity current) { return adShown; }
        @Override protected void load() { }
        @Override protected boolean isLoaded() { return adLoaded; }
        @Override protected int getState() { return timing; }
    }

    private static final class Counter implements Runnable {
        int runs;

        @Override public void run() { runs++; }
    }

    @Test
    public void showThenRunsTheCallbackOnceAtTheMomentItsTimingSays() {
        int[] timings = {CallbackTiming.BEFORE_AD, CallbackTiming.AFTER_SHOW, CallbackTiming.ON_CLOSE, CallbackTiming.ON_ERROR};
        // Runs after showThen with an ad on screen, then after its close, then after an error.
        int[][] expected = {{1, 1, 1}, {1, 1, 1}, {0, 1, 1}, {0, 0, 1}};
        for (int i = 0; i < timings.length; i++) {
            Counter callback = new Counter();
            Helper helper = new Helper(timings[i], true, true);
            // showThen returns true when the ad was shown; no activity is passed, because
            // Helper.tryShow ignores it.
            assertTrue(helper.showThen(null, callback));
            assertEquals("timing " + timings[i], expected[i][0], callback.runs);
            // Both onAdClosed and onAdError reach the same helper, so the counts also check that
            // the callback never runs twice, as ON_CLOSE stays at 1 after the error.
            helper.onAdClosed();
            assertEquals("timing " + timings[i], expected[i][1], callback.runs);
            helper.onAdError();
            assertEquals("timing " + timings[i], expected[i][2], callback.runs);

            // With no ad, or a loaded one that fails to show, the callback runs at once, and once.
            for (Helper noAd : new Helper[] {new Helper(timings[i], false, false), new Helper(timings[i], true, false)}) {
                callback = new Counter();
                // In both cases showThen reports that no ad was shown.
                assertFalse(noAd.showThen(null, callback));
                assertEquals(1, callback.runs);
            }
        }
    }
}
