/*
 * Runs the queue one task at a time: startNext marks the first task that is not paused as start
 * and downloads it on a new thread. When that thread ends, it posts to handler, which clears
 * current and calls startNext again. Tasks therefore run in list order, and the service stops
 * itself once none is left. A cancel clears current, and the read loop checks current before each
 * read.
 */
package com.lordavex.load;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;

import com.lordavex.activity.YunyouApplication;
import com.lordavex.common.DownloadNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 游戏下载服务：依次下载 DownloadManager.tasks 中的任务，
 * 进度以广播 com.lordavex.load.size 发出（"size" = "id@已下载字节数"，失败时 "error" = "error"）
 */
public class DownloadService extends Service {
	private static final String DOWNLOAD_DIR = "/sdcard/YunYou/download/";

	private DownloadManager manager = DownloadManager.getInstance();
	/**
	 * Created along with the service, so its posts run on the same thread that calls onStart.
	 * startNext is therefore entered from that one thread only, and its check of current needs no
	 * lock.
	 */
	private Handler handler = new Handler();
	// 正在下载的任务；取消时置为 null，下载线程随即停止
	private volatile DownloadInfo current;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// 正在下载的任务已被取消
		if (intent != null && intent.getBooleanExtra("pause", false)) {
			// This only stops the running thread. startNext skips no state but pause, so the
			// cancelled task's state must already be pause, or it is picked again at once.
			current = null;
		}
		startNext();
	}

	/**
	 * 空闲时开始第一个未暂停的任务，没有任务时停止服务
	 */
	private void startNext() {
		if (current != null) {
			return;
		}
		synchronized (manager.tasks) {
			for (int i = 0; i < manager.tasks.size() && current == null; i++) {
				DownloadInfo info = (DownloadInfo) manager.tasks.get(i);
				if (!DownloadManager.STATE_PAUSED.equals(info.getState())) {
					info.setState(DownloadManager.STATE_DOWNLOADING);
					current = info;
				}
			}
		}
		if (current == null) {
			stopSelf();
			return;
		}
		final DownloadInfo task = current;
		new Thread() {
			@Override
			public void run() {
				download(task);
			}
		}.start();
	}

	/**
	 * 下载到 <文件名>.emp，完成后改名为 <文件名>，记入 downloadlog
	 */
	private void download(final DownloadInfo info) {
		File temp = new File(DOWNLOAD_DIR + info.getFileName() + ".emp");
		DownloadNotification notification = null;
		try {
			notification = new DownloadNotification(this, info.getApkName(), info.getPicPath());
			new File(DOWNLOAD_DIR).mkdirs();
			HttpURLConnection conn = (HttpURLConnection) new URL(info.getDownloadPath()).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			InputStream in = conn.getInputStream();
			int total = conn.getContentLength();
			manager.totalSize = total;
			OutputStream out = new FileOutputStream(temp);
			int done = 0;
			try {
				byte[] buffer = new byte[8 * 1024];
				long lastTime = 0;
				int len;
				// A cancel therefore takes effect within one read, which waits at most the
				// 30-second read timeout.
				while (current == info && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					// 每秒报告一次进度；下载完成的进度在记录之后报告
					if (done < total && System.currentTimeMillis() - lastTime >= 1000) {
						lastTime = System.currentTimeMillis();
						sendSize(info.getId() + "@" + done);
						notification.updateProgress((int) (done * 100L / total));
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			// A cancelled download returns before the handler post below, since onStart has
			// already moved on; the .emp file stays on disk.
			if (current != info) {
				notification.cancel();
				return;
			}
			// This also rejects an unknown length of -1, which no byte count can match, so such a
			// download always ends as a failure.
			if (done != total) {
				throw new IOException("downloaded " + done + " of " + total);
			}
			File file = new File(DOWNLOAD_DIR + info.getFileName());
			file.delete();
			temp.renameTo(file);
			SQLiteDatabase db = new DownloadDbHelper(this).getWritableDatabase();
			// Deleting any earlier row for the same path first keeps one row per file when a game
			// is downloaded again.
			db.execSQL("delete from downloadlog where filepath=?", new Object[] { file.getPath() });
			db.execSQL("insert into downloadlog(filepath, version_number, apk_name, application_name, picpath, package_name) values(?,?,?,?,?,?)",
					new Object[] { file.getPath(), info.getVersionName(), info.getApkName(), info.getFileName(), info.getPicPath(), info.getPackageName() });
			db.close();
			Map stateMap = ((YunyouApplication) getApplication()).getStateMap();
			if (stateMap != null) {
				stateMap.remove(info.getId());
			}
			manager.tasks.remove(info);
			notification.cancel();
			sendSize(info.getId() + "@" + done);
		} catch (Exception e) {
			e.printStackTrace();
			if (notification != null) {
				notification.cancel();
			}
			// A failure after a cancel is dropped: the task is not paused and no error is
			// broadcast.
			if (current != info) {
				return;
			}
			// 失败的任务暂停，留在列表中
			info.setState(DownloadManager.STATE_PAUSED);
			Intent intent = new Intent("com.lordavex.load.size");
			intent.putExtra("error", "error");
			sendBroadcast(intent);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Guards against a cancel that has already moved current to another task, which
				// must not be cleared here.
				if (current == info) {
					current = null;
					startNext();
				}
			}
		});
	}

	private void sendSize(String size) {
		Intent intent = new Intent("com.lordavex.load.size");
		intent.putExtra("size", size);
		sendBroadcast(intent);
	}

}
