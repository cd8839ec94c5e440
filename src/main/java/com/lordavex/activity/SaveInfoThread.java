/*
 * Background thread that posts the profile fields to the saveBaseInfoMethod endpoint and reads
 * responseCode from the JSON reply. Code 0000 sends message 5 to the activity's mainHandler, and
 * any other code shows a toast on the UI thread. Any exception, including a reply that is not JSON
 * or has no responseCode, sends message 2 instead.
 */
package com.lordavex.activity;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.List;

import org.json.JSONObject;

final class SaveInfoThread extends Thread {

    final SaveInfoClickListener parent;
    private final List params;

    SaveInfoThread(SaveInfoClickListener saveuserinfoclicklistener,
            List list) {
        super();
        parent = saveuserinfoclicklistener;
        params = list;
    }

    public final void run() {
        try {
            HttpHelper httphelper = new HttpHelper();
            String url = (new StringBuilder(String.valueOf(AppConfig2.baseUrl)))
                    .append("userInfo!saveBaseInfoMethod.action").toString();
            String reply = httphelper.post(url, params);
            Log.e("s", reply);
            JSONObject jsonobject = new JSONObject(reply);
            String responseCode = jsonobject.getString("responseCode");
            if (responseCode.equals("0000")) {
                // Results reach the UI through mainHandler messages, because this thread runs off
                // the main thread and must not touch views.
                Message message1 = new Message();
                message1.what = 5;
                parent.activity.mainHandler.sendMessage(message1);
            } else {
                // Toast 必须在主线程显示
                parent.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(parent.activity,
                                "\u4FEE\u6539\u5931\u8D25",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception exception) {
            Message message = new Message();
            message.what = 2;
            parent.activity.mainHandler.sendMessage(message);
            exception.printStackTrace();
        }
    }
}
