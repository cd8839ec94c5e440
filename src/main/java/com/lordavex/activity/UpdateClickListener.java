/*
 * Queues one game update from a row of GameListAdapter. The row's DownloadInfo is marked waiting,
 * appended to DownloadManager's tasks and recorded in app11's state map, then removed from the
 * update list and the cache map. The install list is rebuilt from the current tasks and the stored
 * downloads, and DownloadService is started.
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
 * 点击更新按钮下载升级游戏
 */
final class UpdateClickListener implements View.OnClickListener {
	final GameListAdapter adapter;
	// 第几行
	private final int position;

	UpdateClickListener(GameListAdapter gamelistadapter1, int i) {
		adapter = gamelistadapter1;
		position = i;
	}

	public final void onClick(View view) {
		DownloadManager downloadmanager;
		Map map;

		Toast.makeText(adapter.activity, "添加至下载管理！", Toast.LENGTH_SHORT).show();
		downloadmanager = DownloadManager.getInstance();
		((DownloadInfo)adapter.items.get(position)).setState(DownloadManager.STATE_WAITING);
		// Always appended at the end as waiting, whatever else is queued.
		downloadmanager.tasks.add((DownloadInfo)adapter.items.get(position));
		map = adapter.activity.app11.getStateMap();

		// Ids go into a new map that is stored afterwards, or straight into the existing shared
		// map.
		if (adapter.activity.app11.getStateMap() == null) {
			map = new HashMap();
		}

		map.put(((DownloadInfo)adapter.items.get(position)).getId(), "");

		if (adapter.activity.app11.getStateMap() == null) {
			adapter.activity.app11.setStateMap(map);
		}
		// Every read of items.get(position) happens before the row is removed below; after removal
		// the index points at the next item.
		adapter.activity.app11.getCacheMap().remove(
			((DownloadInfo)adapter.items.get(position)).getId());
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		// Rebuilt in the same order as the bulk path: downloading header, current tasks,
		// downloaded header, stored records.
		adapter.activity.installItems.clear();
		adapter.activity.installItems.add("正在下载");
		adapter.activity.installItems.addAll(downloadmanager.tasks);
		adapter.activity.installItems.add("已下载");
		DownloadDao dao = new DownloadDao(adapter.activity);
		adapter.activity.installItems.addAll(dao.getDownloads());
		adapter.activity.installAdapter.setItems(adapter.activity.installItems);
		adapter.activity.installAdapter.notifyDataSetChanged();
		Intent intent = new Intent();
		intent.setClass(adapter.activity.getApplicationContext(),
			DownloadService.class);
		adapter.activity.startService(intent);

		Log.i("qinxd", adapter.activity.app11.getCacheMap().size() + "*****");

	}

}
