/*
 * Stand-in for the bundled Weibo sign-in/share SDK (not rebuilt): the token of a signed-in user.
 */
package com.lordavex.weibo;

public class AccessToken {
	private String token;
	private String secret;
	private String expiresIn;

	public AccessToken(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}

	// The SDK's own bookkeeping call; nothing to do in the stand-in.
	public void b() {
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}

}
