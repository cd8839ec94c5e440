/*
 * Two-step contract run by LoginTask: a string produced by background work, then its handling on
 * the main thread.
 */
package com.lordavex.common;

/**
 * Work of a LoginTask: performLogin runs on a worker thread, onLoginResult gets its result on the
 * main thread.
 */
public interface TaskCallback {

	public abstract String performLogin();

	public abstract void onLoginResult(String result);
}
