/*
 * Shows login progress and its result for HuodongActivity. Code 11 opens the progress dialog, 12
 * and 14 dismiss it with a network or bad-credentials toast, and 13 dismisses it and moves on to
 * ShouYe2. Codes 12 to 14 dismiss the dialog that 11 created, so 11 must be handled first, and
 * other codes are ignored.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

final class HuodongHandler extends Handler {
	final HuodongActivity activity;

	HuodongHandler(final HuodongActivity paramHuodongActivity) {
		this.activity = paramHuodongActivity;
	}

	@Override
	public final void handleMessage(final Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 11:
			this.activity.progressDialog = ProgressDialog.show(
					this.activity, "登录中", "正在验证身份，请稍候...", true);
			break;
		case 12:
			Toast.makeText(this.activity, "网络异常，请稍后重试！", Toast.LENGTH_SHORT)
					.show();
			this.activity.progressDialog.dismiss();
			break;
		case 13:
			this.activity.progressDialog.dismiss();
			// closeDialog() runs before ShouYe2 is opened.
			this.activity.helper.closeDialog();
			Log.e("changtomain", "changtomain");
			this.activity.openActivity(ShouYe2.class, null);
			break;
		case 14:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity, "用户名，密码不正确！",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}

	}
}
