/*
 * Weibo authorization callback used when sharing a game. onComplete builds an AccessToken from the
 * access_token and expires_in values, registers it with the WeiboSdk singleton and saves both
 * strings in loginPreferences. It then opens ShareActivity with the game's picture URL, share text
 * and name, plus the token and secret. The cancel, error and exception callbacks only show a toast
 * and open nothing.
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

/**
 * 分享游戏时的微博授权：保存令牌后打开分享界面
 */
final class YouxijianjieAuthListener implements
		com.lordavex.weibo.WeiboAuthListener {

	final YouxijianjieActivity activity;

	YouxijianjieAuthListener(YouxijianjieActivity paramownerClass) {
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
				"YOUR_APP_SECRET");
		accessToken.setExpiresIn(expiresIn);
		accessToken.b();
		weiboSdk.setAccessToken(accessToken);
		SharedPreferences.Editor editor = this.activity.loginPreferences
				.edit();
		editor.putString("Token", token);
		editor.putString("expires_in", expiresIn);
		// commit writes synchronously, so the token is stored before ShareActivity is started.
		editor.commit();
		Intent intent = new Intent();
		intent.putExtra("picUrl", activity.gameInfo.getPicUrl());
		intent.putExtra("G_share", activity.gameInfo.getShareText());
		intent.putExtra("G_name", activity.nameText.getText().toString());
		// Token and secret are read back from the WeiboSdk singleton rather than the local
		// accessToken, so ShareActivity gets whatever the SDK holds after setAccessToken.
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
