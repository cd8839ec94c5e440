package com.lordavex.activity;

import android.view.View;

/**
 * Passes the current pushOff flag; behaves the same as PickerClickListener2.
 */
final class PickerClickListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	PickerClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setPushEnabled(activity.pushOff);
	}
}
