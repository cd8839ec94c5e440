/*
 * Click listener that expands or collapses YouxijianjieActivity's contentText.
 */
package com.lordavex.activity;

import android.view.View;

// 点击简介区域展开或收起游戏简介
final class ExpandToggleListener implements View.OnClickListener {
	final YouxijianjieActivity activity;

	ExpandToggleListener(YouxijianjieActivity youxijianjieactivity) {
		activity = youxijianjieactivity;
	}

	public final void onClick(View view) {
		// Any maximum other than 3 counts as expanded, so the first click collapses the text to 3
		// lines.
		activity.contentText.setMaxLines(activity.contentText.getMaxLines() == 3 ? Integer.MAX_VALUE : 3);
	}
}
