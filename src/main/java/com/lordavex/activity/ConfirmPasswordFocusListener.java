/*
 * When the confirm field loses focus, recomputes three check marks on ZhanghaoguanliActivity from
 * the current form text; gaining focus does nothing.
 */
package com.lordavex.activity;

import android.view.View;

// 确认密码输入框失去焦点时，在格式正确的输入框旁显示提示图
final class ConfirmPasswordFocusListener implements View.OnFocusChangeListener {
	final ZhanghaoguanliActivity activity;

	ConfirmPasswordFocusListener(ZhanghaoguanliActivity zhanghaoguanliactivity) {
		activity = zhanghaoguanliactivity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			return;
		}
		String oldPassword = activity.oldPasswordInput.getText().toString();
		String newPassword = activity.newPasswordInput.getText().toString();
		String confirmPassword = activity.confirmPasswordInput.getText().toString();
		// The same 6 to 20 range as ChangePasswordClickListener, so a visible okImage2 means that
		// check will pass.
		boolean lengthOk = newPassword.length() >= 6 && newPassword.length() <= 20;
		activity.okImage1.setVisibility(oldPassword.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		activity.okImage2.setVisibility(lengthOk ? View.VISIBLE : View.INVISIBLE);
		// okImage3 needs the length rule too: a 4-character new password typed twice still leaves
		// it hidden.
		activity.okImage3.setVisibility(lengthOk && newPassword.equals(confirmPassword) ? View.VISIBLE : View.INVISIBLE);
	}
}
