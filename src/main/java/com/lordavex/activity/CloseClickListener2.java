package com.lordavex.activity;

import android.view.View;

// 点击验证码图片刷新验证码
final class CloseClickListener2 implements View.OnClickListener {
	final ZhaohuimimaActivity activity;

	CloseClickListener2(ZhaohuimimaActivity zhaohuimimaactivity) {
		activity = zhaohuimimaactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.refreshCaptcha();
	}
}
