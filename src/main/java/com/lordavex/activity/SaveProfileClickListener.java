/*
 * Saves the user's extended profile: it reads the form fields, checks phone, mail and weibo, then
 * posts the profile to the server on a background thread. Every outcome goes back through the
 * activity's handler as a message code. Code 3 is sent when the request starts, 0 when the
 * server's responseCode is "0000", 1 for any other code, and 2 when the request or JSON parsing
 * throws. The parsed info and responseCode are left in activity fields.
 */
package com.lordavex.activity;

import android.content.Context;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

// 保存资料点击事件
final class SaveProfileClickListener implements View.OnClickListener {
    final DataActivity activity;

    SaveProfileClickListener(DataActivity dataactivity)
    {
        activity = dataactivity;
    }

    public final void onClick(View view)
    {
        String nickname = activity.nicknameEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();
        System.out.println(phone);
        String mail = activity.mailEdit.getText().toString();
        String weibo = activity.weiboEdit.getText().toString();
        
        String sex;
        // Only the exact selection "男" maps to "1"; any other choice sends "0".
        if(activity.sexSpinner.getSelectedItem().toString().equals("男"))
            sex = "1";
        else
            sex = "0";
        
        String province = activity.provinceSpinner.getSelectedItem().toString();
        System.out.println(province);
        String city = activity.citySpinner.getSelectedItem().toString();
        String birthDate = activity.dateText.getText().toString();
        // The checks run in order and stop at the first failure, so one toast shows and nothing is
        // sent. An empty phone is allowed; otherwise it must be 11 digits starting 13x, 15x with x
        // not 4, or 18x with x being 0 or 5–9. So 13 followed by nine digits passes, and 14
        // followed by nine digits fails.
        if(!phone.equals("") && !phone.matches("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$"))
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7\u7801\uFF01", 1).show();
        } else
        if(!mail.equals("") && !mail.matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+"))
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u90AE\u7BB1\uFF01", 1).show();
        } else
        if(!weibo.equals("") && weibo.length() < 6)
        {
            // A non-empty weibo account shorter than 6 characters is rejected; length is the only
            // check made on it.
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u5FAE\u535A\uFF01", 1).show();
        } else
        {
            Message message = new Message();
            // Code 3 goes out before the request is built and sent.
            message.what = 3;
            activity.handler.sendMessage(message);
            activity.preferences = activity.getSharedPreferences("loginuserinfo", Context.MODE_PRIVATE);
            // userId comes from the "loginuserinfo" preferences and is null when that key is
            // missing.
            activity.userId = activity.preferences.getString("userId", null);
            List list = new ArrayList();
            list.add(new BasicNameValuePair("userId", activity.userId));
            list.add(new BasicNameValuePair("sex", sex));
            list.add(new BasicNameValuePair("mail", mail));
            list.add(new BasicNameValuePair("birthDate", birthDate));
            list.add(new BasicNameValuePair("phoneNumber", phone));
            // Province and city are joined with a comma into one location value.
            list.add(new BasicNameValuePair("location", province + "," + city));
            list.add(new BasicNameValuePair("Micro_bo_account", weibo));
            list.add(new BasicNameValuePair("nickname", nickname));
            System.out.println((new StringBuilder("\u9AD8\u7EA7\u8D44\u6599=")).append(list).toString());
            // 在后台线程提交，结果经 handler 回到界面
            new Thread() {
                // The network call runs off the UI thread, and results reach the screen only
                // through handler messages.
                public void run() {
                    HttpHelper httphelper = new HttpHelper();
                    try
                    {
                        String reply = httphelper.post(AppConfig2.webUrl + "updateRegistUser!update.action", list);
                        System.out.println(reply.toString());
                        JSONObject jsonobject = new JSONObject(reply);
                        activity.responseInfo = jsonobject.getString("info");
                        Log.i("info", activity.responseInfo);
                        activity.responseCode = jsonobject.getString("responseCode");
                        Log.i("result", activity.responseCode);
                        // Any code other than "0000" is reported as code 1.
                        if(activity.responseCode.equals("0000"))
                        {
                            Message message1 = new Message();
                            message1.what = 0;
                            activity.handler.sendMessage(message1);
                        } else
                        {
                            Message message2 = new Message();
                            message2.what = 1;
                            activity.handler.sendMessage(message2);
                        }
                        // Returning here keeps the success and failure paths from also sending
                        // code 2.
                        return;
                    }

                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    // Reached only after an exception, including a reply that is not JSON or lacks
                    // the info or responseCode key.
                    Message message3 = new Message();
                    message3.what = 2;
                    activity.handler.sendMessage(message3);
                }
            }.start();
        }
    }
}
