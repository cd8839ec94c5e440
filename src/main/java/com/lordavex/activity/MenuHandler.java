/*
 * Updates the Menu screen from messages: 1 refreshes the adapter and 11 shows the login progress
 * dialog. 12, 13 and 14 close that dialog with a network error, success or wrong-credentials
 * outcome.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MenuHandler extends Handler {

	final Menu menu;

	MenuHandler(Menu menu) {
		this.menu = menu;
	}

	/**
	 * 刷新界面和跳转界面处理
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			menu.menuAdapter.notifyDataSetChanged();
			break;
		case 11:
			menu.progressDialog = ProgressDialog.show(menu, "登录中",
					"正在验证身份，请稍候...", true);
			break;
		case 12:
			Toast.makeText(menu, "网络异常，请稍后重试！", 0).show();
			// Cases 12 to 14 dismiss progressDialog, so message 11 must have been handled first or
			// the field may still be null.
			menu.progressDialog.dismiss();
			break;
		case 13:
			menu.progressDialog.dismiss();
			menu.loader.closeDialog();
			// On success the loader's dialog is closed as well before ShouYe2 opens.
			menu.openActivity(ShouYe2.class, null);

			break;
		case 14:
			menu.progressDialog.dismiss();
			Toast.makeText(menu, "用户名，密码不正确！", 0).show();
			break;
		}
	}

}
