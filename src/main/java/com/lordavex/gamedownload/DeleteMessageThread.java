/*
 * Sends a delete request for one captured message from a worker thread. It then hands that same
 * message object back to the adapter's handler, so the list changes on the handler's thread. The
 * request carries the user id, the message id, the stored md5key (empty if none was saved) and a
 * messageType chosen from the message's type.
 */
package com.lordavex.gamedownload;

import android.os.Message;

import com.lordavex.data.ShareInfo;
import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class DeleteMessageThread extends Thread {
	final DeleteMessageListener owner;
	private final ShareInfo message;

	DeleteMessageThread(DeleteMessageListener owner, ShareInfo message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		List params = new ArrayList();
		BasicNameValuePair userIdPara = new BasicNameValuePair("userId",
				this.owner.adapter.userId);
		BasicNameValuePair sendDeleteMessagePara = new BasicNameValuePair(
				"sm_id", this.message.getMessageId());
		BasicNameValuePair md5Para = new BasicNameValuePair("md5key",
				this.owner.adapter.prefs.getString("md5key", ""));
		BasicNameValuePair type = null;
		// "sys" or "nosys" and sm_id both come from the captured message.
		if (this.message.getType().equals("4")) {
			type = new BasicNameValuePair("messageType", "sys");
		}else {
			type = new BasicNameValuePair("messageType", "nosys");
		}
		params.add(userIdPara);
		params.add(sendDeleteMessagePara);
		params.add(md5Para);
		params.add(type);

		HttpHelper httpHelper = new HttpHelper();
		try {
			// The reply body is never read, so any return without an exception is treated as
			// success. On an exception only the stack trace is printed: the message stays in the
			// list and no toast is shown.
			httpHelper.post(AppConfig2.webUrl + "message!deleteSys.action", params);
			Message localMessage = new Message();
			localMessage.what = 5;
			localMessage.obj = this.message;
			// Code 5 makes the handler remove the message and call notifyDataSetChanged on its own
			// thread, where the list is drawn.
			this.owner.adapter.handler.sendMessage(localMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
