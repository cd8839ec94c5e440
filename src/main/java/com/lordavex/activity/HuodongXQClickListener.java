/*
 * Submit button of HuodongXQActivity: picks the thread from zongziState and stores it in
 * submitThread before starting it.
 */
package com.lordavex.activity;

import android.view.View;

/**
 * 提交：集粽子；粽子集齐（state 为 "2"）后再次提交领取游戏码
 */
final class HuodongXQClickListener implements View.OnClickListener {

	final HuodongXQActivity activity;

	HuodongXQClickListener(HuodongXQActivity paramownerClass) {
		this.activity = paramownerClass;
	}

	@Override
	public final void onClick(View paramView) {
		// Any other state, including null, starts ZongziThread.
		if ("2".equals(activity.zongziState)) {
			activity.submitThread = new GameCodeThread(this);
		} else {
			activity.submitThread = new ZongziThread(this);
		}
		activity.submitThread.start();
	}
}
