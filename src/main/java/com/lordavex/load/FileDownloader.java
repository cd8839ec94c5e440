/*
 * Downloads one URL to one file and can resume. The constructor checks the server and reads the
 * size; download then writes the body and stores the byte count in filedownlog after every chunk.
 * The record is deleted only on full success, so a failed call leaves it for the next attempt on
 * the same URL to resume from.
 */
package com.lordavex.load;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 单线程文件下载，已下载长度记在 filedownlog 中，下次从该位置继续
 */
public final class FileDownloader {
	private static final int THREAD_ID = 1;

	private DownloadDao dao;
	private String downloadUrl;
	private File saveFile;
	private int fileSize;

	/**
	 * 连接服务器取得文件大小；文件保存为 saveDir 下URL的最后一段
	 */
	public FileDownloader(Context context, String downloadUrl, File saveDir) throws IOException {
		this.dao = new DownloadDao(context);
		this.downloadUrl = downloadUrl;
		if (!saveDir.exists()) {
			saveDir.mkdirs();
		}
		// The file name is the text after the last slash: for example, .../games/a.apk gives
		// a.apk, and a URL with no slash keeps its whole text.
		this.saveFile = new File(saveDir, downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1));
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(10 * 1000);
		int code = conn.getResponseCode();
		fileSize = conn.getContentLength();
		conn.disconnect();
		// A missing length (-1) or a zero length fails here, so fileSize is positive from then on.
		if (code != 200 || fileSize <= 0) {
			throw new IOException("server response " + code + ", size " + fileSize);
		}
	}

	public final int getFileSize() {
		return fileSize;
	}

	/**
	 * 下载文件，每读一段回调一次已下载的总字节数
	 */
	public final void download(DownloadProgressCallback callback) throws IOException {
		Map progress = dao.getThreadProgress(downloadUrl);
		Integer saved = (Integer) progress.get(THREAD_ID);
		int done = 0;
		if (saved == null) {
			progress.put(THREAD_ID, 0);
			dao.insertProgress(downloadUrl, progress);
		} else if (saved < fileSize && saved <= saveFile.length()) {
			done = saved;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(30 * 1000);
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		// A server that ignores Range answers 200 with the whole file, so writing starts over at
		// 0.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
			done = 0;
		}
		InputStream in = conn.getInputStream();
		RandomAccessFile out = new RandomAccessFile(saveFile, "rw");
		try {
			// Cuts off anything past the resume point before writing, so bytes from an older
			// attempt cannot remain.
			out.setLength(done);
			out.seek(done);
			byte[] buffer = new byte[8 * 1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				done += len;
				progress.put(THREAD_ID, done);
				dao.updateProgress(downloadUrl, progress);
				callback.onProgress(done);
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		if (done != fileSize) {
			throw new IOException("downloaded " + done + " of " + fileSize);
		}
		dao.deleteProgress(downloadUrl);
	}

}
