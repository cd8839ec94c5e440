/*
 * Attached to the game-name label so taps on it are handled and do nothing.
 */
package com.lordavex.activity;

import android.view.View;

//不做任何处理的点击监听
final class FriendItemNoOpClickListener implements View.OnClickListener {
	final FriendsListAdapter adapter;

	FriendItemNoOpClickListener(FriendsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View paramView) {
	}
}
