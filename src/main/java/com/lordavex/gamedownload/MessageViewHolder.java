/*
 * Caches the views of one inflated message row and is stored as the row's tag, so getView can
 * rebind a recycled row without looking the views up again.
 */
package com.lordavex.gamedownload;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class MessageViewHolder {
	ImageView image;
	TextView content;
	TextView date;
    TextView name;
	Button actionButton;
	Button deleteButton;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter paramMessageAdapter) {
		this.adapter = paramMessageAdapter;
	}
}
