/*
 * Starts the update download from the page's updateUrl when the user accepts the optional-update
 * dialog, which is shown for message 4 when mustChange is "noChange".
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class UpdateNoticeConfirmListener implements
		DialogInterface.OnClickListener {

	final LogoHandler handler;

	UpdateNoticeConfirmListener(LogoHandler logohandler) {
		handler = logohandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		LogoPage.downloadUpdate(handler.page, handler.page.updateUrl);
	}
}
