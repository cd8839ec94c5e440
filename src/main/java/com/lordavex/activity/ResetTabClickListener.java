/*
 * Clears tab1Selected and puts the home screen into its second-tab layout. It shows the game list
 * and layout1, hides rootLayout and layout2, and swaps the tab backgrounds and text colors.
 */
package com.lordavex.activity;

import android.graphics.Color;
import android.view.View;

import com.lordavex.common.AppConfig;

final class ResetTabClickListener implements android.view.View.OnClickListener {

	final ShouYe activity;

	ResetTabClickListener(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.tab1Selected = false;
		activity.gameList.setVisibility(View.VISIBLE);
		activity.rootLayout.setVisibility(View.GONE);
		activity.layout1.setVisibility(View.VISIBLE);
		activity.layout2.setVisibility(View.GONE);
		activity.myGamesTab.setBackgroundResource(R.drawable.game_bg_3);
		activity.hotGamesTab.setBackgroundResource(R.drawable.game_bg_4);
		// These colors are the reverse of the ones ShouYeHandler sets when it selects tab 1.
		activity.myGamesTab.setTextColor(AppConfig.colorSteelBlue);
		activity.hotGamesTab.setTextColor(Color.WHITE);
	}
}
