/*
 * Holds the LogoPage itself and calls its exitApp for any button index pressed.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class OfflineExitListener implements
		DialogInterface.OnClickListener {
	final LogoPage page;

	OfflineExitListener(LogoPage logopage) {
		page = logopage;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		page.exitApp();
	}
}
