package com.lordavex.activity;

import android.content.DialogInterface;

final class CancelClickListener
	implements android.content.DialogInterface.OnClickListener {

	CancelClickListener(DeleteFriendClickListener deletefriendclicklistener) {
		super();
		parent = deletefriendclicklistener;
	}

	/**
	 * Nothing to do: the alert dialog dismisses itself when a button is pressed.
	 */
	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	final DeleteFriendClickListener parent;
}
