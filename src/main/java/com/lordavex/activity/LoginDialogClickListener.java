/*
 * Creates a new LoginDialog, stores it in the activity's loadingDialog field, shows it and wires
 * its four buttons. Each button listener holds this object as parent and reaches the activity
 * through it.
 */
package com.lordavex.activity;

import android.view.View;

import com.lordavex.common.LoginDialog;

final class LoginDialogClickListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	LoginDialogClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Each click replaces loadingDialog. LoginTaskCallback and ShezhiHandler later read that
		// field.
		activity.loadingDialog = new LoginDialog(activity);
		activity.loadingDialog.show();
		activity.loadingDialog.setClickListener(R.id.login_denglu,
				new LoginButtonClickListener(this));// 点击登陆
		activity.loadingDialog.setClickListener(R.id.login_close,
				new LoginCloseClickListener(this));
		activity.loadingDialog.setClickListener(R.id.login_zhuce,
				new OpenRegisterClickListener(this));// 点击注册
		activity.loadingDialog.setClickListener(R.id.login_zhaohuimima,
				new ForgotPasswordClickListener(this));// 点击找回密码
	}
}
