/*
 * Background thread that fetches one page of games with fetchGames(index) and reports the result
 * to the activity's handler: what 1 for "success", and 2 for "fail" or for any exception.
 */
package com.lordavex.activity;

import android.os.Message;

final class LoadDataThread extends Thread {
	final ShouYe activity;

	private final int index;

	LoadDataThread(ShouYe activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {
		// 开启子线程，处理业务逻辑
		String result = null;
		try {
			result = activity.fetchGames(index);
		} catch (Exception e) {
			e.printStackTrace();
			result = "fail";
		}
		Message msg = new Message();
		// A null result sends no message and only closes the progress dialog if it is showing.
		if (result == null) {
			if (activity.progressDialog != null &&
					activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			return;
		}
		if (result.equals("success")) {
			msg.what = 1;
		} else if (result.equals("fail")) {
			// Any other string leaves what at 0, which ShouYeHandler handles by showing a loading
			// dialog.
			msg.what = 2;
		}
		activity.handler.sendMessage(msg);
	}
}
