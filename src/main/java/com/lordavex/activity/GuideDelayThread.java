/*
 * Background thread that waits about five seconds, stores gameyindao as "1" in loginPreferences,
 * and then sends what 4 to detailHandler.
 */
package com.lordavex.activity;

import android.content.SharedPreferences;
import android.os.Message;

// 延时后关闭游戏详情引导
final class GuideDelayThread extends Thread {
    final YouxijianjieActivity activity;

    GuideDelayThread(YouxijianjieActivity youxijianjieactivity) {
        super();
        activity = youxijianjieactivity;
    }

    public final void run() {

        // 睡眠5秒
        for (int i = 0; i < 5; i++) {
            try {
                // Five one-second sleeps; an interrupt only cuts the current second short and the
                // loop goes on.
                Thread.sleep(1000L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // 存储游戏详情引导
        android.content.SharedPreferences.Editor editor = activity.loginPreferences.edit();
        editor.putString("gameyindao", "1");
        // commit blocks until the value is written, so it is saved before message 4 is posted.
        editor.commit();

        // 将消息发送到主线程
        Message message = new Message();
        message.what = 4;
        activity.detailHandler.sendMessage(message);
        return;
        
    }
}
