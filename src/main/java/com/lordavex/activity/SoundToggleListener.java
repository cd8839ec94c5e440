/*
 * Calls setSoundEnabled with the current soundOff value: when soundOff is true the call is
 * setSoundEnabled(true), and when false it is setSoundEnabled(false).
 */
package com.lordavex.activity;

import android.view.View;

/**
 * Passes the current soundOff flag, so the on and the off label both toggle the sound.
 */
final class SoundToggleListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	SoundToggleListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.setSoundEnabled(activity.soundOff);
	}
}
