/*
 * Connects a background login task to LogoPage. performLogin runs the page's loginUser.
 * onLoginResult maps the returned code to a handler message: "0" becomes 5 (enter home) and any
 * other value becomes 6.
 */
package com.lordavex.activity;

import android.os.Message;
import android.util.Log;

import com.lordavex.common.TaskCallback;

final class LogoResultCallback implements
		TaskCallback {

	final LogoPage page;

	LogoResultCallback(LogoPage logopage) {
		page = logopage;
	}

	@Override
	public final String performLogin() {
		return page.loginUser();
	}

	@Override
	public final void onLoginResult(String paramString) {
		Log.e("result", paramString);
		Message localMessage = new Message();
		if (paramString.equals("0"))
			localMessage.what = 5;
		else {
			localMessage.what = 6;
		}
		page.handler.sendMessage(localMessage);
	}
}
