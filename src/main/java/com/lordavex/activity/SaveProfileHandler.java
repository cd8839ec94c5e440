/*
 * Carries DataActivity's profile-save steps to the UI. Code 3 opens the progress dialog, and codes
 * 0, 1 and 2 dismiss it and show a toast. Only code 0 goes on to call onSaveSuccess.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Runs on the thread that created it, so DataActivity's save steps reach the UI through
 * these codes.
 */
final class SaveProfileHandler extends Handler {

	SaveProfileHandler(DataActivity dataactivity) {
		super();
		activity = dataactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			activity.progressDialog.dismiss();
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "您的信息已成功保存！", 1).show();
			activity.onSaveSuccess();
			break;
			
		// responseInfo is read when this message is handled, so it must already hold the server's
		// reply when code 1 is sent.
		case 1:
			activity.progressDialog.dismiss();
			Toast.makeText(activity,
					activity.responseInfo + "高级信息提交失败，请重新提交！", Toast.LENGTH_LONG).show();
			break;
			
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "网络异常，注册失败", Toast.LENGTH_SHORT).show();
			break;
			
		case 3:
			// Code 3 creates the dialog that codes 0 to 2 dismiss, so it must arrive first.
			activity.progressDialog = ProgressDialog.show(
					activity, "连接服务", "正在连接注册，请等待...", true);
			break;
		
		}
	}

	final DataActivity activity;
}
