/*
 * Sends the registration request on a background thread and reports back only through Handler
 * messages. It classifies pendingUserName by the activity's email and phone patterns and sends
 * what=3 to resultHandler. It then posts the form to the regist action through HttpHelper and
 * parses the JSON reply into the activity's responseInfo and responseCode. It ends with exactly
 * one outcome message: what=0 to registerHandler, or what=1 or what=2 to resultHandler.
 */
package com.lordavex.activity;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * All input is read from clickListener.activity when run() executes, so pendingUserName,
 * pendingPassword and userId must be set before start().
 */
final class RegisterAndLoginThread extends Thread {
	final RegisterAndLoginListener clickListener;

	RegisterAndLoginThread(RegisterAndLoginListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void run() {
		// Email is tested before phone, so a name matching both is sent as "mail". All other names
		// are sent as "custom".
		String s = "";
		if (this.clickListener.activity.pendingUserName
				.matches(this.clickListener.activity.emailPattern)) {
			s = "mail";
		} else if (this.clickListener.activity.pendingUserName
				.matches(this.clickListener.activity.phonePattern)) {
			s = "phone";
		} else {
			s = "custom";
		}
		System.out.println(s);
		// what=3 goes to resultHandler before the blocking post, so it always arrives ahead of any
		// result.
		Message msg = new Message();
		msg.what = 3;
		this.clickListener.activity.resultHandler.sendMessage(msg);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId",
				this.clickListener.activity.userId));
		params
				.add(new BasicNameValuePair(
						"accountNumber",
						this.clickListener.activity.pendingUserName));// 用户输入的账号
		params
				.add(new BasicNameValuePair("password",
						this.clickListener.activity.pendingPassword));// 用户输入的密码
		params.add(new BasicNameValuePair("phoneSign", s));// 用户输入的账号类型
		params.add(new BasicNameValuePair("phoneSys", "android"));// 手机系统
		HttpHelper httpHelper = new HttpHelper();

		// A network error, a non-JSON reply or a missing key all lead to what=2 on resultHandler.
		try {
			String regString = httpHelper
					.post(AppConfig2.webUrl + "regist!regist.action", params);
			Log.d("regString", regString);
			JSONObject obj = new JSONObject(regString);

			// These activity fields are written from this background thread.
			this.clickListener.activity.responseInfo = obj.getString("info");
			Log.i("info",
					this.clickListener.activity.responseInfo);
			this.clickListener.activity.responseCode = obj
					.getString("responseCode");
			Log.i("result",
					this.clickListener.activity.responseCode);
			// A "0000" responseCode sends what=0 to registerHandler. Every other outcome,
			// including what=1 here, goes to resultHandler.
			if (this.clickListener.activity.responseCode.equals("0000")) {
				Message msg1 = new Message();
				msg1.what = 0;
				this.clickListener.activity.registerHandler
						.sendMessage(msg1);

			} else {
				Message msg1 = new Message();
				msg1.what = 1;
				this.clickListener.activity.resultHandler
						.sendMessage(msg1);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Message msg1 = new Message();
			msg1.what = 2;
			this.clickListener.activity.resultHandler
					.sendMessage(msg1);
		}
	}
}
