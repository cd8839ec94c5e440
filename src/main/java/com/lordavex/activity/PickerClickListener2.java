package com.lordavex.activity;

import android.view.View;

/**
 * Passes the current pushOff flag; behaves the same as PickerClickListener.
 */
final class PickerClickListener2 implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	PickerClickListener2(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setPushEnabled(activity.pushOff);
	}
}
