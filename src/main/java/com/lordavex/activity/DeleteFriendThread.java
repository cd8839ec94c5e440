/*
 * Sends the friend-removal request off the UI thread and reports the outcome to the profile
 * screen's handler as a message code.
 */
package com.lordavex.activity;

import android.os.Message;

import java.util.List;

import org.json.JSONObject;

final class DeleteFriendThread extends Thread {

	DeleteFriendThread(ConfirmDeleteFriendListener confirmdeletelistener, List list) {
		super();
		parent = confirmdeletelistener;
		params = list;
	}

	public final void run() {
		try {
			String str = parent.parent.activity.postWithBase("addFriend!deleteMessage.action", params);
			JSONObject json = new JSONObject(str);
			// Only responseCode "0000" sends what 3, the code FriendInfoHandler treats as success;
			// any other code sends nothing.
			if(json.getString("responseCode").equals("0000")){
				Message message = new Message();
				message.what = 3;
				parent.parent.activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// Network, parse and missing-key failures all end here and send what 4.
			e.printStackTrace();
			Message message2 = new Message();
			message2.what = 4;
			parent.parent.activity.handler.sendMessage(message2);
		}
		
	}

	final ConfirmDeleteFriendListener parent;
	private final List params;
}
