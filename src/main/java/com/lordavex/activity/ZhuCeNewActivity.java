/*
 * Registration screen that binds the account, password, agreement and button views. It reads a
 * cached user id and an optional isMembers extra, then attaches listener classes to the two
 * buttons and the agreement text. loginAndSave performs a login call through GameApi and, on
 * success, caches the user's details in the loginuserinfo preferences and the application object.
 * Two Handler fields are created with the instance for result and success handling.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.GameApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 用户注册页面
 * 
 * @ClassName: ZhuCeNewActivity
 * 
 */
public class ZhuCeNewActivity extends BaseActivity {

	/**
	 * 邮箱的正则表达式
	 */
	String emailPattern = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
	/**
	 * 用户名的正则表达式
	 */
	String usernamePattern = "^[a-zA-Z][a-zA-Z0-9_]*$";
	/**
	 * 手机号的正则表达式
	 */
	String phonePattern = "^((13[0-9])|(15[^4,\\D])|(18[0,2,5-9]))\\d{8}$";

	/**
	 * 用户名输入框控件
	 */
	EditText accountInput;

	/**
	 * 登录用户密码框控件
	 */
	EditText passwordInput;

	/**
	 * 登录注册按钮
	 */
	Button submitButton;

	Button addButton;

	/**
	 * 用户登录信息的缓存文件对象
	 */
	SharedPreferences prefs9;

	YunyouApplication app14;

	/**
	 * 登录的用户名
	 */
	String pendingUserName;

	/**
	 * 登录时的密码
	 */
	String pendingPassword;

	String responseCode;

	String responseInfo;

	String userId;

	TextView agreementText;

	CheckBox agreeCheckBox;

	private String isMembers;
	ProgressDialog progressDialog;

	/**
	 * Returns "0" on success, "2" when the response's info is "2", and "1" for any other info or
	 * any exception, such as a missing info entry failing at toString.
	 */
	protected final String loginAndSave(String username, String password) {
		String flag = null;
		try {
			// 登录参数
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
			BasicNameValuePair param = new BasicNameValuePair("username",
					username);
			BasicNameValuePair param2 = new BasicNameValuePair("password",
					password);
			nameValuePairs.add(param);
			nameValuePairs.add(param2);
			Map userinfo = new HashMap();

			userinfo = GameApi.userLogin(nameValuePairs);
			// 缓存用户的登录信息
			SharedPreferences prefs = getSharedPreferences("loginuserinfo",
					Context.MODE_APPEND);
			String productNum = (String) userinfo.get("userNickName");
			String userKey = (String) userinfo.get("userId");
			SharedPreferences.Editor editor = prefs.edit();
			// 验证是否是成功或者失败
			Log.i("info123", userinfo.get("info").toString());
			// Preferences and application state change only when info is "0"; on any other value
			// nothing is written.
			if (userinfo.get("info").equals("0")) {
				YunyouApplication app1 = (YunyouApplication) getApplication();
				String md5Key = (String) userinfo.get("md5Key");
				String userId = (String) userinfo.get("userId");
				editor.putString("username", username);
				editor.putString("userNickName", productNum);
				editor.putString("md5key", md5Key);
				editor.putString("userId", userId);
				editor.putString("status", "1");
				editor.commit();
				// userKey and userId both come from the "userId" entry, so the application and the
				// preferences receive the same id.
				app1.setUserId(userKey);
				// Nickname and channel are set to the literal "1", not to values from the
				// response.
				app1.setNickname("1");
				app1.setChannel("1");
				flag = "0";
			} else {
				if (userinfo.get("info").equals("2")) {
					flag = "2";
				} else {
					flag = "1";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			flag = "1";
		}
		return flag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addBodyView(R.layout.zhuce);
		showTitleBar(6);

		app14 = (YunyouApplication) getApplication();
		// 绑定控件

		accountInput = (EditText) findViewById(R.id.edit_zhanghao);
		passwordInput = (EditText) findViewById(R.id.edit_passwd);
		submitButton = (Button) findViewById(R.id.button_sure);
		addButton = (Button) findViewById(R.id.button_add);
		agreeCheckBox = (CheckBox) findViewById(R.id.box);
		agreementText = (TextView) findViewById(R.id.text);

		// 读取本地缓存的用户ID
		prefs9 = getSharedPreferences("loginuserinfo",
				Context.MODE_PRIVATE);
		// userId stays null when no login has been cached.
		userId = prefs9.getString("userId", null);
		try {
			// A missing extras bundle throws inside the try and leaves isMembers null.
			isMembers = this.getIntent().getExtras().getString("isMembers");
		} catch (Exception e) {

		}

		// 为注册按钮添加点击事件
		submitButton.setOnClickListener(new SubmitRegisterListener(this));

		addButton.setOnClickListener(new RegisterAndLoginListener(this));
		// 为按钮添加点击事件
		agreementText.setOnClickListener(new RegisterAndEnterListener(this));
	}

	/**
	 * Both handlers are created during field initialisation, which runs before onCreate, so they
	 * already exist when the listeners are attached.
	 */
	Handler resultHandler = new RegisterResultHandler(this);

	/**
	 * 注册Handler
	 */
	Handler registerHandler = new RegisterSuccessHandler(this);
}
