/*
 * Runs on the adapter's handler thread and turns result codes from the worker threads into short
 * toasts. For a deletion, it removes the given message from the list and redraws it instead.
 */
package com.lordavex.gamedownload;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MessageHandler extends Handler {
	final MessageAdapter adapter;

	MessageHandler(MessageAdapter paramMessageAdapter) {
		this.adapter = paramMessageAdapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 5 message deleted, 6 friend added, 7 refused by server, 8 request failed; other codes are
		// ignored.
		switch (msg.what) {
		case 8:
			Toast.makeText(this.adapter.context, "网络繁忙！请稍后尝试!", 0).show();
			break;
		case 6:
			Toast.makeText(this.adapter.context, "好友添加成功！", 0).show();
			break;
		case 7:
			Toast.makeText(this.adapter.context, "拒绝添加好友！", 0).show();
			break;
		case 5:
			// remove(Object) drops the first entry equal to msg.obj, which is the ShareInfo
			// captured by the delete thread.
			this.adapter.messages.remove(msg.obj);
			this.adapter.notifyDataSetChanged();
		}

	}
}
