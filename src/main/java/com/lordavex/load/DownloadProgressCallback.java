package com.lordavex.load;

/**
 * 下载进度回调
 */
public interface DownloadProgressCallback {
	// bytesDone: 已下载的总字节数
	void onProgress(int bytesDone);
}
