/*
 * Same form checks as RegisterAndEnterListener, in the same order, but a passing form starts
 * RegisterAndLoginThread instead. The account and password are copied into pendingUserName and
 * pendingPassword on the activity first, so those fields change even when a check fails, and the
 * thread reads them from there.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.Toast;

final class RegisterAndLoginListener implements View.OnClickListener {
	final ZhuCeNewActivity activity;

	RegisterAndLoginListener(ZhuCeNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		// Checks run in order and only the first failing one shows a toast. Passwords must be 6 to
		// 12 characters long.
		this.activity.hideKeyboardFromBody();
		this.activity.pendingUserName = this.activity.accountInput.getText()
				.toString();
		this.activity.pendingPassword = this.activity.passwordInput.getText()
				.toString();

		// Empty values are checked before length, so an empty password reports "empty", not "too
		// short".
		if (this.activity.pendingUserName.equals("")) {
			Toast.makeText(activity, "账号不能为空，请重新输入！", Toast.LENGTH_LONG)
					.show();

		} else if (this.activity.pendingPassword.equals("")) {

			Toast.makeText(activity, "密码不能为空，请重新输入！", Toast.LENGTH_LONG)
					.show();
		} else {

			// Only names matching usernamePattern get the 12-character cap further down; a long
			// email or phone name passes it.
			if (this.activity.pendingUserName.length() < 6) {
				Toast.makeText(activity, "账号不能少于6位，请重新输入！", Toast.LENGTH_LONG)
						.show();

			} else if (this.activity.pendingPassword.length() > 12) {

				Toast.makeText(this.activity, "密码不能多于12位,请重新输入",
						Toast.LENGTH_SHORT).show();

			} else if (this.activity.pendingUserName
					.matches(this.activity.usernamePattern)
					&& this.activity.pendingUserName.length() > 12) {
				Toast.makeText(activity, "自定义账号不能多于12位，请重新输入！",
						Toast.LENGTH_LONG).show();
			} else if (this.activity.pendingPassword.length() < 6) {

				Toast.makeText(this.activity, "密码不能少于6位,请重新输入",
						Toast.LENGTH_SHORT).show();

			} else if (!this.activity.agreeCheckBox.isChecked()) {

				Toast.makeText(this.activity, "是否同意协议？", Toast.LENGTH_SHORT)
						.show();

			} else if ((this.activity.pendingUserName
					.matches(this.activity.usernamePattern))
					|| (this.activity.pendingUserName
							.matches(this.activity.emailPattern))
					|| (this.activity.pendingUserName
							.matches(this.activity.phonePattern))) {
			// Reached only when the name matches usernamePattern, emailPattern or phonePattern; a
			// 7-character name matching none gets the format-error toast.
			new RegisterAndLoginThread(this).start();

			} else {
				Toast.makeText(this.activity, "自定义账号格式错误！请重新输入",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
