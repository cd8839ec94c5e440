package com.lordavex.activity;

import android.os.Message;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class AvatarUploadThread extends Thread {

    final AvatarConfirmListener parent;
    private final int position;

    AvatarUploadThread(AvatarConfirmListener avatarconfirmlistener, int i) {
        super();
        parent = avatarconfirmlistener;
        position = i;
    }

    public final void run() {
        super.run();
        HttpHelper httphelper = new HttpHelper();
        List list= new ArrayList();
        BasicNameValuePair basicnamevaluepair = new BasicNameValuePair("userId", parent.parent.parent.parent.activity.userApp
                .getLoginUserId());
        // Server image names are 1-based: grid position 0 sends 1.png, and position 3 sends 4.png.
        BasicNameValuePair basicnamevaluepair1 = new BasicNameValuePair("imgPath", (new StringBuilder(
                "http://r.host.example/images/userhead/")).append(position + 1).append(".png")
                .toString());
        list.add(basicnamevaluepair);
        list.add(basicnamevaluepair1);
        System.out.println(list.toString());
        try {
            String s = (new StringBuilder(String.valueOf(AppConfig2.baseUrl))).append(
                    "userInfo!uploadHeadImg.action").toString();
            // The reply is only printed; a failed response does not revert the avatar already
            // shown.
            String s1 = httphelper.post(s, list);
            System.out.println(s1);
        } catch (Exception exception) {

            exception.printStackTrace();
            // Only an exception reaches the UI: message 2 goes to mainHandler, because this thread
            // cannot touch views.
            Message message = new Message();
            message.what = 2;
            parent.parent.parent.parent.activity.mainHandler.sendMessage(message);
        }
    }
}
