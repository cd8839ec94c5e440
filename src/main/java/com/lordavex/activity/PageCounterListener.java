/*
 * Loads the next page. It increments curPage and saves it as myPage when tab 1 is selected (type
 * 2) or as hotPage otherwise (type 1), then calls loadPage.
 */
package com.lordavex.activity;

import com.lordavex.common.Callback;

final class PageCounterListener implements Callback {

	final ShouYe activity;

	PageCounterListener(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// 如果是我的游戏
		activity.curPage++;
		int type = 1;
		if (activity.tab1Selected) {
			type = 2;
			activity.myPage = activity.curPage;
		} else {
			activity.hotPage = activity.curPage;
		}
		activity.loadPage(type);
	}
}
