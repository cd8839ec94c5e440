/*
 * Loads the next page of messages: curPage is raised before loadMessages runs, so the load uses
 * the new page.
 */
package com.lordavex.activity;

import com.lordavex.common.Callback;

final class PagingListener
	implements Callback {

	PagingListener(Messages messages1) {
		super();
		messages = messages1;
	}

	public final void execute() {
		messages.curPage++;
		messages.loadMessages();
	}

	final Messages messages;
}
