/*
 * Login dialog without a title bar. Passing null to BaseDialog drops the title, and the content
 * comes from R.layout.login.
 */
package com.lordavex.common;

import android.content.Context;

import com.lordavex.activity.R;

/**
 * 登录对话框: account and password fields, the login, register, forgot-password and close
 * buttons.
 */
public final class LoginDialog extends BaseDialog {

	public LoginDialog(Context context) {
		super(context, R.layout.login, null);
	}
}
