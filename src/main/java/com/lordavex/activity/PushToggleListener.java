/*
 * Delegates a click to ShezhiActivity.setPushEnabled with pushOff as the argument, so the call
 * passes true exactly while pushOff is true.
 */
package com.lordavex.activity;

import android.view.View;

/**
 * Passes the current pushOff flag, so the on and the off label both toggle the push setting.
 */
final class PushToggleListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	PushToggleListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setPushEnabled(activity.pushOff);
	}
}
