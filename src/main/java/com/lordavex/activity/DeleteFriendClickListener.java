/*
 * Asks the user to confirm ending a friendship on the friend profile screen before anything is
 * sent. The friend id and the logged-in user id are read when the button is clicked and handed to
 * the confirm button's listener.
 */
package com.lordavex.activity;

import android.view.View;

final class DeleteFriendClickListener
	implements android.view.View.OnClickListener {

	DeleteFriendClickListener(PengyouziliaoActivity pengyouziliaoactivity) {
		super();
		activity = pengyouziliaoactivity;
	}

	public final void onClick(View view) {
		
		String fid = activity.friendId;
		String userId = activity.app7.getLoginUserId();
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle("确定解除好友关系！");
		builder.setPositiveButton("确定", new ConfirmDeleteFriendListener(this,fid,userId));
		builder.setNegativeButton("取消", new CancelDeleteFriendListener(this));
		android.app.AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}

	final PengyouziliaoActivity activity;
}
