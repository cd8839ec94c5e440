package com.lordavex.activity;

import android.view.View;

/**
 * Calls refreshState on the owning activity on every click.
 */
final class ShezhiRefreshClickListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	ShezhiRefreshClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ShezhiActivity.showQuitDialog(activity);
	}
}
