/*
 * Adapts LogoPage's version check to the TaskCallback interface, with performLogin running
 * checkVersion. Results map "0" to message 1 and "2" to message 4. Anything else, including "1",
 * maps to message 3.
 */
package com.lordavex.activity;

import android.os.Message;

import com.lordavex.common.TaskCallback;

/**
 * 检测版本更新回调
 * 
 */
 final class LogoVersionCallback implements
		TaskCallback {

	final LogoPage page;

	LogoVersionCallback(LogoPage logopage) {
		page = logopage;
	}

	@Override
	public final String performLogin() {
		return page.checkVersion();
	}

	@Override
	public final void onLoginResult(String paramString) {
		Message localMessage = new Message();
		if (paramString.equals("0"))
			localMessage.what = 1;
		else {
			if (paramString.equals("2"))
				localMessage.what = 4;
			else{
				localMessage.what = 3;
			}
		}
		page.handler.sendMessage(localMessage);
	}
}
