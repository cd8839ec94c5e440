/*
 * When the dialog button is pressed, sends message 7 with the stored path under "path" to the
 * LogoPage handler, which deletes the old file and its record before downloading again.
 */
package com.lordavex.activity;

import android.content.DialogInterface;
import android.os.Message;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final String path;
	final LogoPage page;

	

	DownloadConfirmListener(LogoPage logopage, String paramString) {
		page = logopage;
		path = paramString;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		Message localMessage = new Message();
		localMessage.what = 7;
		localMessage.getData().putString("path", path);
		page.handler.sendMessage(localMessage);
	}
}
