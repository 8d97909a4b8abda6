/*
 * Stand-in for the Android support library's ViewPager (no reachable registry serves the support
 * library as a jar). It shows one page of its adapter at a time, keeps the pages beside the current
 * one alive, follows a horizontal drag and turns the page on a horizontal fling, and tells its
 * listener onPageSelected(position) when a page is selected, onPageScrolled(position, offset) when
 * it scrolls and onPageScrollStateChanged(state) when the scroll state changes. A page change
 * jumps straight to the page: there is no smooth-scroll animation.
 */
package android.support.v4.view;

import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        /** The page at position is scrolled; offset is the part of the next page shown. */
        void onPageScrolled(int position, float positionOffset);

        /** The page at position is selected. */
        void onPageSelected(int position);

        /** The scroll state changed: 0 idle, 1 dragging, 2 settling. */
        void onPageScrollStateChanged(int state);
    }

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final int STATE_SETTLING = 2;

    private final SparseArray<Object> pages = new SparseArray<>();
    private final GestureDetector gestures;
    private FragmentStatePagerAdapter adapter;
    private OnPageChangeListener listener;
    private int currentItem;
    private int pageMargin;
    private boolean dragging;
    private boolean flung;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                if (!dragging && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // The page's own views lose the gesture once the pager takes it.
                    MotionEvent cancel = MotionEvent.obtain(move);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    ViewPager.super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    setScrollState(STATE_DRAGGING);
                }
                if (dragging) {
                    dragBy(dx);
                }
                return dragging;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
                // Any horizontal fling turns the page here; ViewPager also wants a minimum speed
                // and drag distance.
                if (!dragging || Math.abs(vx) <= Math.abs(vy)) {
                    return false;
                }
                flung = true;
                settle(currentItem + (vx < 0 ? 1 : -1));
                return true;
            }
        });
        gestures.setIsLongpressEnabled(false);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public void setPageMargin(int marginPixels) {
        pageMargin = marginPixels;
        requestLayout();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        scrollTo(item * stride(), 0);
        if (listener != null) {
            if (changed) {
                listener.onPageSelected(item);
            }
            listener.onPageScrolled(item, 0f);
        }
    }

    private int stride() {
        return getWidth() + pageMargin;
    }

    /** Keeps the current page and its neighbours, and lets the adapter drop the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int i = pages.size() - 1; i >= 0; i--) {
            int position = pages.keyAt(i);
            if (Math.abs(position - currentItem) > 1) {
                adapter.destroyItem(this, position, pages.valueAt(i));
                pages.removeAt(i);
            }
        }
        int last = Math.min(adapter.getCount() - 1, currentItem + 1);
        for (int position = Math.max(0, currentItem - 1); position <= last; position++) {
            if (pages.get(position) == null) {
                pages.put(position, adapter.instantiateItem(this, position));
            }
        }
        requestLayout();
    }

    private void dragBy(float dx) {
        int stride = stride();
        int x = Math.max(0, Math.min(getScrollX() + Math.round(dx), (adapter.getCount() - 1) * stride));
        scrollTo(x, 0);
        if (listener != null && stride > 0) {
            int position = x / stride;
            listener.onPageScrolled(position, (x - position * stride) / (float) stride);
        }
    }

    private void settle(int item) {
        setScrollState(STATE_SETTLING);
        setCurrentItem(item, true);
        setScrollState(STATE_IDLE);
    }

    /**
     * Reports every call, even an unchanged state; ViewPager reports only changes.
     */
    private void setScrollState(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean wasDragging = dragging;
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging && !flung && stride() > 0) {
                settle(Math.round(getScrollX() / (float) stride()));
            }
            dragging = false;
            flung = false;
        }
        if (!wasDragging && !dragging) {
            super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Padding is ignored, unlike ViewPager, which lays pages inside it.
        int width = r - l;
        for (int i = 0; i < pages.size(); i++) {
            View view = ((Fragment) pages.valueAt(i)).getView();
            if (view != null && view.getParent() == this) {
                int left = pages.keyAt(i) * (width + pageMargin);
                view.layout(left, 0, left + width, b - t);
            }
        }
        if (!dragging) {
            scrollTo(currentItem * (width + pageMargin), 0);
        }
    }
}
