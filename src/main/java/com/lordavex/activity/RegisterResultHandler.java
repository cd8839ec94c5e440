/*
 * Turns the steps of a registration request into UI on the thread that created the handler. what=3
 * opens the progress dialog kept in activity.progressDialog, and 0, 1 and 2 each dismiss that
 * dialog first. For that reason 3 has to arrive before any of them. Case 1 reads
 * activity.responseInfo when the message is handled.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 注册请求的结果：3 显示进度框，0 注册成功（交给 registerHandler 登录），1 服务器拒绝，2 网络异常
 */
final class RegisterResultHandler extends Handler {

	RegisterResultHandler(ZhuCeNewActivity zhucenewactivity) {
		super();
		activity = zhucenewactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			activity.progressDialog.dismiss();
			activity.registerHandler.sendEmptyMessage(0);
			break;

		case 1:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, activity.responseInfo, Toast.LENGTH_LONG).show();
			break;

		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "网络异常，注册失败", Toast.LENGTH_SHORT).show();
			break;

		case 3:
			activity.progressDialog = ProgressDialog.show(
					activity, "连接服务", "正在连接注册，请等待...", true);
			break;
		}
	}

	final ZhuCeNewActivity activity;
}
