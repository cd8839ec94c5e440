/*
 * Login button handler: hides the soft keyboard using the login dialog's login button view, then
 * starts ShezhiActivity's login task.
 */
package com.lordavex.activity;

import android.view.View;

final class LoginButtonClickListener implements android.view.View.OnClickListener {

	final LoginDialogClickListener parent;

	LoginButtonClickListener(LoginDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View arg0) {
		parent.activity.hideKeyboard(
				parent.activity.loadingDialog.findViewById(R.id.login_denglu));
		ShezhiActivity.startLoginTask(parent.activity);
	}
}
