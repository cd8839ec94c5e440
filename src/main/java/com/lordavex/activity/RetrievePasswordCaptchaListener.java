/*
 * Forwards every click to ZhaohuimimaActivity.refreshCaptcha, so the view it is set on reloads the
 * captcha when tapped.
 */
package com.lordavex.activity;

import android.view.View;

// 点击验证码图片刷新验证码
final class RetrievePasswordCaptchaListener implements View.OnClickListener {
	final ZhaohuimimaActivity activity;

	RetrievePasswordCaptchaListener(ZhaohuimimaActivity zhaohuimimaactivity) {
		activity = zhaohuimimaactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.refreshCaptcha();
	}
}
