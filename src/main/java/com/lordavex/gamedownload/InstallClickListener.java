/*
 * Acts on the install button of a downloaded-file row. When its label says the game is installed,
 * it reports the play in the background and launches the game; otherwise it opens the system
 * package installer on the item's download path.
 */
package com.lordavex.gamedownload;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lordavex.common.PackageHelper;
import com.lordavex.load.DownloadInfo;

final class InstallClickListener implements View.OnClickListener {
	private final Button button;
	private final PackageHelper checker;

	InstallClickListener(DownloadListAdapter adapter, Button button, PackageHelper checker, DownloadInfo item) {
		this.adapter = adapter;
		this.button = button;
		this.checker = checker;
		this.item = item;
	}

	final DownloadListAdapter adapter;
	private final DownloadInfo item;

	@Override
	public final void onClick(View v) {
		if (button.getText().toString().equals("开始游戏")) {
			new PlayGameThread(this, item).start();

			checker.launchApp();
		} else {
			Intent intent = new Intent("android.intent.action.VIEW");

			// For parsed APKs, this path is the local file found in the download folder.
			String filePath = item.getDownloadPath();
			Log.e("filePath", filePath);
			intent.setDataAndType(Uri.parse("file://" + filePath), "application/vnd.android.package-archive");
			adapter.context.startActivity(intent);
		}

	}

}
