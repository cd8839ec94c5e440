/*
 * Runs when the collapse slide of a finished-item row ends. It detaches the shared panel and
 * clears selectedIndex and bottomLayout; its body is the same as CollapseAnimationListener.
 */
package com.lordavex.activity;

import android.util.Log;
import android.view.animation.Animation;

// 点击重置点击动画初始化状态
final class ResetAnimationListener implements Animation.AnimationListener {

    final DownloadItemClickListener parent;

    ResetAnimationListener(DownloadItemClickListener downloaditemclicklistener) {
        super();
        parent = downloaditemclicklistener;
    }

    public final void onAnimationEnd(Animation animation) {
        try {
            // The removal is guarded so that a null bottomLayout only logs an error, and the state
            // is still cleared.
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
