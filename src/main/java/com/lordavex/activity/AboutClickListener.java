/*
 * Hands a ShezhiActivity click to that activity's own openActivity, so the screen change goes
 * through the activity's navigation code.
 */
package com.lordavex.activity;

import android.view.View;

/**
 * Opens AboutActivity with no extras on every click.
 */
final class AboutClickListener implements android.view.View.OnClickListener {

	final ShezhiActivity activity;

	AboutClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openActivity(AboutActivity.class, null);
	}
}
