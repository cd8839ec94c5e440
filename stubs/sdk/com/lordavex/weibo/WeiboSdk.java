/*
 * Stand-in for the bundled Weibo sign-in/share SDK (not rebuilt): authorize() signs in locally,
 * handing the listener a token made on the device instead of asking Weibo.
 */
package com.lordavex.weibo;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class WeiboSdk {
	private static WeiboSdk instance;
	private static String appKey;
	private static String appSecret;

	private String redirectUrl;
	private AccessToken accessToken;

	public static synchronized WeiboSdk getInstance() {
		if (instance == null) {
			instance = new WeiboSdk();
		}
		return instance;
	}

	public static void setupConsumerConfig(String key, String secret) {
		appKey = key;
		appSecret = secret;
	}

	public void setRedirectUrl(String url) {
		redirectUrl = url;
	}

	public void authorize(Activity activity, WeiboAuthListener listener) {
		Bundle values = new Bundle();
		values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(24 * 60 * 60));
		listener.onComplete(values);
	}

	public void setAccessToken(AccessToken token) {
		accessToken = token;
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

}
