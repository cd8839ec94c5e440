/*
 * A single static, stateless method, so no instance or setup is needed; a null text throws
 * NullPointerException from getBytes.
 */
package com.lordavex.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encodes the pay parameters for the sendStr query value: URL-safe Base64 of the UTF-8 bytes,
 * without padding or line breaks, so it goes into the URL as it is.
 */
public final class ParamEncryptor {

	public static String encrypt(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"),
					Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this only wraps the checked exception
			// that the getBytes(String) signature forces.
			throw new IllegalStateException(e);
		}
	}
}
