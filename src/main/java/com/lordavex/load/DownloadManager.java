/*
 * Process-wide task queue that DownloadService works through; it runs no thread of its own, and
 * getInstance makes the one instance on first call.
 */
package com.lordavex.load;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载任务队列：tasks 中第0个为正在下载的任务，DownloadInfo 的 state 保存任务状态
 */
public final class DownloadManager {
	public static final String STATE_DOWNLOADING = "start";
	public static final String STATE_WAITING = "wait";
	public static final String STATE_PAUSED = "pause";

	private static DownloadManager instance;

	/**
	 * Single calls on the list are locked, but any walk over it must hold the list's own lock, as
	 * DownloadService.startNext does.
	 */
	public final List tasks = Collections.synchronizedList(new ArrayList());

	// 正在下载的文件大小，由 DownloadService 设置
	int totalSize;

	private DownloadManager() {
	}

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public final int getTotalSize() {
		return totalSize;
	}

}
