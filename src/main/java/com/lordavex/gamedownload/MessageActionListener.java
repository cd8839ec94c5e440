/*
 * Handles the action button of one message row according to the message type. Type "0" posts a
 * friend accept through AcceptFriendThread. Types "1" and "3" open the adapter's reply dialog for
 * a sender, and every other type does nothing.
 */
package com.lordavex.gamedownload;

import android.view.View;

import com.lordavex.data.ShareInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class MessageActionListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final ShareInfo message;
	private final int position;

	MessageActionListener(MessageAdapter paramMessageAdapter,
			ShareInfo paramShareInfo, int paramInt) {
		this.adapter = paramMessageAdapter;
		this.message = paramShareInfo;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		if (this.message.getType().equals("0")) {
			List params = new ArrayList();
			BasicNameValuePair userIdParam = new BasicNameValuePair(
					"userId", this.adapter.userId);
			BasicNameValuePair messageIdParam = new BasicNameValuePair(
					"m_id", this.message.getMessageId());
			BasicNameValuePair friendIdParam = new BasicNameValuePair(
					"fId", this.message.getSenderId());
			params.add(userIdParam);
			params.add(messageIdParam);
			params.add(friendIdParam);
			new AcceptFriendThread(this, params).start();
		} else if (this.message.getType().equals("1")) {
			this.adapter.showReplyDialog(this.message.getSenderId());
		} else {
			String type = this.message.getType();
			if (type.equals("2"))
				return;

			else if (type.equals("3")) {
				// Unlike type "1", this reads the sender from the adapter's list at the bound
				// position, so it uses whatever entry sits there at click time rather than the
				// captured message.
				this.adapter.showReplyDialog(((ShareInfo)this.adapter.messages.get(this.position)).getSenderId());
				return;
			} else if (type.equals("4")) {
				return;
			} else if (type.equals("5")) {
				return;
			}
			return;
		}
	}
}
