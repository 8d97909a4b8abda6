package com.mivorio.dev678369.app791868;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The photo pager; remembers the page that it was sent to until that page is selected. */
public final class PhotoViewPager extends ViewPager {
    Integer pendingTarget = null;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPosition(int position, boolean smoothScroll) {
        pendingTarget = position;
        setCurrentItem(position, smoothScroll);
    }
}
