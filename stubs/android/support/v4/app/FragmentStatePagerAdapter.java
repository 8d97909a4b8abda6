/*
 * Stand-in for the Android support library's FragmentStatePagerAdapter (no reachable registry
 * serves the support library under the names this app calls). Each page is a fragment that the
 * framework's FragmentManager adds into the pager, tagged with its position, so that a page that
 * the manager restores after the activity is recreated is taken up again instead of made twice.
 */
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter {
    private static final String TAG = "android:pager:";
    private final android.app.FragmentManager manager;
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public FragmentStatePagerAdapter(FragmentManager fm) {
        manager = fm.manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Returns the live fragment of the position, or makes one and adds it to the container. */
    public Object instantiateItem(ViewGroup container, int position) {
        if (position < fragments.size() && fragments.get(position) != null) {
            return fragments.get(position);
        }
        Fragment fragment = (Fragment) manager.findFragmentByTag(TAG + position);
        if (fragment == null) {
            fragment = getItem(position);
            manager.beginTransaction().add(container.getId(), fragment, TAG + position).commitNowAllowingStateLoss();
        }
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        fragments.set(position, fragment);
        return fragment;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position < fragments.size()) {
            fragments.set(position, null);
        }
        // Drops the page's state; the library saves it to restore the page when it comes back.
        manager.beginTransaction().remove((Fragment) object).commitNowAllowingStateLoss();
    }
}
