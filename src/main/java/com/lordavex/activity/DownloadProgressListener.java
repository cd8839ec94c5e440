/*
 * Turns byte counts from the downloader into a percentage for the update dialog, and once the
 * count reaches the total, asks the LogoPage handler to install.
 */
package com.lordavex.activity;

import android.os.Message;

import com.lordavex.load.DownloadProgressCallback;

final class DownloadProgressListener implements DownloadProgressCallback {
	final DownloadRunnable task;
	private final int totalSize;

	DownloadProgressListener(DownloadRunnable downrun, int paramInt) {
		task = downrun;
		totalSize = paramInt;
	}

	@Override
	public final void onProgress(int paramInt) {
		// Widening to long before multiplying keeps paramInt*100 from overflowing int; for
		// example, 512 of 2048 gives 25.
		int temp = (int) ((long) paramInt * 100 / totalSize);
		task.page.updateDialog.updateProgress(temp);
		// 下载完毕
		if (paramInt == totalSize) {
			Message msg10 = new Message();
			msg10.what = 9;
			msg10.getData().putString("path", task.page.updateUrl);
			task.page.handler.sendMessage(msg10);
		}
	}
}
