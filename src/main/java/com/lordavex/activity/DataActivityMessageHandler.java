/*
 * Turns message 0 into showDialog(1) on the data activity, on the thread that owns this handler.
 * Every other message code is ignored.
 */
package com.lordavex.activity;

import android.os.Handler;
import android.os.Message;

final class DataActivityMessageHandler extends Handler {
    DataActivityMessageHandler(DataActivity dataActivity2) {
        this.dataActivity = dataActivity2;
    }

    private final DataActivity dataActivity;

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;
            case 0:
                dataActivity.showDialog(1);
                return;
        }
    }
}
