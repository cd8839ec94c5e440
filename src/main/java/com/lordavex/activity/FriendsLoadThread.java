package com.lordavex.activity;

import android.os.Message;

final class FriendsLoadThread extends Thread {
	private final int position;
	final Friends friends;

	FriendsLoadThread(Friends paramFriends, int paramInt) {
		this.friends = paramFriends;
		this.position = paramInt;
	}

	@Override
	public final void run() {
		// loadPageData returning "0" gives what=1 (show the page). Any other value gives what=3
		// (network-failure toast).
		String str = this.friends.loadPageData(this.position);
		Message localMessage = new Message();
		if (str.equals("0")) {
			localMessage.what = 1;
		} else {
			localMessage.what = 3;
		}
		this.friends.friendsHandler.sendMessage(localMessage);
	}
}
