/*
 * Dialog button listener that sits beside ConfirmDeleteFriendListener under a
 * DeleteFriendClickListener; it keeps the parent reference but sends no request and changes no
 * state.
 */
package com.lordavex.activity;

import android.content.DialogInterface;

final class CancelDeleteFriendListener
	implements android.content.DialogInterface.OnClickListener {

	CancelDeleteFriendListener(DeleteFriendClickListener deletefriendclicklistener) {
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
