package com.mivorio.dev678369.app791868;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;

/**
 * Base of the app's screens. Each screen names its layout, title, analytics type and style through
 * the hooks below; the lifecycle applies them, sends the screen's page view when it starts, and
 * hands start, pause and stop on to the ad networks' FallbackManager.
 */
public abstract class MivorioActivity extends FragmentActivity {

    /** Switches for optional helpers, by name; "none" names no helper, so it is never enabled. */
    public static class ActivityHelper {
        public boolean isEnabled(Context context, String name) {
            // Any other name, even an empty or unknown one, counts as enabled.
            return !"none".equals(name);
        }
    }

    /** Switches for optional screen features, by name; "none" names no feature. */
    public static class OptionChecker {
        public boolean check(Context context, String option) {
            return !"none".equals(option);
        }
    }

    /**
     * A screen that overrides isDetailActivity gets the detail theme and the Up button.
     */
    protected boolean isHomeActivity() {
        return false;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected boolean isHelperEnabled() {
        return false;
    }

    protected boolean checkOption() {
        return false;
    }

    protected abstract void setContentLayout();

    /** The theme of a detail screen. */
    protected int getDetailStyle() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // The theme must be set before super.onCreate, so the window is built with it.
            setTheme(getDetailStyle());
        }
        super.onCreate(savedInstanceState);
        setContentLayout();
        setTitle(getActivityTitle());
    }

    /** Set-up of a top-level screen: its action bar. */
    protected void setupActivity() {
        setupToolbar();
    }

    /** The action bar shows Up on detail screens, which goes back to the screen that opened them. */
    protected void setupToolbar() {
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(isDetailActivity());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes this screen, so it returns to whichever screen opened it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A session is started only when none is running; once it starts, the listener logs
        // app_launch.
        if (!AnalyticsTracker.isEnabled()) {
            FlurryAgent.onStartSession(new SessionStartListener());
        }
        // Sent after the session start, because no event is sent while no session runs.
        AnalyticsTracker.trackPageView(getActivityType());
        FallbackManager.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Every screen passes pause and stop on to the networks, so none of them misses a
        // lifecycle step.
        FallbackManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FallbackManager.onStop(this);
        // The visit ends when the task's first screen goes away.
        if (isFinishing() && isTaskRoot()) {
            AnalyticsTracker.endSession();
        }
    }
}
