/*
 * Dismiss listener for the share popup. Whenever the popup closes, by any route, markShareHidden
 * records it on the activity.
 */
package com.lordavex.activity;

import android.widget.PopupWindow;

// 分享界面关闭时记下隐藏状态
final class ShareDismissListener implements PopupWindow.OnDismissListener {
	final YouxijianjieActivity activity;

	ShareDismissListener(YouxijianjieActivity youxijianjieactivity) {
		activity = youxijianjieactivity;
	}

	public final void onDismiss() {
		YouxijianjieActivity.markShareHidden(activity);
	}
}
