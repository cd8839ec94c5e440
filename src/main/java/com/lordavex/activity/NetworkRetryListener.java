package com.lordavex.activity;

import android.content.DialogInterface;

final class NetworkRetryListener implements DialogInterface.OnClickListener {

	final LogoHandler handler;

	NetworkRetryListener(LogoHandler logohandler) {
		handler = logohandler;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		LogoPage.loadUserInfo(handler.page);
	}

}
