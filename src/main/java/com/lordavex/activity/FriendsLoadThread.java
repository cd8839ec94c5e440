/*
 * Fetches one page off the UI thread through loadPageData and reports to friendsHandler. A result
 * of "0" sends code 1 to append the page, and anything else sends code 3 for the network-error
 * toast.
 */
package com.lordavex.activity;

import android.os.Message;

final class FriendsLoadThread extends Thread {
	private final int type;
	final Friends friends;

	FriendsLoadThread(Friends paramFriends, int type) {
		this.friends = paramFriends;
		this.type = type;
	}

	@Override
	public final void run() {
		String str = this.friends.loadPageData(this.type);
		Message localMessage = new Message();
		if (str.equals("0")) {
			localMessage.what = 1;
		} else {
			localMessage.what = 3;
		}
		this.friends.friendsHandler.sendMessage(localMessage);
	}
}
