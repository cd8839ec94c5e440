/*
 * Starts downloading the update from the page's updateUrl when the user confirms the
 * mandatory-update dialog that LogoHandler shows for message 4.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class ImportantUpdateConfirmListener implements
		DialogInterface.OnClickListener {
	final LogoHandler handler;

	ImportantUpdateConfirmListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		LogoPage.downloadUpdate(handler.page, handler.page.updateUrl);
	}
}
