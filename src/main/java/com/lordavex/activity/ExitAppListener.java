/*
 * Closes the LogoPage when the "关闭软件" button of the important-update dialog is pressed, by calling
 * finish on the page held by its LogoHandler.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class ExitAppListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	ExitAppListener(LogoHandler logohandler) {
		handler = logohandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		handler.page.finish();
	}
}
