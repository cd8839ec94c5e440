/*
 * Runs when the collapse slide of an in-progress row finishes. It detaches the shared action panel
 * from the row and clears the selection, so the next tap expands a row again.
 */
package com.lordavex.activity;

import android.util.Log;
import android.view.animation.Animation;

// 点击收缩
final class CollapseAnimationListener implements Animation.AnimationListener {

    final DownloadItemClickListener parent;

    CollapseAnimationListener(DownloadItemClickListener downloaditemclicklistener) {
        super();
        parent = downloaditemclicklistener;
    }

    public final void onAnimationEnd(Animation animation) {

        try {
            // The removal is guarded in case bottomLayout is already null; the error is logged and
            // the reset below still happens.
            parent.activity.bottomLayout.removeView(parent.activity.addView);
        } catch (Exception exception) {
            Log.e("error", exception.toString());
        }
        parent.activity.selectedIndex = -1;
        parent.activity.bottomLayout = null;
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
