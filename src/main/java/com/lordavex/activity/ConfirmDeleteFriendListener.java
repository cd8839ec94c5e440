/*
 * Positive-button listener for the delete-friend confirmation: it builds the fId, userId and
 * md5key form fields and hands them to DeleteFriendThread. The friend and user ids are fixed when
 * the listener is built, while md5key is read from the parent activity's prefs7 at click time.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class ConfirmDeleteFriendListener
	implements android.content.DialogInterface.OnClickListener {

	ConfirmDeleteFriendListener(DeleteFriendClickListener deletefriendclicklistener, String fid, String uid) {
		super();
		parent = deletefriendclicklistener;
		friendId = fid;
		userId = uid;
	}

	/**
	 * A missing md5key is sent as "". The request runs on DeleteFriendThread so the dialog
	 * callback does not block the UI thread.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param0 = new BasicNameValuePair("fId", friendId);
		NameValuePair param1 = new BasicNameValuePair("userId", userId);
		// Read on each click, so a key saved after the dialog was built is still sent.
		NameValuePair param2 = new BasicNameValuePair("md5key", parent.activity.prefs7.getString("md5key",""));
		params.add(param0);
		params.add(param1);
		params.add(param2);
		DeleteFriendThread thread = new DeleteFriendThread(this, params);
		thread.start();
	}

	private final String friendId;
	final DeleteFriendClickListener parent;
	private final String userId;
}
