/*
 * Runs one poll of the notification service, then posts itself back to the service's handler after
 * pollInterval. Polling therefore repeats until the task is removed from that handler.
 */
package com.lordavex.activity;

import android.util.Log;

final class PollTask
	implements Runnable {

	PollTask(NotificationService notificationservice) {
		super();
		service = notificationservice;
	}

	public final void run() {
		Log.i("TService", "mTasks...");
		service.poll();
		// reschedule itself
		service.handler.postDelayed(service.pollTask, NotificationService.pollInterval);
	}

	final NotificationService service;
}
