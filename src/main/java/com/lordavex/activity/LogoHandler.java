/*
 * Drives the LogoPage startup flow on the main thread by message code. Version-check results
 * arrive as 1 (load user info), 4 (offer an update) or 3 (network dialog). Login results arrive as
 * 5 (enter home) or 6 (network dialog). The update path runs from 7 (clear the old file and
 * record) to 8 (download) to 9 (install), and 12 and 13 report download or storage failures.
 * Dialog buttons use listeners that call back into the page through this handler's page field.
 */
package com.lordavex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lordavex.service.DownloadRecordDao;

import java.io.File;

final class LogoHandler extends Handler {

	final LogoPage page;

	LogoHandler(LogoPage logopage) {
		page = logopage;

	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 1:

			LogoPage.loadUserInfo(page);
			break;
		case 5:

			page.enterHome();
			break;
		case 6:// 初次登陆检测是否正常，提供继续可退出选项

			new AlertDialog.Builder(page).setTitle("提示")
					.setMessage("当前网络连接出现问题，会影响软件的使用，是否继续？")
					.setPositiveButton("继续", new LoginFailContinueListener(this))
					.setNegativeButton("退出软件", new LoginFailExitListener(this))
					.show();

			break;
		case 3:// 请求服务器时出现网络问题，继续重试

			try {
				// Any exception while building or showing this dialog is dropped and no other
				// action follows.
				new AlertDialog.Builder(page).setTitle("提示")
						.setMessage("当前网络连接出现问题，会影响软件的使用，是否继续？")
						.setPositiveButton("继续", new NetworkContinueListener(this))
						.setNegativeButton("退出软件", new NetworkExitListener(this))
						.show();
			} catch (Exception ex) {

			}

			break;
		case 4:// 有新版本，提示更新

			// Only the exact value "noChange" gives an optional update with a "稍后再说" choice. Any
			// other mustChange value makes the update mandatory, and its negative button closes
			// the app.
			if (page.mustChange.equals("noChange")) {
				new AlertDialog.Builder(page).setTitle("版本更新说明")
						.setMessage(page.updateExplain)
						.setPositiveButton("更新", new UpdateNoticeConfirmListener(this))
						.setNegativeButton("稍后再说", new UpdateLaterListener(this))
						.show();
			} else {
				new AlertDialog.Builder(page)
						.setTitle("版本更新说明")
						.setMessage("有重要版本更新，如果不及时更新将无法正常运行。\n"
								+ page.updateExplain)
						.setPositiveButton("更新", new ImportantUpdateConfirmListener(this))
						.setNegativeButton("关闭软件", new ExitAppListener(this))
						.show();
			}

			break;
		case 7:// 删除旧的APK和下载记录后重新下载

			String downPath = paramMessage.getData().getString("path");
			// The file name is the text after the last slash; for example, "a/b/c.apk" gives
			// "c.apk", which is looked up under /sdcard/YunYou/.
			String fileName = downPath.substring(downPath
					.lastIndexOf("/") + 1);
			File saveFile = new File("/sdcard/YunYou/" + fileName);
			File downFile = new File(saveFile.getAbsolutePath());
			downFile.delete();
			DownloadRecordDao dao = new DownloadRecordDao(page);
			// The download record for this path is removed along with the file before message 8
			// starts the download again.
			dao.deleteProgress(downPath);
			Message msg = new Message();
			msg.what = 8;
			msg.getData().putString("path", downPath);
			page.handler.sendMessage(msg);
			break;
		case 8:// 下载APK

			String path = paramMessage.getData().getString("path");
			LogoPage.downloadUpdate(page, path);
			break;
		case 9:// 安装APK

			// Cancel is guarded because updateDialog may be null when this message arrives.
			if (page.updateDialog != null) {
				page.updateDialog.cancel();
			}
			String downPath2 = paramMessage.getData().getString("path");
			String fileName2 = downPath2.substring(page.updateUrl
					.lastIndexOf("/") + 1);
			File saveFile2 = new File("/sdcard/YunYou/" + fileName2);
			// The saved file is opened with the package archive MIME type in a new task, and the
			// app exits right after starting it.
			Intent i = new Intent();
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 执行动作
			i.setAction(Intent.ACTION_VIEW);
			// 执行的数据类型
			i.setDataAndType(Uri.fromFile(saveFile2),
					"application/vnd.android.package-archive");
			page.startActivity(i);
			page.exitApp();

			break;
		case 12:// 下载APK网络问题
			if (page.updateDialog != null) {
				page.updateDialog.cancel();
			}
			Toast.makeText(page, "下载出问题，程序将退出", 0).show();
			page.exitApp();

			break;
		case 13:// SD卡不存在或者写保护

			if (page.updateDialog != null) {
				page.updateDialog.cancel();
			}
			Toast.makeText(page, "SDCard不存在或者写保护", 1000).show();
			page.exitApp();

			break;
		}

	}
}
