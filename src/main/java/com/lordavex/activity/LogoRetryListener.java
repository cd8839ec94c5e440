package com.lordavex.activity;

import android.content.DialogInterface;

final class LogoRetryListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	LogoRetryListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		handler.page.enterHome();
	}
}
