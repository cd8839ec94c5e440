/*
 * Opens PengyouziliaoActivity when a row with friend status "1" is tapped, handing over the
 * friend's id through app2 rather than a Bundle; other rows are ignored.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lordavex.data.ActivityDetail;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final Friends friends;

	FriendItemClickListener(Friends paramFriends) {
		this.friends = paramFriends;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// Exceptions from the lookup or status check, such as a null status, are printed and the
		// tap is dropped.
		try {
			if (((ActivityDetail) this.friends.items.get(paramInt)).getFriendStatus()
					.equals("1")) {
				this.friends.app2.setFriendId(((ActivityDetail) this.friends.items
						.get(paramInt)).getId());
				this.friends.openActivity(PengyouziliaoActivity.class, null);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
