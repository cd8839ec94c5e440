/*
 * Starts uninstalling the game in one row of GameListAdapter. It builds a package URI from the
 * row's DownloadInfo, removes the row from the list and opens the system uninstall screen.
 */
package com.lordavex.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordavex.load.DownloadInfo;

final class UninstallClickListener implements View.OnClickListener {
	final GameListAdapter adapter;
	private final int position;

	UninstallClickListener(GameListAdapter gamelistadapter1, int i) {
		adapter = gamelistadapter1;
		position = i;
	}

	public final void onClick(View view) {
		Toast.makeText(adapter.activity, "点击卸载", Toast.LENGTH_SHORT).show();

		// 卸载
		Uri uri = Uri
				.parse((new StringBuilder("package:")).append(
						((DownloadInfo) adapter.items.get(position))
								.getPackageName()).toString());
		// The URI above is built before this removal, because afterwards position would point at a
		// different item or past the end. The row disappears at once, whether or not the user
		// confirms the uninstall.
		adapter.items.remove(position);
		Log.i("qinxd", (new StringBuilder(String.valueOf(adapter.items.size())))
				.append("**/*/*/*").toString());
		adapter.notifyDataSetChanged();
		Intent intent = new Intent("android.intent.action.DELETE", uri);
		adapter.activity.startActivity(intent);
	}
}
