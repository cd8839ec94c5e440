/*
 * Handles taps on a game row's status label. It decides by the label's current text and by the
 * install status fixed when the row was bound. It then installs the downloaded file, queues a
 * download in the shared DownloadManager and starts DownloadService, or reports the play and
 * launches the game.
 */
package com.lordavex.gamedownload;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lordavex.activity.Test4Activity;
import com.lordavex.common.PackageHelper;
import com.lordavex.data.UserAccount;
import com.lordavex.load.DownloadInfo;
import com.lordavex.load.DownloadManager;
import com.lordavex.load.DownloadService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class GameItemClickListener implements View.OnClickListener {
	final GameListAdapter adapter;
	private final TextView statusView;
	private final int position;
	/**
	 * Install status computed when the row was bound; it can differ from the label text, which
	 * GameListAdapter may have replaced with "请安装" or "等待".
	 */
	private final String actionText;
	private final PackageHelper checker;

	GameItemClickListener(GameListAdapter adapter, TextView statusView, int position, String actionText,
			PackageHelper checker) {
		this.adapter = adapter;
		this.statusView = statusView;
		this.position = position;
		this.actionText = actionText;
		this.checker = checker;
	}

	@Override
	public final void onClick(View v) {

		if (statusView.getText().toString().equals("请安装")) {

			// A fresh helper for this row decides whether the game can be launched; when launchApp
			// returns true, the installer is not opened.
			PackageHelper checker = new PackageHelper(adapter.context,
					((UserAccount) adapter.gameList.get(position)).getPackageName(),
					((UserAccount) adapter.gameList.get(position)).getFileName());
			// 已安装旧版本时安装下载的新版本，而不是启动旧版本
			if (actionText.equals("立即更新") || !checker.launchApp()) {

				Intent intent = new Intent("android.intent.action.VIEW");
				String path = "/sdcard/YunYou/download/" + ((UserAccount) adapter.gameList.get(position)).getFileName();
				// The installer is opened only for a path whose canonical form stays inside the
				// download folder.
				if (isInDownloadDir(new File(path))) {
					intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
					adapter.context.startActivity(intent);
				}
			}

		} else {

			if (actionText.equals("立即更新") || actionText.equals("立即下载")) {
				if (Environment.getExternalStorageState().equals("mounted")) {
					// If the application has no map yet, a new one is filled here and stored back
					// on the application at the end.
					Map stateMap = adapter.app.getStateMap();

					if (adapter.app.getStateMap() == null)
						stateMap = new HashMap();

					// The adapter's statuses list is reused as scratch space, so it is cleared
					// before being refilled from the task states.
					adapter.statuses.clear();
					String apk = ((UserAccount) adapter.gameList.get(position)).getApkPath();
					DownloadManager manager = DownloadManager.getInstance();

					// A task with the same download path means the game is already queued: the
					// download screen opens and nothing is added.
					for (int i = 0; i < manager.tasks.size(); i++) {

						if (((DownloadInfo) manager.tasks.get(i)).getDownloadPath().equals(apk)) {
							Intent intent = new Intent();
							intent.setClass(adapter.context, Test4Activity.class);
							adapter.context.startActivity(intent);
							Toast.makeText(adapter.context, "下载任务已添加！", Toast.LENGTH_SHORT).show();
							return;
						}

					}
					DownloadInfo info = new DownloadInfo();
					info.setDownloadPath(apk);

					info.setApkName(((UserAccount) adapter.gameList.get(position)).getName());
					info.setPackageName(((UserAccount) adapter.gameList.get(position)).getPackageName());

					info.setPicPath(((UserAccount) adapter.gameList.get(position)).getImagePath());
					info.setId(((UserAccount) adapter.gameList.get(position)).getGameId());
					try {
						info.setFileSize(((UserAccount) adapter.gameList.get(position)).getFileSize());
					} catch (Exception e) {
						e.printStackTrace();
					}

					info.setFileName(((UserAccount) adapter.gameList.get(position)).getFileName());
					System.out.println("PickPath=====" + info.getPicPath());
					System.out.println("Path=====" + info.getDownloadPath());
					System.out.println("Name=====" + info.getApkName());
					System.out.println("PackageName=====" + info.getPackageName());
					System.out.println("Id=====" + info.getId());
					System.out.println("Size=====" + info.getFileSize());
					System.out.println("ApkName=====" + info.getFileName());

					for (int i = 0; i < manager.tasks.size(); i++) {
						DownloadInfo d = (DownloadInfo) manager.tasks.get(i);
						adapter.statuses.add(d.getState());
					}

					// The queue head is the active download. If any task is downloading, the new
					// one is appended as waiting; otherwise it goes to index 0 as downloading and
					// becomes the adapter's downloadingId.
					if (manager.tasks.size() > 0) {
						if (adapter.statuses.contains(DownloadManager.STATE_DOWNLOADING)) {
							info.setState(DownloadManager.STATE_WAITING);
							stateMap.put(((UserAccount) adapter.gameList.get(position)).getGameId(), "");
							manager.tasks.add(info);
							statusView.setText("等待");

						} else {

							info.setState(DownloadManager.STATE_DOWNLOADING);
							manager.tasks.add(0, info);

							stateMap.put(((UserAccount) adapter.gameList.get(position)).getGameId(), "");
							((UserAccount) adapter.gameList.get(position)).setState("start");
							adapter.downloadingId = ((UserAccount) adapter.gameList.get(position)).getGameId();
						}
					} else {
						if (manager.tasks.size() == 0) {

							info.setState(DownloadManager.STATE_DOWNLOADING);
							manager.tasks.add(0, info);

							adapter.downloadingId = ((UserAccount) adapter.gameList.get(position)).getGameId();
							stateMap.put(((UserAccount) adapter.gameList.get(position)).getGameId(), "");
							((UserAccount) adapter.gameList.get(position)).setState("start");

						}
					}

					if (adapter.app.getStateMap() == null) {
						adapter.app.setStateMap(stateMap);
					}
					Intent intent = new Intent();
					intent.setClass(adapter.context.getApplicationContext(), DownloadService.class);
					adapter.context.startService(intent);
					Toast.makeText(adapter.context, "下载任务已添加到下载管理！", Toast.LENGTH_SHORT).show();
					adapter.notifyDataSetChanged();

				} else {
					Toast.makeText(adapter.context, "SDCard缺失,确认后重试！", Toast.LENGTH_SHORT).show();
				}
			} else if (actionText.equals("开始游戏")) {

				// The play report runs on its own thread while the game is launched right away.
				new GameListPlayThread(this, position).start();

				checker.launchApp();

			}
		}

	}

	/**
	 * Canonical paths resolve "..", so a name like "../x.apk" is refused. The trailing separator
	 * stops a sibling folder that shares the prefix from matching, and an I/O failure counts as
	 * outside.
	 */
	private static boolean isInDownloadDir(File file) {
		try {
			String base = new File("/sdcard/YunYou/download").getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
