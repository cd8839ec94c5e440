/*
 * Fetches the zongzi state for the current activity on a background thread, sending message 0
 * before the request. The response must be a JSON array whose first object holds a count and a
 * "result" string that is itself JSON. That inner object's "state" is stored and message 3 is
 * sent. Any request or parse failure sends message 2.
 */
package com.lordavex.activity;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

final class ZongziThread extends Thread {

	final HuodongXQClickListener owner;

	ZongziThread(HuodongXQClickListener paramownerClass) {
		owner = paramownerClass;
	}

	@Override
	public final void run() {
		Message msg1 = new Message();
		msg1.what = 0;
		owner.activity.handler.sendMessage(msg1);
		HttpHelper httphelper = new HttpHelper();
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair userId = new BasicNameValuePair(
				"userId", owner.activity.userId);
		BasicNameValuePair activityId = new BasicNameValuePair("activityId",
				owner.activity.activityNum);
		nameValuePairs.add(userId);
		nameValuePairs.add(activityId);
		try {
			/**
			 * 返回活动相关的信息
			 */
			String result = httphelper.post(AppConfig2.webUrl
					+ "json_activity_toActivityZongZi.do", nameValuePairs);
			Log.e("msg", result);
			// Unlike the detail endpoint, this response's top level is an array, not an object.
			JSONArray array = new JSONArray(result);
			JSONObject object = array.getJSONObject(0);
			owner.activity.zongziCount = object.getString("stripCountZhongZi");
			owner.activity.zongziResult = object.getString("result");
			// The result is stored as a raw string and then parsed again. If it is not valid JSON,
			// this line throws after zongziCount and zongziResult have already been set, and the
			// thread sends message 2.
			JSONObject resultObject = new JSONObject(owner.activity.zongziResult);
			owner.activity.zongziState = resultObject.getString("state");
			Message msg = new Message();
			msg.what = 3;
			owner.activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 2;
			owner.activity.handler.sendMessage(msg);
		}

	}
}
