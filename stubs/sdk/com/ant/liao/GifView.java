/*
 * Stand-in for com.ant.liao.GifView, a third-party GIF view that no registry serves.
 * Only what the app uses: inflated from a layout, it shows the image given there by android:src.
 */
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
