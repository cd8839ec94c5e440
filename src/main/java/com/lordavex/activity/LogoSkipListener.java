package com.lordavex.activity;

import android.content.DialogInterface;

final class LogoSkipListener implements
		DialogInterface.OnClickListener {
	final LogoPage page;

	LogoSkipListener(LogoPage logopage) {
		page = logopage;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		page.exitApp();
	}
}
