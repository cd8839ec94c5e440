/*
 * Fetches a game code for the current activity on a background thread. It posts the login user id,
 * the activity number and a sign to the game-code endpoint. The response's "num" field is stored
 * in the activity's gameCode and message 5 is sent. Any failure is caught and no message is sent
 * at all.
 */
package com.lordavex.activity;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import com.lordavex.common.Md5Util;

final class GameCodeThread extends Thread {

	final HuodongXQClickListener owner;

	GameCodeThread(HuodongXQClickListener paramownerClass) {
		owner = paramownerClass;
	}

	@Override
	public final void run() {
		HttpHelper httphelper = new HttpHelper();
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		// The user id here comes from app4's login user id, not from the activity's userId field
		// used by the other threads.
		BasicNameValuePair userId = new BasicNameValuePair("userId",
				owner.activity.app4.getLoginUserId());
		BasicNameValuePair activityId = new BasicNameValuePair("activityId",
				owner.activity.activityNum);
		// The sign is the MD5 hex of the activity number, the login user id and a fixed suffix,
		// joined in that order; changing the order changes the digest.
		String md5Str = owner.activity.activityNum + owner.activity.app4.getLoginUserId() + "SIGN_SALT_PLACEHOLDER";
		md5Str = Md5Util.md5Hex(md5Str);
		BasicNameValuePair sign = new BasicNameValuePair("sign",
				md5Str);
		nameValuePairs.add(userId);
		nameValuePairs.add(activityId);
		nameValuePairs.add(sign);
		try {
			/**
			 * 返回活动的游戏码
			 */
			String result = httphelper.post(AppConfig2.webUrl
					+ "json_activity_toActivityGameCode.do", nameValuePairs);
			JSONObject object = new JSONObject(result);
			owner.activity.gameCode = object.getString("num");
			Message msg = new Message();
			msg.what = 5;
			owner.activity.handler.sendMessage(msg);
		} catch (Exception e) {

		}

	}
}
