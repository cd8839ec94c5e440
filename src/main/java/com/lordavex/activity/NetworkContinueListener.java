/*
 * Dialog button listener holding a LogoHandler; any press calls LogoPage.loadUserInfo with the
 * handler's page, whichever button is pressed.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class NetworkContinueListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	NetworkContinueListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		LogoPage.loadUserInfo(handler.page);
	}

}
