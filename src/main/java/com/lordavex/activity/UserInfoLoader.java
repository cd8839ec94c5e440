/*
 * Loads the logged-in user's profile for the personal info screen and copies it into dataManager
 * and app10. performLogin first posts message 0 to mainHandler, then POSTs the stored userId to
 * the userInfo action and reads the "userInfo" JSON object field by field. It returns "0" on
 * success or "1" on any exception. onLoginResult turns that code into message 1 or 2 for
 * mainHandler.
 */
package com.lordavex.activity;

import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import com.lordavex.common.TaskCallback;
import com.lordavex.common.UserInfo;

/**
 * 加载用户信息
 */
final class UserInfoLoader implements TaskCallback {
    UserInfoLoader(Test2Activity test2Activity) {
        this.testActivity = test2Activity;
    }

    private final Test2Activity testActivity;

    @Override
    public final String performLogin() {
		// Message 0 goes out before the request, so the loading dialog shows while the call runs.
		Message msgHandler = new Message();
		msgHandler.what = 0;
		testActivity.mainHandler.sendMessage(msgHandler);
        String result = "0";
        HttpHelper httpHelper = new HttpHelper();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // userId is read from loginPrefs, and a missing entry sends an empty string.
        params.add(new BasicNameValuePair("userId", this.testActivity.loginPrefs.getString("userId", "")));
        try {
            String returnJson = httpHelper.post(AppConfig2.webUrl + "userInfo!" + "userInfo.action", params);
            Log.d("devtag用户信息", returnJson);
            // Each getString throws if its key is absent, which lands in the catch with result
            // "1". Setters that ran before the missing key keep their new values.
            JSONObject json = new JSONObject(returnJson);
            JSONObject jsonObject = json.getJSONObject("userInfo");
            testActivity.dataManager.setHeadPath(jsonObject.getString("uHeadpath"));
            testActivity.dataManager.setAddress(jsonObject.getString("uAddress"));
            testActivity.dataManager.setUserId(jsonObject.getString("uId"));
            new UserInfo(jsonObject);
            testActivity.app10.setUserId(jsonObject.getString("uId"));
            // A sex code of "" or the text "null" stores "", "1" stores 男 and "0" stores 女. Any
            // other code leaves the previous value in dataManager.
            if (jsonObject.getString("uSex").equals("") || jsonObject.getString("uSex").equals("null")) {
            	testActivity.dataManager.setSex("");
            }else if (jsonObject.getString("uSex").equals("1")) {
            	testActivity.dataManager.setSex("男");
			} else if (jsonObject.getString("uSex").equals("0")) {
				testActivity.dataManager.setSex("女");
			}
            testActivity.dataManager.setNickname(jsonObject.getString("uNickname"));
            testActivity.dataManager.setQqNumber(jsonObject.getString("uQqnumber"));
            testActivity.dataManager.setPhoneNumber(jsonObject.getString("uPhonenumber"));
            testActivity.dataManager.setConstellation(jsonObject.getString("uConstellation"));//星座
            testActivity.dataManager.setMoneyNumber(jsonObject.getString("uMoneynumber"));
            testActivity.dataManager.setAge(jsonObject.getString("uAge"));//年龄
            testActivity.dataManager.setTotalIntegral(jsonObject.getString("uTotalintegralvalue"));//总积分值
            testActivity.dataManager.setEmail(jsonObject.getString("uEmail"));
            
            testActivity.dataManager.setWeibo(jsonObject.getString("u_sinanumber"));//微博
            testActivity.dataManager.setIntegral(jsonObject.getString("uIntegralvalue"));//积分值
            testActivity.dataManager.setLotteryValue(jsonObject.getString("uLotteryvalue"));//抽奖券
            testActivity.dataManager.setBirthday(jsonObject.getString("u_birthday"));//出生日期
            
        } catch (Exception e) {
            e.printStackTrace();
            result = "1";
        }
        return result;
    }

    @Override
    public final void onLoginResult(String s) {
        Message msg = new Message();
        // Only "0" counts as success; any other string, "1" included, sends message 2.
        if (s.equals("0")) {
            msg.what = 1;
        } else {
            msg.what = 2;
        }
        testActivity.mainHandler.sendMessage(msg);
    }
}
