/*
 * Dialog button listener holding a LogoHandler; any press calls exitApp on the handler's page.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class LoginFailExitListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	LoginFailExitListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		handler.page.exitApp();
	}
}
