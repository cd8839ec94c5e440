package com.lordavex.activity;

import android.view.View;

/**
 * Passes the current soundOff flag; behaves the same as DateDialogClickListener.
 */
final class DateDialogClickListener2 implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	DateDialogClickListener2(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setSoundEnabled(activity.soundOff);
	}
}
