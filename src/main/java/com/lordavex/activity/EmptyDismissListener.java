package com.lordavex.activity;

import android.widget.PopupWindow;

// 分享界面关闭时记下隐藏状态
final class EmptyDismissListener implements PopupWindow.OnDismissListener {
	final YouxijianjieActivity activity;

	EmptyDismissListener(YouxijianjieActivity youxijianjieactivity) {
		activity = youxijianjieactivity;
	}

	public final void onDismiss() {
		YouxijianjieActivity.markShareHidden(activity);
	}
}
