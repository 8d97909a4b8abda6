/*
 * A Runnable that starts a stored animation on a view when run, holding the view only weakly so a
 * queued task does not keep it alive.
 */
package com.mivorio.dev678369.app791868;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class AnimationStarter implements Runnable {
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<View>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        // If the view was collected or animation is null, run does nothing.
        View view = viewRef.get();
        if (view != null && animation != null) {
            // A gone view is not animated.
            if (view.getVisibility() == View.GONE) {
                return;
            }
            view.startAnimation(animation);
        }
    }
}
