/*
 * Switches ShouYe's shared game list to the my-games tab, the mirror of HotGamesTabListener.
 * tab1Selected becomes true and curPage takes the saved myPage; when games is empty, rootLayout is
 * shown instead of the list and gameAdapter keeps its previous list.
 */
package com.lordavex.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.lordavex.common.AppConfig;
import com.lordavex.gamedownload.GameListAdapter;

final class MyGamesTabListener implements android.view.View.OnClickListener {

	final ShouYe activity;

	MyGamesTabListener(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Acts only when switching from the other tab; clicking this tab again does nothing.
		if (!activity.tab1Selected) {

			// Logs flipped, pulling and state before the state is set to 3.
			Log.i("dev_user", new StringBuilder(
					String.valueOf(activity.gameList.flipped)).append("==isBack**")
					.append("isRecored==").append(activity.gameList.pulling)
					.append("**").append("state==")
					.append(activity.gameList.getState())
					.toString());

			activity.gameList.setFocusable(true);
			activity.gameList.setState(3);

			// An empty games list shows rootLayout in place of the list.
			if (activity.games.size() == 0) {
				activity.rootLayout.setVisibility(View.VISIBLE);
				activity.gameList.setVisibility(View.GONE);
			} else {
				// A fresh adapter over games replaces the shared one, so later handler updates go
				// to this tab's list.
				activity.gameAdapter = new GameListAdapter(
						activity,
						activity.games,
						activity.app8);
				activity.gameList.setAdapter(activity.gameAdapter);
				activity.gameAdapter.notifyDataSetInvalidated();
				// Moves the list to the first item after the header.
				activity.gameList.setSelectionAfterHeaderView();
				activity.gameAdapter.notifyDataSetChanged();
			}
			// Resumes paging where this tab left off.
			activity.curPage = activity.myPage;
			// HotGamesTabListener reads this flag to decide whether a click on its tab switches
			// tabs.
			activity.tab1Selected = true;
			// The active tab gets game_bg_1 and white text, the other game_bg_2 and
			// colorSteelBlue.
			activity.myGamesTab.setBackgroundResource(R.drawable.game_bg_1);
			activity.hotGamesTab.setBackgroundResource(R.drawable.game_bg_2);
			activity.hotGamesTab.setTextColor(AppConfig.colorSteelBlue);
			activity.myGamesTab.setTextColor(Color.WHITE);
			activity.layout2.setVisibility(View.VISIBLE);
			activity.layout1.setVisibility(View.GONE);
		}
	}
}
