/*
 * Base for the app's dialogs. The constructor either drops the title bar or sets the title, then
 * inflates one layout and makes it the content view. Subclasses pass only a layout id and a title.
 */
package com.lordavex.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog showing one layout; the caller binds the layout's buttons by id after show().
 */
public class BaseDialog extends Dialog {

	private View contentView;

	/**
	 * A null title leaves the dialog without a title bar.
	 */
	BaseDialog(Context context, int layoutId, String title) {
		super(context);
		if (title == null) {
			// requestWindowFeature has to run before setContentView, which is why the title is
			// handled before the layout is set.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			setTitle(title);
		}
		contentView = LayoutInflater.from(context).inflate(layoutId, null);
		setContentView(contentView);
	}

	/**
	 * 设置按钮点击事件
	 */
	public final void setClickListener(int id, View.OnClickListener listener) {
		contentView.findViewById(id).setOnClickListener(listener);
	}

	public final View getContentView() {
		return contentView;
	}
}
