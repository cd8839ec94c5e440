/*
 * Shares the current game to Weibo, or asks the user to authorize first. The share popup is closed
 * and its state cleared. With no stored token and expiry, the SDK is configured and authorize runs
 * with YouxijianjieAuthListener. Otherwise the stored token is loaded into the SDK, and
 * ShareActivity is started with the game's picture, share text, name, token and secret.
 */
package com.lordavex.activity;

import android.content.Intent;
import android.view.View;

import com.lordavex.weibo.AccessToken;
import com.lordavex.weibo.ShareActivity;
import com.lordavex.weibo.WeiboSdk;

//分享的点击事件
final class ShareClickListener implements View.OnClickListener {
	final YouxijianjieActivity activity;

	ShareClickListener(YouxijianjieActivity youxijianjieactivity) {
		activity = youxijianjieactivity;
	}

	public final void onClick(View view) {
		YouxijianjieActivity.markShareHidden(activity);

		if (activity.sharePopup != null) {
			activity.sharePopup.dismiss();
		}

		String accessToken = activity.loginPreferences.getString("Token", "");
		String expiresIn = activity.loginPreferences.getString("expires_in",
				"");
		WeiboSdk weibosdk = WeiboSdk.getInstance();

		// Authorization runs only when both values are empty; if just one is stored, the share
		// path runs with it.
		if (accessToken.equals("") && expiresIn.equals("")) {
			WeiboSdk.setupConsumerConfig("YOUR_APP_KEY",
					"YOUR_APP_SECRET");
			weibosdk.setRedirectUrl("http://www.sina.com");
			weibosdk.authorize(activity, new YouxijianjieAuthListener(activity));
		} else {

			AccessToken accesstoken = new AccessToken(accessToken,
					"YOUR_APP_SECRET");

			accesstoken.setExpiresIn(expiresIn);
			weibosdk.setAccessToken(accesstoken);
			Intent intent = new Intent();
			intent.putExtra("picUrl", activity.gameInfo.getPicUrl());
			intent.putExtra("G_share", activity.gameInfo.getShareText());
			intent.putExtra("G_name", activity.nameText.getText().toString());

			// Token and secret are read back from the access token set on the SDK just above.
			intent.putExtra("com.weibo.android.accesstoken", weibosdk.getAccessToken()
					.getToken());
			intent.putExtra("com.weibo.android.token.secret", weibosdk.getAccessToken()
					.getSecret());
			System.out.println(intent.toString());
			intent.setClass(activity, ShareActivity.class);
			activity.startActivity(intent);
		}
	}
}
