/*
 * A LinearLayout that, on its first draw with a hardware-accelerated canvas on API 14 or later,
 * stores the canvas's maximum bitmap width and height in TextureLimits and then stops drawing
 * itself. Both constructors call setWillNotDraw(false), because a layout otherwise skips onDraw by
 * default.
 */
package com.mivorio.dev678369.app791868;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Get the maximum hardware texture size while we're processing this
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (canvas.isHardwareAccelerated()) {
                // device is hardware accelerated
                TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }

        // No need to draw again
		setWillNotDraw(true);
	}

}
