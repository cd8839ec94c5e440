/*
 * Loads one activity's details on a background thread and reports progress to the owning screen's
 * handler. It first sends message 0, then posts the user id and activity number to the detail
 * endpoint. Five fields from the first element of the response's "result" array are copied into
 * the activity, and then message 1 is sent. Any failure in the request or the parsing sends
 * message 2 instead. The owner's fields are written from this thread before message 1 goes out, so
 * they are complete only once that message arrives.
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

final class ActivityDetailThread extends Thread {

	final HuodongXQActivity activity;

	ActivityDetailThread(HuodongXQActivity paramownerClass) {
		activity = paramownerClass;
	}

	@Override
	public final void run() {
		// Message 0 is sent before any network work, so the screen can react before the request
		// starts.
		Message msg1 = new Message();
		msg1.what = 0;
		activity.handler.sendMessage(msg1);
		HttpHelper httphelper = new HttpHelper();
		List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair userId = new BasicNameValuePair(
				"userId", activity.userId);
		BasicNameValuePair activityId = new BasicNameValuePair("activityId",
				activity.activityNum);
		nameValuePairs.add(userId);
		nameValuePairs.add(activityId);
		try {
			/**
			 * 返回活动相关的信息
			 */
			String result = httphelper.post(AppConfig2.webUrl
					+ "json_activity_inDetailActivity.do", nameValuePairs);
			Log.e("msg", result);
			JSONObject object = new JSONObject(result);
			JSONArray array = object.getJSONArray("result");
			// Only the first element is read; an empty array throws here and ends in message 2.
			JSONObject jsonObject = array.getJSONObject(0);
			activity.content = jsonObject.getString("a_content");
			activity.condition = jsonObject.getString("a_condition");
			activity.startTime = jsonObject.getString("a_starttime");
			activity.endTime = jsonObject.getString("a_endtime");
			activity.theme = jsonObject.getString("a_theme");
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 2;
			activity.handler.sendMessage(msg);
		}

	}
}
