/*
 * When the dialog button is pressed, starts YunYouService with a "changeflag" extra of "close",
 * marks ShezhiActivity for a pending refresh, then uses the activity stack to go back to home.
 */
package com.lordavex.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.lordavex.common.ActivityStack;
import com.lordavex.service.YunYouService;

final class CloseServiceClickListener implements android.content.DialogInterface.OnClickListener {

	final ShezhiActivity activity;

	CloseServiceClickListener(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity, YunYouService.class);
		intent.putExtra("changeflag", "close");
		activity.startService(intent);
		ShezhiActivity.markPendingRefresh(activity);
		ActivityStack.exitToHome();
	}
}
