/*
 * From the login dialog, closes that dialog and then opens ZhaohuimimaActivity with no extras,
 * reaching the settings activity through the parent listener.
 */
package com.lordavex.activity;

import android.view.View;

final class ForgotPasswordClickListener implements android.view.View.OnClickListener {

	final LoginDialogClickListener parent;

	ForgotPasswordClickListener(LoginDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		ShezhiActivity.dismissLoginDialog(parent.activity);
		parent.activity.openActivity(ZhaohuimimaActivity.class, null);
	}
}
