/*
 * Forwards clicks on a Test2Activity view to its dialogHandler as a Message, and holds no state
 * besides the activity.
 */
package com.lordavex.activity;

import android.os.Message;
import android.view.View;

final class BirthdayClickListener implements View.OnClickListener {

    final Test2Activity activity;

    BirthdayClickListener(Test2Activity test2activity) {
        super();
        activity = test2activity;
    }

    /**
     * Posts one message to dialogHandler on every click, whatever view was clicked, so that
     * handler decides what to do.
     */
    public final void onClick(View view) {
        // A new Message already has what 0, so the message carries 0 whether or not the clicked
        // view is dateText.
        Message message = new Message();
        // 点击出生日期时发送消息0
        if (activity.dateText.equals(view))
            message.what = 0;
        activity.dialogHandler.sendMessage(message);
    }
}
