/*
 * Holds no state: the constructor takes a JSON object, and its empty body reads nothing from it.
 */
package com.lordavex.common;

import org.json.JSONObject;

/**
 * 用户信息. UserInfoLoader builds one from the "userInfo" object of the profile reply and keeps
 * nothing of it; the profile itself is held by Test2Activity's dataManager.
 */
public final class UserInfo {

	public UserInfo(JSONObject userInfo) {
	}
}
