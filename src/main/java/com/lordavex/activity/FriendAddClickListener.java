/*
 * Handles a tap on a friend row's action button by reading that row's ActivityDetail from the
 * shared items list, using the position captured when the row was bound. A confirmed friend opens
 * PengyouziliaoActivity. A non-friend starts a FriendAddThread and gets a toast at once, without
 * waiting for the network reply.
 */
package com.lordavex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lordavex.data.ActivityDetail;

final class FriendAddClickListener implements View.OnClickListener {
	final FriendsListAdapter adapter;
	/**
	 * Index into adapter.friends.items that is read again at click time, so it must still be in
	 * range when the tap happens.
	 */
	private final int position;

	FriendAddClickListener(FriendsListAdapter adapter,final int paramInt) {
		this.adapter = adapter;
		this.position = paramInt;
	}

	@Override
	public final void onClick(final View paramView) {
		// Friend status "1" opens the profile with the friend's id and nickname. Status "0" sends an
		// add request. Any other status does nothing.
		if (((ActivityDetail) this.adapter.friends.items.get(this.position))
				.getFriendStatus().equals("1")) {
			Bundle b = new Bundle();
			b.putString("u_id",
					((ActivityDetail) this.adapter.friends.items.get(this.position))
							.getId());
			b.putString("u_nickname",
					((ActivityDetail) this.adapter.friends.items
							.get(this.position)).getNickname());
			this.adapter.friends.app2.setFriendId(b.getString("u_id"));
			this.adapter.friends.openActivity(PengyouziliaoActivity.class, b);
		} else if (((ActivityDetail) this.adapter.friends.items.get(this.position)).getFriendStatus().equals("0")) {
			new FriendAddThread(this,this.position).start();
			Toast.makeText(this.adapter.context, "添加信息已发送", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
