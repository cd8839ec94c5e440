package com.lordavex.activity;

import android.view.View;

// 点击验证码图片刷新验证码
final class CloseClickListener implements View.OnClickListener {
	final ZhanghaoguanliActivity activity;

	CloseClickListener(ZhanghaoguanliActivity zhanghaoguanliactivity) {
		activity = zhanghaoguanliactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.refreshCaptcha();
	}
}
