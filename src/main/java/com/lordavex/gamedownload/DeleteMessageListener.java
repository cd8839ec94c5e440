package com.lordavex.gamedownload;

import android.view.View;

import com.lordavex.data.ShareInfo;

/**
 * Starts the delete on a worker thread; the message is captured at bind time.
 */
final class DeleteMessageListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final ShareInfo message;

	DeleteMessageListener(MessageAdapter paramMessageAdapter,
			ShareInfo paramShareInfo) {
		this.adapter = paramMessageAdapter;
		this.message = paramShareInfo;
	}

	@Override
	public final void onClick(View v) {
		new DeleteMessageThread(this, this.message).start();
	}
}
