/*
 * Runs an update download. If external storage is mounted, it builds a FileDownloader, reads the
 * file size and downloads with a progress listener sized to it. Any exception sends message 12 and
 * unmounted storage sends 13; the handler closes the app in both cases.
 */
package com.lordavex.activity;

import android.os.Environment;
import android.os.Message;

import java.io.File;

import com.lordavex.load.FileDownloader;

final class DownloadRunnable implements Runnable {

	private final File targetFile;
	private final String savePath;

	final LogoPage page;

	DownloadRunnable(LogoPage logopage, String paramString, File paramFile) {
		page = logopage;
		savePath = paramString;
		targetFile = paramFile;

	}

	@Override
	public final void run() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				FileDownloader downloader = new FileDownloader(page, savePath, targetFile);
				// The size is read first because the progress listener needs it both to compute
				// percentages and to detect completion.
				int fileSize = downloader.getFileSize();
				downloader.download(new DownloadProgressListener(this, fileSize));
			} catch (Exception ex) {

				Message msg12 = new Message();
				msg12.what = 12;
				page.handler.sendMessage(msg12);
			}

		} else {

			// SD卡未挂载
			Message msg13 = new Message();
			msg13.what = 13;
			page.handler.sendMessage(msg13);

		}
	}
}
