/*
 * Posts a friend-accept request on a worker thread and reports the result to the owning listener's
 * adapter handler as a message code. Code 6 is sent when the JSON reply has responseCode "0000",
 * and 7 for any other code. Code 8 is sent when the post, the JSON parsing or reading responseCode
 * throws.
 */
package com.lordavex.gamedownload;

import android.os.Message;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.List;

import org.json.JSONObject;

final class AcceptFriendThread extends Thread {
	final MessageActionListener owner;
	private final List params;

	AcceptFriendThread(MessageActionListener owner, List paramList) {
		this.owner = owner;
		this.params = paramList;
	}

	@Override
	public final void run() {
		HttpHelper localHttpHelper = new HttpHelper();
		try {
			// The params list comes from MessageActionListener and holds userId, m_id and fId.
			String str = localHttpHelper.post(AppConfig2.webUrl + "message!yes.action", this.params);
			JSONObject localJSONObject = new JSONObject(str);
			Message localMessage2;
			if (localJSONObject.getString("responseCode").equals("0000")) {
				localMessage2 = new Message();
				localMessage2.what = 6;
				this.owner.adapter.handler.sendMessage(localMessage2);
			}else {
				Message localMessage1 = new Message();
				localMessage1.what = 7;
				this.owner.adapter.handler.sendMessage(localMessage1);
			}
		} catch (Exception e) {
			Message localMessage3 = new Message();
			localMessage3.what = 8;
			this.owner.adapter.handler.sendMessage(localMessage3);
			e.printStackTrace();
		}
	}
}
