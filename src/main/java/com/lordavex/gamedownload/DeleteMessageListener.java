package com.lordavex.gamedownload;

import android.view.View;

import com.lordavex.data.ShareInfo;

/**
 * Starts the delete on a worker thread; the message and its row position are captured at bind
 * time.
 */
final class DeleteMessageListener implements View.OnClickListener {
	final MessageAdapter adapter;
	private final ShareInfo message;
	private final int position;

	DeleteMessageListener(MessageAdapter paramMessageAdapter,
			ShareInfo paramShareInfo, int paramInt) {
		this.adapter = paramMessageAdapter;
		this.message = paramShareInfo;
		this.position = paramInt;
	}

	@Override
	public final void onClick(View paramView) {
		new DeleteMessageThread(this, this.message, this.position).start();
	}
}
