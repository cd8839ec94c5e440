/*
 * Handles the retrieve-password button in three steps. On the UI thread, onClick checks the typed
 * captcha against activity.captchaCode and the trimmed account with isValidEmail, and starts a
 * LoginTask with this listener as callback only when both pass. performLogin then posts the
 * account to the retrievePassword action on the worker thread and returns the reply's info text,
 * or a fixed network-error text on any exception. onLoginResult shows that string as a toast on
 * the main thread.
 */
package com.lordavex.activity;

import android.view.View;
import android.widget.Toast;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import com.lordavex.common.LoginTask;
import com.lordavex.common.TaskCallback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 找回密码：校验验证码和邮箱后在后台提交账号，并提示服务器的回答
 */
final class RetrievePasswordClickListener implements View.OnClickListener, TaskCallback {

    final ZhaohuimimaActivity activity;

    RetrievePasswordClickListener(ZhaohuimimaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The captcha comparison is exact and case sensitive, and the typed text is not trimmed. A
        // wrong code also draws a new captcha, so every retry faces a fresh one.
        if (!activity.captchaInput.getText().toString().equals(activity.captchaCode)) {
            Toast.makeText(activity, "验证码错误，请重新输入！", Toast.LENGTH_SHORT).show();
            activity.refreshCaptcha();
        } else if (!ZhaohuimimaActivity.isValidEmail(activity.accountInput.getText().toString().trim())) {
            Toast.makeText(activity, "请输入正确的邮箱账号！", Toast.LENGTH_SHORT).show();
        } else {
            LoginTask task = new LoginTask();
            task.setCallback(this);
            task.execute(null);
        }
    }

    @Override
    public final String performLogin() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountNumber", activity.accountInput.getText().toString().trim()));
        try {
            String result = new HttpHelper().post(AppConfig2.webUrl + "userInfo!retrievePassword.action", params);
            return new JSONObject(result).getString("info");
        } catch (Exception e) {
            e.printStackTrace();
            return "网络异常，请稍后重试！";
        }
    }

    @Override
    public final void onLoginResult(String result) {
        Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
    }
}
