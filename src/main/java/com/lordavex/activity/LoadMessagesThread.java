/*
 * Fetches one page of messages on a worker thread and turns the result code into a handler message
 * for the Messages screen.
 */
package com.lordavex.activity;

import android.os.Message;

final class LoadMessagesThread extends Thread {

	LoadMessagesThread(Messages messages1) {
		super();
		messages = messages1;
	}

	public final void run() {
		String str = null;
		
		try {
			str = Messages.fetchMessages(messages);
		} catch (Exception e) {
			e.printStackTrace();
			Message message1 = new Message();
			message1.what = 5;
			messages.handler.sendMessage(message1);
		}
		
		Message message = new Message();
		// Result "0" maps to 1 and "2" maps to 4. A null or any other result maps to 2, including
		// after an exception.
		if (str != null && str.equals("0")) {
			message.what = 1;
		} else if (str != null && str.equals("2")) {
			message.what = 4;
		} else {
			message.what = 2;
		}
		messages.handler.sendMessage(message);
	}

	final Messages messages;
}
