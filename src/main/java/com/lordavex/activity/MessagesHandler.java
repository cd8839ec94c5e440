/*
 * Applies message-loading results to the Messages screen on the UI thread. Code 0 stores the
 * progress dialog that cases 1, 2, 4 and 5 dismiss, so those cases rely on an earlier 0. Code 3
 * starts another load.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.lordavex.data.ShareInfo;

import java.util.Iterator;

final class MessagesHandler extends Handler {

	MessagesHandler(Messages messages1) {
		super();
		messages = messages1;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;

		case 0:
			messages.progressDialog = ProgressDialog.show(
					messages, "加载数据", "正在加载，请等待...", true);
			break;

		case 1:
			// Appends the fetched page to allMessages, which keeps earlier pages. messages is cleared
			// below so the next page is not added twice.
			if (messages.messages.size() > 0) {
				for (Iterator iterator = messages.messages
						.iterator(); iterator.hasNext(); messages.allMessages
						.add((ShareInfo) iterator.next()))
					;
			} else {
				messages.list.setState(5);
			}

			// setState is called in sequence, and every path through this case ends by setting
			// state 3 before the adapter refreshes.
			if (messages.allMessages.size() <= 0) {
				messages.list.setState(4);
			}

			Looper.getMainLooper();
			messages.adapter.setMessages(messages.allMessages);
			messages.list.setState(3);
			messages.adapter.notifyDataSetChanged();
			messages.messages.clear();
			messages.progressDialog.dismiss();
			break;

		case 2:
			messages.progressDialog.dismiss();
			Toast.makeText(messages, "网络异常，加载失败！", 0).show();
			break;

		case 3:
			messages.loadMessages();
			break;

		case 4:
			// Sets state 4 and refreshes the list without adding items.
			messages.list.setState(4);
			messages.adapter.notifyDataSetChanged();
			messages.progressDialog.dismiss();
			break;

		case 5:
			messages.progressDialog.dismiss();
			Toast.makeText(messages, "网络异常，请稍候！", 0).show();
			break;
		}
	}

	final Messages messages;
}
