/*
 * Switches ShouYe2's single gameList from tab one to tab two. It resets the list's focus and
 * state, and copies tab two's saved page counter into currentPage. It then binds a fresh
 * GameListAdapter over games and swaps the layouts and the tab title styles. Clearing tab1Selected
 * is what re-arms ShouYeMyGamesTabListener, so the two listeners alternate and a repeated click on
 * the same tab does nothing.
 */
package com.lordavex.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.lordavex.common.AppConfig;
import com.lordavex.gamedownload.GameListAdapter;

/**
 * 切换到标签二的游戏列表
 */
final class ShouYeHotGamesTabListener implements View.OnClickListener {
    ShouYeHotGamesTabListener(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
    public final void onClick(View view) {
        // Acts only when tab one is showing.
        if (shouYe.tab1Selected) {
            Log.i("devtag", shouYe.gameList.flipped + "==isBack**isRecored=="
                    + shouYe.gameList.pulling + "**state=="
                    + shouYe.gameList.getState());
            /**
             * 重新设置currentPage,tab1Selected的值
             */
            shouYe.gameList.setFocusable(true);
            shouYe.gameList.setState(3);
            // Restores tab two's page counter, which the refresh callback saved in hotPage.
            shouYe.currentPage = shouYe.hotPage;
            shouYe.tab1Selected = false;
            /**
             * 更新列表UI
             */
            shouYe.gameList.setVisibility(View.VISIBLE);
            // rootLayout is the view tab one shows in place of the list when myGameList is empty.
            // Hiding it and showing gameList undoes that case.
            shouYe.rootLayout.setVisibility(View.GONE);
            // The list is rebound to games with a new adapter and scrolled back to the first row
            // below the header.
            shouYe.gameAdapter = new GameListAdapter(shouYe, shouYe.games,
                    shouYe.app9);
            shouYe.gameList.setAdapter(shouYe.gameAdapter);
            shouYe.gameAdapter.notifyDataSetInvalidated();
            shouYe.gameList.setSelectionAfterHeaderView();
            shouYe.gameAdapter.notifyDataSetChanged();
            shouYe.shouyeLayout1.setVisibility(View.VISIBLE);
            shouYe.shouyeLayout2.setVisibility(View.GONE);
            // Tab title styles are set as a pair and mirror those set in ShouYeMyGamesTabListener,
            // so changing one listener's colors or backgrounds means changing the other's too.
            shouYe.tabTitle1.setTextColor(AppConfig.colorSteelBlue);
            shouYe.tabTitle2.setTextColor(Color.WHITE);
            shouYe.tabTitle1.setBackgroundResource(R.drawable.game_bg_3);
            shouYe.tabTitle2.setBackgroundResource(R.drawable.game_bg_4);

        }
    }

}
