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
	public final void onComplete(Bundle paramBundle) {
		WeiboSdk localWeiboSdk = WeiboSdk.getInstance();
		String str1 = paramBundle.getString("access_token");
		String str2 = paramBundle.getString("expires_in");
		AccessToken localAccessToken = new AccessToken(str1,
				"YOUR_APP_SECRET");
		localAccessToken.setExpiresIn(str2);
		localAccessToken.b();
		localWeiboSdk.setAccessToken(localAccessToken);
		SharedPreferences.Editor mEdit = this.activity.loginPreferences
				.edit();
		mEdit.putString("Token", str1);
		mEdit.putString("expires_in", str2);
		mEdit.commit();
		Intent intent = new Intent();
		intent.putExtra("picUrl", activity.gameInfo.getPicUrl());
		intent.putExtra("G_share", activity.gameInfo.getShareText());
		intent.putExtra("G_name", activity.nameText.getText().toString());
		intent.putExtra("com.weibo.android.accesstoken",
				localWeiboSdk.getAccessToken().getToken());
		intent.putExtra("com.weibo.android.token.secret", localWeiboSdk.getAccessToken()
				.getSecret());
		intent.setClass(activity, ShareActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public final void onError(WeiboDialogError paramWeiboDialogError) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth error : " + paramWeiboDialogError.getMessage(),
				Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onWeiboException(WeiboException paramWeiboException) {
		Toast.makeText(activity.getApplicationContext(),
				"Auth exception : " + paramWeiboException.getMessage(),
				Toast.LENGTH_LONG).show();
	}
}
