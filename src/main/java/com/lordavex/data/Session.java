/*
 * Eager singleton, built when the class loads; token is a public, unsynchronized field that any
 * code may read or overwrite.
 */
package com.lordavex.data;

/**
 * Values shared across the app; SmsReceiver keeps the code of a verification SMS in token.
 */
public final class Session {

	private static Session instance = new Session();

	public String token;

	public static Session getInstance() {
		return instance;
	}
}
