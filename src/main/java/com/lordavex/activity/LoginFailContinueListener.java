/*
 * Dialog button listener holding a LogoHandler; any press calls enterHome on the handler's page,
 * whichever button index is passed.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class LoginFailContinueListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	LoginFailContinueListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		handler.page.enterHome();
	}
}
