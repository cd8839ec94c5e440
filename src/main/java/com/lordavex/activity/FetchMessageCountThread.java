/*
 * Fetches the logged-in user's message count on a worker thread, stores it on the menu as a
 * string, then sends what 1 to the menu's handler. MenuAdapter reads that string to decide whether
 * the message row shows its badge.
 */
package com.lordavex.activity;

import android.os.Message;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class FetchMessageCountThread extends Thread {
	
	FetchMessageCountThread(Menu menu) {
		this.menu = menu;
	}
	
	public final void run() {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param1 = new BasicNameValuePair("userId", menu.app5.getLoginUserId());
		params.add(param1);
		
		HttpHelper httpHelper = new HttpHelper();
		String str;
		try {
			str = httpHelper.post(AppConfig2.webUrl+"login!messageNumberMethod.action",params);
			JSONObject jsonObj = new JSONObject(str);
			menu.messageCount = jsonObj.getString("messageNumber");
			Message message = new Message();
			message.what = 1;
			menu.handler.sendMessage(message);
			
		} catch (Exception e) {
			// On any failure messageCount keeps its old value and no message is sent.
			e.printStackTrace();
		}
	
		
	}
	
	private final Menu menu;
}
