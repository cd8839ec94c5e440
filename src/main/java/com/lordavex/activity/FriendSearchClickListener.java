/*
 * Starts a keyword search. An empty box only shows a prompt; otherwise paging resets to page 0,
 * the list is emptied and redrawn, and a pageType 2 load begins with the typed keyword.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.Toast;

final class FriendSearchClickListener implements View.OnClickListener {
	final Friends friends;

	FriendSearchClickListener(Friends paramFriends) {
		this.friends = paramFriends;
	}

	@Override
	public final void onClick(final View paramView) {
		if (this.friends.searchEdit.getText().toString().equals("")) {
			Toast.makeText(this.friends, "输入查找条件！", Toast.LENGTH_SHORT).show();
			return;
		} else {
			this.friends.curPage = 0;
			this.friends.items.clear();
			this.friends.friendAdapter.notifyDataSetChanged();
			this.friends.searchKeyword = this.friends.searchEdit.getText()
					.toString();
			// Leaving pageType at 2 makes FriendsRefreshListener keep paging through search
			// results.
			this.friends.pageType = 2;
			this.friends.startLoad(this.friends.pageType);
		}
	}
}
