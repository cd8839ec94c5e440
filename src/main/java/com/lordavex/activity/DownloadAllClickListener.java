/*
 * Queues every pending update for download at once: each entry in the activity's update list is
 * marked waiting, recorded in the app's shared state map and handed to the download manager's task
 * list. The update list is then emptied and shown through a fresh adapter. The install list is
 * rebuilt from the current tasks and the finished downloads, and DownloadService is started.
 */
package com.lordavex.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordavex.load.DownloadDao;
import com.lordavex.load.DownloadInfo;
import com.lordavex.load.DownloadManager;
import com.lordavex.load.DownloadService;

import java.util.HashMap;
import java.util.Map;

/**
 * 下载管理
 */
final class DownloadAllClickListener implements android.view.View.OnClickListener {
	final Test4Activity activity;

	DownloadAllClickListener(Test4Activity test4activity) {
		activity = test4activity;
	}

	public final void onClick(View view) {
		Map map;

		// With nothing to update the click does nothing, so no service is started and no list is
		// rebuilt.
		if (activity.updateApks.size() == 0) {
			return;
		}
		else {
			// When the app has no state map yet, ids go into a new map that is stored only after
			// the loop; otherwise they are added to the shared map directly.
			map = activity.app11.getStateMap();

			if (activity.app11.getStateMap() == null) {
				map = new HashMap();
			}

			for (int i = 0; i < activity.updateApks.size(); i++) {

				DownloadInfo downLoadInfo = (DownloadInfo)activity.updateApks.get(i);
				downLoadInfo.setState(DownloadManager.STATE_WAITING);
				map.put(downLoadInfo.getId(), "");
				activity.updateItems.add(downLoadInfo);
			}

			if (activity.app11.getStateMap() == null) {
				activity.app11.setStateMap(map);
			}

			activity.updateApks.clear();
			activity.updateAdapter = new GameListAdapter(activity, activity, true, activity.updateApks);
			activity.app11.getCacheMap().clear();
			activity.updateAdapter.notifyDataSetChanged();
			activity.updateListView.setAdapter(activity.updateAdapter);
			// updateItems is only appended to here and is not cleared in this method, so it also
			// holds items queued by earlier clicks.
			DownloadManager.getInstance().tasks.addAll(activity.updateItems);
			// The install list is rebuilt in a fixed order: a downloading header, the loader's
			// tasks, a downloaded header, then the records from DownloadDao.
			activity.installItems.clear();
			activity.installItems.add("正在下载");
			activity.installItems.addAll(activity.loader.tasks);
			activity.installItems.add("已下载");
			DownloadDao dao = new DownloadDao(activity);
			activity.installItems.addAll(dao.getDownloads());
			activity.installAdapter.setItems(activity.installItems);
			activity.installAdapter.notifyDataSetChanged();
			Intent intent = new Intent("com.lordavex.download", null, activity, DownloadService.class);
			activity.startService(intent);
			Toast.makeText(activity, "下载任务已添加到下载管理！", Toast.LENGTH_SHORT).show();
			Log.i("qinxd", activity.app11.getCacheMap().size() + "*****");

			return;
		}
	}
}
