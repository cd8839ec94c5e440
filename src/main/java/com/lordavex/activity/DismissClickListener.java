/*
 * Dismisses sharePopup and then calls markShareHidden; sharePopup is not null-checked here, unlike
 * in GallerySelectListener.
 */
package com.lordavex.activity;

import android.view.View;

// 点击分享图片关闭分享界面
final class DismissClickListener implements View.OnClickListener {
	final YouxijianjieActivity activity;

	DismissClickListener(YouxijianjieActivity youxijianjieactivity) {
		activity = youxijianjieactivity;
	}

	public final void onClick(View view) {
		activity.sharePopup.dismiss();
		YouxijianjieActivity.markShareHidden(activity);
	}
}
