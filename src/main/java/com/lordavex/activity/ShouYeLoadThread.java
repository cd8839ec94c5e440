/*
 * Runs loadGames(type) on its own thread and reports the outcome to the home page handler.
 * "success" sends message 1, and "fail" or an exception sends message 2.
 */
package com.lordavex.activity;

import android.os.Message;

final class ShouYeLoadThread extends Thread {
    ShouYeLoadThread(ShouYe2 shouYe2, int i) {
        this.shouYe = shouYe2;
        type = i;
    }

    private final ShouYe2 shouYe;
    private final int type;

    @Override
    public final void run() {
        // Starts as "fail", so if loadGames throws, the result is reported as a failure.
        String result = "fail";
        try {
            result = shouYe.loadGames(type);
        } catch (Exception exception) {
        }
        Message message = new Message();
        // A null result sends no message; it only closes a progress dialog that is still showing.
        if (result == null) {
            if (shouYe.progressDialog != null
                    && shouYe.progressDialog.isShowing()) {
                shouYe.progressDialog.dismiss();
            }
            return;
        }
        // Any other string leaves what at 0, and the handler treats 0 as a request to open the
        // progress dialog.
        if (result.equals("success")) {
            message.what = 1;
        } else if (result.equals("fail")) {
            message.what = 2;
        }
        shouYe.handler.sendMessage(message);
    }
}
