/*
 * Tracks a game list adapter's download progress from broadcast intents. Each non-empty "size"
 * extra names the item and its bytes done, and the percent is written into the adapter's current
 * state view. When the bytes done equal the manager's total size, the adapter's download state is
 * cleared and the state view is released.
 */
package com.lordavex.gamedownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 
 *会在游戏下载时调用，下载进度更新
 */
final class DownloadReceiver extends BroadcastReceiver {
	String previousId = "";
	final GameListAdapter adapter;

	DownloadReceiver(GameListAdapter paramGameListAdapter) {
		adapter = paramGameListAdapter;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String size = intent.getStringExtra("size");
		intent.getStringExtra("error");
		if ((size == null) || (size.equals("")))
			return;

		// "size" is read as "<id>@<bytes done>", e.g. "7@5120"; without the part after "@",
		// parts[1] throws.
		String[] parts = size.split("@");

		this.previousId = adapter.selectedId;
		adapter.selectedId = parts[0];
		
		adapter.bytesDone = Integer.parseInt(parts[1]);
		// The whole list is redrawn only when the downloading item changes or on the first
		// broadcast; repeat updates for the same item touch only the state view.
		if ((!adapter.selectedId.equals(this.previousId))
				|| (this.previousId.equals("")))
			adapter.notifyDataSetChanged();
		if (adapter.stateView != null) {
			// For example, 5120 bytes done of a total of 10240 gives f = 0.5 and a percent of 50.
			float f = (float) adapter.bytesDone / adapter.manager.getTotalSize();
			adapter.percent = ((int) (f * 100.0F));
			adapter.stateView.setText(adapter.percent + "%");
		}
		
		if (adapter.bytesDone == adapter.manager.getTotalSize()) {
			adapter.active = false;
			adapter.downloadingId = null;
			adapter.selectedId = "";
			previousId = "";
			adapter.tock = 0;
			if (adapter.stateView != null)
				adapter.stateView.setText("请安装");
			adapter.stateView = null;
		}
	}
}
