/*
 * Main-thread handler for ShezhiActivity's login flow, using the codes LoginTaskCallback sends.
 * Code 1 is success and opens home, 2 shows the login progress dialog, 3 is a network failure and
 * 4 is bad input.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

final class ShezhiHandler extends Handler {

	final ShezhiActivity activity;

	ShezhiHandler(ShezhiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1: {
			// Cases 1, 3 and 4 call dismiss on progressDialog, so it must already have been set,
			// for example by a what 2 message.
			activity.progressDialog.dismiss();
			ShezhiActivity.dismissLoginDialog(activity);
			activity.stopSyncService();

			activity.openHomeByLogin();
			break;
		}
		case 2: {
			activity.progressDialog = ProgressDialog
					.show(activity.loadingDialog.getContext(), "登录中",
							"正在验证身份，请稍候...", true);
			break;
		}
		case 3: {
			activity.progressDialog.dismiss();
			ShezhiActivity.dismissLoginDialog(activity);
			ShezhiActivity.showToast(activity, "网络出现问题");
			break;
		}
		// Bad input leaves the login dialog open so the fields can be entered again.
		case 4: {
			ShezhiActivity.showToast(activity.loadingDialog.getContext(),
					"请正确输入用户名和密码");
			activity.progressDialog.dismiss();
			break;
		}
		default:
			break;
		}
	}
}
