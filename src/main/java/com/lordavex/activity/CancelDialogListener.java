package com.lordavex.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	CancelDialogListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		handler.page.exitApp();
	}
}
