/*
 * Turns any click into a what-0 message on DataActivity's dataHandler; the listener checks no view
 * and keeps no state.
 */
package com.lordavex.activity;

import android.os.Message;
import android.view.View;

/**
 * 点击出生日期，通知 dataHandler 打开日期选择框
 */
final class DataDateClickListener implements View.OnClickListener {

    final DataActivity activity;

    DataDateClickListener(DataActivity dataactivity) {
        super();
        activity = dataactivity;
    }

    public final void onClick(View view) {
        Message message = new Message();
        message.what = 0;
        activity.dataHandler.sendMessage(message);
    }
}
