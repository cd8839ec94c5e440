/*
 * Opens the activity's dialog with id 10 when message 0 arrives. Every other code goes only to the
 * base Handler and is otherwise ignored.
 */
package com.lordavex.activity;

import android.os.Handler;
import android.os.Message;

//主线程handler,处理Dialog的显示
final class DialogMessageHandler extends Handler {
    DialogMessageHandler(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 0:
			testActivity.showDialog(10);
			break;
		default:
			break;
		}
	}
}
