/*
 * Delegates a click to the static ShezhiActivity.showQuitDialog, which receives the activity, so
 * the dialog logic stays in ShezhiActivity.
 */
package com.lordavex.activity;

import android.view.View;

/**
 * The quit row: asks to confirm leaving the platform.
 */
final class QuitClickListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	QuitClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShezhiActivity.showQuitDialog(activity);
	}
}
