/*
 * Logs in with the account just registered. On what=0 it dismisses the progress dialog and starts
 * a LoginTask with itself as callback. performLogin runs activity.loginAndSave with
 * pendingUserName and pendingPassword on the worker thread. onLoginResult then runs on the main
 * thread and calls openHomeByLogin whatever string came back.
 */
package com.lordavex.activity;

import android.os.Handler;
import android.os.Message;

import com.lordavex.common.LoginTask;
import com.lordavex.common.TaskCallback;

/**
 * 注册成功（0）后在后台用新账号登录，再按登录状态打开首页
 */
final class RegisterSuccessHandler extends Handler implements TaskCallback {

	RegisterSuccessHandler(ZhuCeNewActivity zhucenewactivity) {
		super();
		activity = zhucenewactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 0) {
			activity.progressDialog.dismiss();
			LoginTask loginTask = new LoginTask();
			loginTask.setCallback(this);
			loginTask.execute(null);
		}
	}

	public final String performLogin() {
		return activity.loginAndSave(activity.pendingUserName, activity.pendingPassword);
	}

	public final void onLoginResult(String result) {
		activity.openHomeByLogin();
	}

	final ZhuCeNewActivity activity;
}
