/*
 * Drives the login dialog for one activity. showDialog builds a LoginDialog and binds its four
 * buttons to onClick. The login button sends 11 to the handler and starts a LoginTask with this as
 * callback. On the worker thread, performLogin reads both fields, calls GameApi.userLogin and on
 * success saves the user to preferences and the application. onLoginResult then maps the status
 * string to handler codes on the main thread.
 */
package com.lordavex.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.lordavex.activity.R;
import com.lordavex.activity.YunyouApplication;
import com.lordavex.activity.ZhaohuimimaActivity;
import com.lordavex.activity.ZhuCeNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 登录控制: shows the login dialog. Its login button runs GameApi.userLogin off the UI thread and
 * reports to the given handler: 11 first (progress), then 12 network error, 13 success or 14
 * wrong account or password. On 13 the handler calls closeDialog(); on 12 and 14 the dialog stays
 * open for another try.
 */
public final class LoginController implements View.OnClickListener, TaskCallback {

	private BaseActivity activity;
	private YunyouApplication app;
	private Handler handler;
	private Context context;
	private LoginDialog loginDialog;

	public LoginController(BaseActivity activity, YunyouApplication app, Handler handler,
			Context context) {
		this.activity = activity;
		this.app = app;
		this.handler = handler;
		this.context = context;
	}

	/**
	 * 显示登录对话框并绑定按钮
	 */
	public final void showDialog() {
		// A new dialog is built on each call. loginDialog keeps only the latest one, and
		// closeDialog and performLogin act on it.
		loginDialog = new LoginDialog(context);
		loginDialog.show();
		loginDialog.setClickListener(R.id.login_denglu, this);// 点击登陆
		loginDialog.setClickListener(R.id.login_close, this);
		loginDialog.setClickListener(R.id.login_zhuce, this);// 点击注册
		loginDialog.setClickListener(R.id.login_zhaohuimima, this);// 点击找回密码
	}

	/**
	 * 关闭登录对话框并隐藏软键盘. The handlers call it once the login succeeded (13).
	 */
	public final void closeDialog() {
		if (loginDialog != null && loginDialog.isShowing()) {
			activity.hideKeyboard(loginDialog.getContentView());
			loginDialog.dismiss();
		}
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_denglu:
			activity.hideKeyboard(v);
			// 11 is sent before the task starts, so the handler's progress step comes before any
			// of the result codes 12 to 14.
			handler.sendEmptyMessage(11);
			LoginTask loginTask = new LoginTask();
			loginTask.setCallback(this);
			loginTask.execute(null);
			break;
		case R.id.login_zhuce:
			closeDialog();
			Bundle bundle = new Bundle();
			bundle.putString("isMembers", "");
			activity.openActivity(ZhuCeNewActivity.class, bundle);
			break;
		case R.id.login_zhaohuimima:
			closeDialog();
			activity.openActivity(ZhaohuimimaActivity.class, null);
			break;
		// Any other id, among the bound buttons only login_close, just closes the dialog.
		default:
			closeDialog();
			break;
		}
	}

	/**
	 * 登录并保存用户信息. Returns "0" on success, "2" for an empty field or a refused login, "1" on a
	 * network failure.
	 */
	@Override
	public final String performLogin() {
		// These reads run on LoginTask's worker thread, not on the UI thread.
		EditText accountText = (EditText) loginDialog.findViewById(R.id.login_zhanghao);
		EditText passwordText = (EditText) loginDialog.findViewById(R.id.login_mima);
		String username = accountText.getText().toString();
		String password = passwordText.getText().toString();
		// Example: an empty password returns "2" at once, which onLoginResult turns into 14, the
		// same code as a refused login.
		if (username.equals("") || password.equals("")) {
			return "2";
		}
		String status;
		try {
			List params = new ArrayList();
			params.add(new BasicNameValuePair("username", username));
			params.add(new BasicNameValuePair("password", password));
			Map userMap = GameApi.userLogin(params);
			status = (String) userMap.get("info");
			// A reply without info gives a null status, and the resulting NullPointerException is
			// caught below as "1". A network failure in userLogin ends the same way.
			if (status.equals("0")) {
				// 缓存用户的登录信息
				SharedPreferences prefs = context.getSharedPreferences("loginuserinfo",
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("username", username);
				editor.putString("userId", (String) userMap.get("userId"));
				editor.putString("md5key", (String) userMap.get("md5Key"));
				editor.putString("userNickName", (String) userMap.get("userNickName"));
				editor.putString("status", "1");
				editor.commit();
				// The application's user id is set on the worker thread, after the preferences are
				// committed.
				app.setUserId((String) userMap.get("userId"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = "1";
		}
		return status;
	}

	@Override
	public final void onLoginResult(String result) {
		// Only "0" and "2" have their own codes; "1" and any other info value from the server
		// become 12.
		if (result.equals("0")) {
			handler.sendEmptyMessage(13);
		} else if (result.equals("2")) {
			handler.sendEmptyMessage(14);
		} else {
			handler.sendEmptyMessage(12);
		}
	}
}
