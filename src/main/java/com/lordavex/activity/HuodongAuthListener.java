/*
 * Handles the result of a Weibo authorization started from HuodongXQActivity. On success it builds
 * an AccessToken from the returned access_token and expires_in and installs it in the WeiboSdk
 * singleton. It then saves both values to the activity's loginPrefs and opens ShareActivity with
 * the token and its secret as extras. Cancel, dialog errors and Weibo exceptions only show a long
 * toast.
 */
package com.lordavex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.lordavex.weibo.AccessToken;
import com.lordavex.weibo.WeiboDialogError;
import com.lordavex.weibo.WeiboException;
import com.lordavex.weibo.WeiboSdk;
import com.lordavex.weibo.ShareActivity;

final class HuodongAuthListener implements
		com.lordavex.weibo.WeiboAuthListener {

	final HuodongXQActivity activity;

	HuodongAuthListener(HuodongXQActivity paramownerClass) {
		this.activity = paramownerClass;
	}

	@Override
	public final void onCancel() {
		Toast.makeText(activity.getApplicationContext(), "Auth cancel",
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onComplete(Bundle values) {
		WeiboSdk weiboSdk = WeiboSdk.getInstance();
		String token = values.getString("access_token");
		String expiresIn = values.getString("expires_in");
		AccessToken accessToken = new AccessToken(token,
				"WEIBO_APP_SECRET_PLACEHOLDER");
		accessToken.setExpiresIn(expiresIn);
		accessToken.b();
		// The token is registered with the SDK before the intent is built, because the extras are
		// read back from weiboSdk.getAccessToken() rather than from the local values.
		weiboSdk.setAccessToken(accessToken);
		SharedPreferences.Editor editor = this.activity.loginPrefs
				.edit();
		editor.putString("Token", token);
		editor.putString("expires_in", expiresIn);
		// commit writes synchronously, so the saved token and expiry are stored before
		// ShareActivity starts.
		editor.commit();
		Intent intent = new Intent();
		intent.putExtra("com.weibo.android.accesstoken",
				weiboSdk.getAccessToken().getToken());
		intent.putExtra("com.weibo.android.token.secret", weiboSdk.getAccessToken()
				.getSecret());
		intent.setClass(activity, ShareActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public final void onError(WeiboDialogError error) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth error : " + error.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onWeiboException(WeiboException exception) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth exception : " + exception.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
