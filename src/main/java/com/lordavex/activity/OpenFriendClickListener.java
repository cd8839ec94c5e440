/*
 * Opens the reply dialog for the friend whose profile is shown, passing the activity's friendId at
 * click time.
 */
package com.lordavex.activity;

import android.view.View;

final class OpenFriendClickListener
	implements android.view.View.OnClickListener {

	OpenFriendClickListener(PengyouziliaoActivity pengyouziliaoactivity) {
		super();
		activity = pengyouziliaoactivity;
	}

	public final void onClick(View view) {
		activity.showReplyDialog(activity.friendId);
	}

	final PengyouziliaoActivity activity;
}
