/*
 * Receives download progress broadcasts and passes their "size" and "error" string extras straight
 * to the activity's install adapter; either value is null when the sender left that extra out.
 */
package com.lordavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载进度监听
 */
final class DownloadProgressReceiver extends BroadcastReceiver {
    final Test4Activity activity;

    DownloadProgressReceiver(Test4Activity test4activity) {
        super();
        activity = test4activity;
    }

    public final void onReceive(Context context, Intent intent) {

        String size = intent.getStringExtra("size");
        String error = intent.getStringExtra("error");
        activity.installAdapter.updateProgress(size, error);
    }
}
