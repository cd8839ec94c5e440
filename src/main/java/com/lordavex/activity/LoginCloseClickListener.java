/*
 * Close button handler for the login dialog: hides the soft keyboard, then dismisses the dialog
 * through ShezhiActivity.
 */
package com.lordavex.activity;

import android.view.View;

final class LoginCloseClickListener implements android.view.View.OnClickListener {

	final LoginDialogClickListener parent;

	LoginCloseClickListener(LoginDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		parent.activity.hideKeyboardFromBody();
		ShezhiActivity.dismissLoginDialog(parent.activity);
	}
}
