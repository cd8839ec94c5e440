/*
 * Exits the app through the LogoPage when the user chooses "退出软件" on the network-problem dialog
 * shown for message 3.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class NetworkExitListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	NetworkExitListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		handler.page.exitApp();
	}
}
