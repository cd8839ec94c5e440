/*
 * Click listener inside the login dialog that LoginDialogClickListener runs; it reaches
 * ShezhiActivity through that parent.
 */
package com.lordavex.activity;

import android.os.Bundle;
import android.view.View;

final class OpenRegisterClickListener implements android.view.View.OnClickListener {

	final LoginDialogClickListener parent;

	OpenRegisterClickListener(LoginDialogClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View v) {
		// Closes the login dialog first, then opens ZhuCeNewActivity with an "isMembers" extra.
		ShezhiActivity.dismissLoginDialog(parent.activity);
		Bundle bundle = new Bundle();
		// The extra is passed with an empty value.
		bundle.putString("isMembers", "");
		parent.activity.openActivity(ZhuCeNewActivity.class, bundle);
	}
}
