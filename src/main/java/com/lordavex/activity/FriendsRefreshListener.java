/*
 * Callback for loading more rows: it advances curPage by one and reloads, keeping pageType 2
 * during a search and otherwise switching to 1.
 */
package com.lordavex.activity;

import com.lordavex.common.Callback;

final class FriendsRefreshListener implements Callback {
	final Friends friends;

	FriendsRefreshListener(Friends paramFriends) {
		this.friends = paramFriends;
	}

	@Override
	public final void execute() {
		this.friends.curPage = (1 + this.friends.curPage);
		if (this.friends.pageType != 2) {
			this.friends.pageType = 1;
		}
		this.friends.startLoad(this.friends.pageType);
	}

}
