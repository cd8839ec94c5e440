package com.lordavex.activity;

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
        String s = activity.nicknameEdit.getText().toString();
        String s1 = (new StringBuilder(String.valueOf(activity.phoneEdit.getText().toString()))).toString();
        System.out.println(s1);
        String s2 = (new StringBuilder(String.valueOf(activity.mailEdit.getText().toString()))).toString();
        String s3 = (new StringBuilder(String.valueOf(activity.weiboEdit.getText().toString()))).toString();
        
        String s4;
        if(activity.sexSpinner.getSelectedItem().toString().equals("男"))
            s4 = "1";
        else
            s4 = "0";
        
        String s5 = activity.provinceSpinner.getSelectedItem().toString();
        System.out.println(s5);
        String s6 = activity.citySpinner.getSelectedItem().toString();
        String s7 = activity.dateText.getText().toString();
        if(!s1.equals("") && !s1.matches("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$"))
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7\u7801\uFF01", 1).show();
        } else
        if(!s2.equals("") && !s2.matches("[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+"))
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u90AE\u7BB1\uFF01", 1).show();
        } else
        if(!s3.equals("") && s3.length() < 6)
        {
            Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u5FAE\u535A\uFF01", 1).show();
        } else
        {
            Message message = new Message();
            message.what = 3;
            activity.handler.sendMessage(message);
            activity.preferences = activity.getSharedPreferences("loginuserinfo", 0);
            activity.userId = activity.preferences.getString("userId", null);
            List list = new ArrayList();
            list.add(new BasicNameValuePair("userId", activity.userId));
            list.add(new BasicNameValuePair("sex", s4));
            list.add(new BasicNameValuePair("mail", s2));
            list.add(new BasicNameValuePair("birthDate", s7));
            list.add(new BasicNameValuePair("phoneNumber", s1));
            list.add(new BasicNameValuePair("location", (new StringBuilder(String.valueOf(s5))).append(",").append(s6).toString()));
            list.add(new BasicNameValuePair("Micro_bo_account", s3));
            list.add(new BasicNameValuePair("nickname", s));
            System.out.println((new StringBuilder("\u9AD8\u7EA7\u8D44\u6599=")).append(list).toString());
            // 在后台线程提交，结果经 handler 回到界面
            new Thread() {
                public void run() {
                    HttpHelper httphelper = new HttpHelper();
                    try
                    {
                        String s8 = httphelper.post((new StringBuilder(String.valueOf(AppConfig2.webUrl))).append("updateRegistUser!update.action").toString(), list);
                        System.out.println(s8.toString());
                        JSONObject jsonobject = new JSONObject(s8);
                        activity.responseInfo = jsonobject.getString("info");
                        Log.i("info", activity.responseInfo);
                        activity.responseCode = jsonobject.getString("responseCode");
                        Log.i("result", activity.responseCode);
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
                        return;
                    }

                    catch(Exception ex)
                    {
                        ex.printStackTrace();
                    }
                    Message message3 = new Message();
                    message3.what = 2;
                    activity.handler.sendMessage(message3);
                }
            }.start();
        }
    }
}
