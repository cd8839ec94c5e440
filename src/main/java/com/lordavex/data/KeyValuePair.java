/*
 * Two public fields with no accessors; both stay null until the filling code assigns them.
 */
package com.lordavex.data;

/**
 * An event banner of the home page: key is the event id (A_ID), value the banner image URL (A_URL).
 */
public final class KeyValuePair {

	public String key;
	public String value;
}
