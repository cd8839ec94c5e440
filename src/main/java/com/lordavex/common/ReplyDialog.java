/*
 * Titled dialog over R.layout.huifu. A non-null title keeps BaseDialog's title bar, and null drops
 * it.
 */
package com.lordavex.common;

import android.content.Context;

import com.lordavex.activity.R;

/**
 * 留言/回复对话框: a text field with send and close buttons, under the given title.
 */
public final class ReplyDialog extends BaseDialog {

	public ReplyDialog(Context context, String title) {
		super(context, R.layout.huifu, title);
	}
}
