/*
 * White placeholder drawable holding a weak reference to the LoadImageTask that fills its view;
 * getTask returns null once that task is collected.
 */
package com.lordavex.image;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class AsyncDrawable extends ColorDrawable {

	private final WeakReference taskRef;

	public AsyncDrawable(LoadImageTask task) {
		super(Color.WHITE);

		this.taskRef = new WeakReference(task);
	}

	public final LoadImageTask getTask() {
		return (LoadImageTask) taskRef.get();
	}

}
