/*
 * Checks the change-password form on the UI thread, then starts itself as a Runnable to submit it
 * in the background. onClick copies the old and new passwords into fields that run reads later,
 * and run stores the reply text in info before posting it back as a toast.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.Toast;

import com.lordavex.service.PasswordUpdater;

import org.json.JSONObject;

/**
 * 修改密码：检查输入和验证码后在后台提交，并提示服务器的回复
 */
final class ChangePasswordClickListener implements View.OnClickListener, Runnable {
	final ZhanghaoguanliActivity activity;
	private String oldPassword;
	private String newPassword;
	private String info;

	ChangePasswordClickListener(ZhanghaoguanliActivity zhanghaoguanliactivity) {
		activity = zhanghaoguanliactivity;
	}

	@Override
	public final void onClick(View view) {
		oldPassword = activity.oldPasswordInput.getText().toString();
		newPassword = activity.newPasswordInput.getText().toString();
		// Only the first failing check shows a toast; for example, a 5-character new password
		// stops at the length check even if the confirmation differs.
		if (oldPassword.length() == 0) {
			Toast.makeText(activity, "请输入原密码", Toast.LENGTH_SHORT).show();
		} else if (newPassword.length() < 6 || newPassword.length() > 20) {
			Toast.makeText(activity, "密码长度为6-20位", Toast.LENGTH_SHORT).show();
		} else if (!newPassword.equals(activity.confirmPasswordInput.getText().toString())) {
			Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
		} else if (!activity.captchaInput.getText().toString().equals(activity.captchaCode)) {
			Toast.makeText(activity, "验证码错误", Toast.LENGTH_SHORT).show();
		} else {
			new Thread(this).start();
		}
	}

	// 在后台线程提交，Toast 必须在主线程显示
	public final void run() {
		try {
			// The reply's info text is shown as it is; a network error, a non-JSON reply or a
			// missing info key all land in the catch.
			info = new JSONObject(PasswordUpdater.changePassword(newPassword, activity.userId, oldPassword)).getString("info");
		} catch (Exception e) {
			info = "网络异常，请稍后重试！";
		}
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
