/*
 * Main-thread handler for HuodongXQActivity's loading and submit threads. Case 0 opens
 * progressDialog and cases 1, 2 and 3 dismiss it, so 0 must arrive first; 1 copies the loaded
 * detail fields into the views, 2 reports a network error, 3 reports zongziState, and 5 opens
 * HuojiangActivity with the game code.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class HuodongXQHandler extends Handler {
	final HuodongXQActivity activity;

	HuodongXQHandler(HuodongXQActivity paramownerClass) {
		this.activity = paramownerClass;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 0:
			activity.progressDialog = ProgressDialog.show(activity, "",
					"正在加载，请等待...", true);
			break;
		case 1:// 显示活动详情
			activity.progressDialog.dismiss();
			activity.themeText.setText(activity.theme);
			activity.startTimeText.setText(activity.startTime);
			// The period reads start, "至", end; for example, start "5-1" and end "5-5" give "5-1 至
			// 5-5".
			activity.periodText.setText(activity.startTime + " 至 " + activity.endTime);
			activity.contentText.setText(activity.content);
			activity.rewardText.setText(activity.condition);
			break;
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;
		case 3:// 集粽子结果
			activity.progressDialog.dismiss();
			// State "0" and "2" get their own messages; any other state, such as "1", shows the
			// current zongziCount.
			if (activity.zongziState.equals("0")) {
				Toast.makeText(activity, "活动不存在", Toast.LENGTH_SHORT).show();
			} else if (activity.zongziState.equals("2")) {
				Toast.makeText(activity, "粽子已集齐，再次提交领取游戏码", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(activity, "已集到" + activity.zongziCount + "个粽子", Toast.LENGTH_SHORT).show();
			}
			break;
		case 5:// 领到游戏码，打开领奖页面
			Intent intent = new Intent(activity, HuojiangActivity.class);
			intent.putExtra("userId", activity.userId);
			intent.putExtra("jihuoma", activity.gameCode);
			activity.startActivity(intent);
			break;
		}
	}
}
