/*
 * Closes the profile screen's reply dialog when clicked; nothing is sent to the server.
 */
package com.lordavex.activity;

import android.view.View;

final class DismissDialogListener
	implements android.view.View.OnClickListener {

	DismissDialogListener(PengyouziliaoActivity pengyouziliaoactivity) {
		super();
		activity = pengyouziliaoactivity;
	}

	public final void onClick(View view) {
		
		activity.replyDialog.dismiss();
		
	}

	final PengyouziliaoActivity activity;
}
