/*
 * Two-thread runner for a TaskCallback: a new thread runs performLogin, then onLoginResult runs on
 * the main looper.
 */
package com.lordavex.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 后台任务：在工作线程执行 performLogin，再在主线程把结果交给 onLoginResult
 */
public final class LoginTask {

	private TaskCallback callback;

	public final void setCallback(TaskCallback callback) {
		this.callback = callback;
	}

	/**
	 * The parameter is not used; callers pass null.
	 */
	public final void execute(Object param) {
		// The callback is captured when execute is called. setCallback must therefore come first,
		// and a later setCallback does not affect a task already started.
		final TaskCallback task = callback;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				final String result = task.performLogin();
				mainHandler.post(new Runnable() {
					public void run() {
						task.onLoginResult(result);
					}
				});
			}
		}).start();
	}
}
