/*
 * Handles a dialog button on LogoPage. If mustChange equals "noChange", startup continues by
 * loading user info; otherwise the app exits.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

/*
 * 不更新监听器
 */
final class LogoNoChangeListener implements DialogInterface.OnClickListener {
	final LogoPage page;

	LogoNoChangeListener(LogoPage logopage) {
		page = logopage;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		if (page.mustChange.equals("noChange"))  {
			LogoPage.loadUserInfo(page);
		}else {
			page.exitApp();
		}
	}
}
