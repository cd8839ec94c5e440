/*
 * Registers an account off the UI thread, using the user name and password already stored on the
 * activity. It classifies the user name as mail, phone or custom, posts the form to
 * regist!regist.action and stores the JSON info and responseCode on the activity. It reports to
 * resultHandler with code 3 at the start, then 0 for success, 1 for any other response code, or 2
 * when the request or parsing throws.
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

final class RegisterRequestThread extends Thread {
	final SubmitRegisterListener clickListener;

	RegisterRequestThread(SubmitRegisterListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void run() {
		// The email pattern is checked before the phone pattern, so a name matching both is sent
		// as "mail", and one matching neither becomes "custom".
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
		// what=3 is sent before the blocking post, so it always reaches resultHandler ahead of any
		// result message.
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

		try {
			String regString = httpHelper
					.post(AppConfig2.webUrl + "regist!regist.action", params);
			Log.d("regString", regString);
			JSONObject obj = new JSONObject(regString);

			// info and responseCode are written before the result message is sent, so the handler
			// can read them when code 0 or 1 arrives; a reply missing either key throws and ends
			// as code 2.
			this.clickListener.activity.responseInfo = obj.getString("info");
			Log.i("info",
					this.clickListener.activity.responseInfo);
			this.clickListener.activity.responseCode = obj
					.getString("responseCode");
			Log.i("result",
					this.clickListener.activity.responseCode);
			if (this.clickListener.activity.responseCode.equals("0000")) {
				Message msg1 = new Message();
				msg1.what = 0;
				this.clickListener.activity.resultHandler.sendMessage(msg1);

			} else {
				Message msg1 = new Message();
				msg1.what = 1;
				this.clickListener.activity.resultHandler.sendMessage(msg1);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Message msg1 = new Message();
			msg1.what = 2;
			this.clickListener.activity.resultHandler.sendMessage(msg1);
		}
	}
}
