/*
 * Loads one friend's profile from the server on a worker thread and hands it to the profile screen
 * through activity.friend. It sends what 0 first, so the loading dialog is up before the request
 * starts. It then sends 1 once friend is fully filled, or 2 on any failure. The handler reads
 * friend only after it receives 1, so friend must be complete before that send.
 */
package com.lordavex.activity;

import android.os.Message;
import android.util.Log;

import com.lordavex.common.AppConfig;
import com.lordavex.data.ActivityDetail;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

final class FriendInfoThread extends Thread {

	FriendInfoThread(PengyouziliaoActivity pengyouziliaoactivity) {
		super();
		activity = pengyouziliaoactivity;
	}

	public final void run() {
		Message message = new Message();
		message.what = 0;
		activity.handler.sendMessage(message);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The friend id is sent as fId and the logged-in user as userId.
		NameValuePair param1 = new BasicNameValuePair("fId", activity.friendId);
		NameValuePair param2 = new BasicNameValuePair("userId", activity.app7.getLoginUserId());
		params.add(param1);
		params.add(param2);
		
		String resultCode=null;
		 try {
			 resultCode = activity.postWithBase(
					"FriendList!friendInfo.action",
					params);
			 
			 Log.d("jdoe","resultCode" + resultCode);
			 JSONObject json = new JSONObject(resultCode);
			 // friendInfo is read before responseCode is checked. A reply without that array goes
			 // to the catch block and sends 2, whatever its code.
			 JSONArray list = json.getJSONArray("friendInfo");
			 if(json.getString("responseCode").equals(AppConfig.defaultCode)){
				 
				activity.friend = new ActivityDetail();
				// Only the first entry is used; an empty array throws and also ends in code 2.
				JSONObject jsonObject = list.getJSONObject(0);
				String headPath = jsonObject.getString("U_HEADPATH");
				String phoneNumber = jsonObject.getString("U_PHONENUMBER");
				String gender = jsonObject.getString("U_SEX");
				String birthDay = jsonObject.getString("U_BIRTHDAY");
				String name = jsonObject.getString("U_NICKNAME");
				String email = jsonObject.getString("U_EMAIL");
				String qq = jsonObject.getString("U_QQNUMBER");
				String location = jsonObject.getString("U_ADDRESS");
				
				// friendLevel is stored on the activity, not on friend.
				activity.friendLevel = jsonObject.getString("USERLEVEL");
				activity.friend.setAddress(location);
				activity.friend.setBirthday(birthDay);
				// Fields the reply does not carry are set to empty strings, so FriendInfoHandler's
				// equals checks do not meet null for them.
				activity.friend.setConstellation("");
				activity.friend.setEmail(email);
				activity.friend.setHeadPath(headPath);
				activity.friend.setId(activity.friendId);
				activity.friend.setWeibo("");
				activity.friend.setNickname(name);
				activity.friend.setOnlineStatus("");
				activity.friend.setPhone(phoneNumber);
				activity.friend.setPrompts("");
				activity.friend.setQq(qq);
				activity.friend.setGender(gender);
				activity.friend.setExtra("");
				activity.friend.setRemark("");
				 message = new Message();
				 message.what = 1;
				 activity.handler.sendMessage(message);
			 }else{
					message = new Message();
					message.what = 2;
					activity.handler.sendMessage(message);
				}
			 
		} catch (Exception e) {
			message = new Message();
			message.what = 2;
			activity.handler.sendMessage(message);
			e.printStackTrace();
			
		}

	}
	final PengyouziliaoActivity activity;
}
