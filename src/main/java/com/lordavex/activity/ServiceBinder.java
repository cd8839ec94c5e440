/*
 * Binder handed to bound clients, holding the NotificationService instance so they can reach it
 * through its service field.
 */
package com.lordavex.activity;

import android.os.Binder;

public final class ServiceBinder extends Binder {

	public ServiceBinder(NotificationService notificationservice) {
		super();
		service = notificationservice;
	}

	final NotificationService service;
}
