/*
 * Holds the LogoPage itself, unlike the listeners built on LogoHandler, and calls its enterHome
 * for any button index.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

/*
 * 网络出现问题时继续进入首页的监听
 */
final class OfflineContinueListener implements DialogInterface.OnClickListener {
	final LogoPage page;

	OfflineContinueListener(LogoPage logopage) {
		page = logopage;

	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		page.enterHome();
	}
}
