/*
 * Sends a password change to the server: it posts userId, the new password as userPassword, and
 * oldPassword to the update action, then returns the response body. Any exception is printed and
 * an empty string is returned, so a caller cannot tell a failed request from an empty reply.
 */
package com.lordavex.service;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class PasswordUpdater {
	public static String changePassword(String newPassword, String userId, String oldPassword) {
		String result = "";
		HttpHelper hh = new HttpHelper();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair userIdParam = new BasicNameValuePair("userId", userId);
		NameValuePair passwordParam = new BasicNameValuePair("userPassword", newPassword);
		params.add(userIdParam);
		params.add(passwordParam);
		NameValuePair oldParam = new BasicNameValuePair("oldPassword", oldPassword);
		params.add(oldParam);
		try {
			result = hh.post(AppConfig2.webUrl
			+"userInfo!doUpdatePassword.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
