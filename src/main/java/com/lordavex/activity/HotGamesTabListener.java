/*
 * Switches ShouYe's shared game list to the hot-games tab. Both tabs reuse one list view:
 * tab1Selected records the active tab, curPage takes the saved hotPage, and gameAdapter is
 * replaced so later updates reach gameItems. MyGamesTabListener does the mirror image.
 */
package com.lordavex.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.lordavex.common.AppConfig;
import com.lordavex.gamedownload.GameListAdapter;

final class HotGamesTabListener implements android.view.View.OnClickListener {

	final ShouYe activity;

	HotGamesTabListener(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Acts only when switching from tab 1; clicking this tab again does nothing.
		if (activity.tab1Selected) {
			// Logs the list's flipped, pulling and state values before the state is set to 3.
			Log.i("dev_user", new StringBuilder(
					String.valueOf(activity.gameList.flipped)).append("==isBack**")
					.append("isRecored==").append(activity.gameList.pulling)
					.append("**").append("state==")
					.append(activity.gameList.getState())
					.toString());

			activity.gameList.setFocusable(true);
			activity.gameList.setState(3);

			// Resumes paging where this tab left off.
			activity.curPage = activity.hotPage;
			// MyGamesTabListener tests the same flag, so clearing it here is what lets the next
			// click on that tab switch back.
			activity.tab1Selected = false;
			// The list is always shown here, even when gameItems is empty.
			activity.gameList.setVisibility(View.VISIBLE);
			activity.rootLayout.setVisibility(View.GONE);
			// A fresh adapter over gameItems replaces the shared one, and the list moves to the
			// first item after the header.
			activity.gameAdapter = new GameListAdapter(
					activity,
					activity.gameItems,
					activity.app8);
			activity.gameList.setAdapter(activity.gameAdapter);
			activity.gameAdapter.notifyDataSetInvalidated();
			activity.gameList.setSelectionAfterHeaderView();
			activity.gameAdapter.notifyDataSetChanged();

			activity.layout1.setVisibility(View.VISIBLE);
			activity.layout2.setVisibility(View.GONE);
			// The active tab gets white text and game_bg_4; the other gets colorSteelBlue and
			// game_bg_3.
			activity.myGamesTab.setTextColor(AppConfig.colorSteelBlue);
			activity.hotGamesTab.setTextColor(Color.WHITE);
			activity.myGamesTab.setBackgroundResource(R.drawable.game_bg_3);
			activity.hotGamesTab.setBackgroundResource(R.drawable.game_bg_4);
		}
	}
}
