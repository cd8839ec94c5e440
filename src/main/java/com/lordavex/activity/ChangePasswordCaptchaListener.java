/*
 * Delegates a click to ZhanghaoguanliActivity.refreshCaptcha; the captcha typed later is checked
 * against captchaCode by ChangePasswordClickListener.
 */
package com.lordavex.activity;

import android.view.View;

// 点击验证码图片刷新验证码
final class ChangePasswordCaptchaListener implements View.OnClickListener {
	final ZhanghaoguanliActivity activity;

	ChangePasswordCaptchaListener(ZhanghaoguanliActivity zhanghaoguanliactivity) {
		activity = zhanghaoguanliactivity;
	}

	@Override
	public final void onClick(View view) {
		activity.refreshCaptcha();
	}
}
