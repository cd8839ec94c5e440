/*
 * Dialog button handler with an empty body; a click runs no code of its own.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {

	final ShezhiActivity activity;

	EmptyDialogClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
