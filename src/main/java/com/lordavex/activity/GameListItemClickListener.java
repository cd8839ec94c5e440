/*
 * Handles taps on game list rows. It maps the row to its UserAccount in the adapter, stores that
 * game id in app8 and opens YouxijianjieActivity.
 */
package com.lordavex.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lordavex.data.UserAccount;

final class GameListItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	final ShouYe activity;

	GameListItemClickListener(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Any exception is printed and the tap is dropped. This covers the header row, where
		// position 0 gives index -1, and a failed cast.
		try {
			Log.e("position", position + "***");
			int index = position - 1;// headerview居开头
			UserAccount userAccount = (UserAccount)
			activity.gameAdapter.getItems().get(index);
			activity.app8.setGameId(userAccount.getGameId());
			activity.openActivity(YouxijianjieActivity.class, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
