/*
 * Callback for the login task. performLogin reads the account and password from the login dialog
 * and returns a result code. onLoginResult turns that code into a message for ShezhiHandler.
 */
package com.lordavex.activity;

import android.os.Message;
import android.widget.EditText;

import com.lordavex.common.TaskCallback;

final class LoginTaskCallback implements TaskCallback {

	final ShezhiActivity activity;

	LoginTaskCallback(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String performLogin() {
		EditText zhanghao = (EditText) activity.loadingDialog.findViewById(
				R.id.login_zhanghao);
		EditText mima = (EditText) activity.loadingDialog.findViewById(
				R.id.login_mima);

		String r;
		String t1 = zhanghao.getText().toString();
		String t2 = mima.getText().toString();
		// If either field is empty the result is "2" and loginAndSave is not called.
		if (t1 == null || t1.equals("") || t2 == null || t2.equals("")) {
			r = "2";
		} else {
			r = activity.loginAndSave(zhanghao.getText().toString(),
					mima.getText().toString());
		}
		return r;
	}

	@Override
	public final void onLoginResult(String result) {
		Message msg = new Message();
		// "0" sends what 1, which is success. "2" sends what 4, the bad-input case. Any other code
		// sends what 3, which ShezhiHandler reports as a network problem.
		if (result.equals("0")) {
			msg.what = 1;// 进入程序界面

		} else if (result.equals("2")) {
			msg.what = 4;

		} else {
			msg.what = 3;
		}
		activity.handler.sendMessage(msg);
	}
}
