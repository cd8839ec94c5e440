/*
 * Starts YunYouService whenever this receiver gets a broadcast, passing an extra whose key and
 * value are both the string startService.
 */
package com.lordavex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lordavex.service.YunYouService;

public class BootUpReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// 开机后启动后台服务
		Intent ys = new Intent(context, YunYouService.class);
		ys.putExtra("startService", "startService");
		ys.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		context.startService(ys);

	}
}
