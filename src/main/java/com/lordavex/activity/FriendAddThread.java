/*
 * Posts an add-friend request on a background thread, sending the stored userId and the target's
 * id taken from the shared items list at the given position. The server reply is only logged, and
 * a failure prints a stack trace, so nothing reaches the UI either way.
 */
package com.lordavex.activity;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import com.lordavex.data.ActivityDetail;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FriendAddThread extends Thread {
	final FriendAddClickListener parent;
	private final int position;

	FriendAddThread(FriendAddClickListener parent,final int paramInt) {
		this.parent = parent;
		position = paramInt;
	}

	@Override
	public final void run() {
		HttpHelper localHttpHelper = new HttpHelper();
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// A missing "userId" preference is sent as an empty string rather than stopping the
		// request.
		BasicNameValuePair userId = new BasicNameValuePair("userId", this.parent.adapter.friends.prefs2.getString("userId", ""));
		BasicNameValuePair fId = new BasicNameValuePair("fId",
				((ActivityDetail) this.parent.adapter.friends.items.get(this.position))
						.getId());

		params.add(userId);
		params.add(fId);

		try {
			String result = localHttpHelper.post(AppConfig2.webUrl
					+ "addFriend!addMessage.action", params);
			Log.e("result", result);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
