/*
 * Switches ShouYe2's shared gameList back to tab one, the counterpart of
 * ShouYeHotGamesTabListener. With entries in myGameList it binds a fresh adapter over them. With
 * none it hides the list and shows rootLayout instead. Either way it then copies myPage into
 * currentPage, sets tab1Selected and swaps the tab styles and layouts.
 */
package com.lordavex.activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import com.lordavex.common.AppConfig;
import com.lordavex.gamedownload.GameListAdapter;

/**
 * 切换到标签一的游戏列表
 */
final class ShouYeMyGamesTabListener implements View.OnClickListener {
	
    ShouYeMyGamesTabListener(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
    public final void onClick(View view) {
        // Acts only when tab two is showing, so a click on the tab already shown changes nothing.
        if (!shouYe.tab1Selected) {
            Log.i("devtag", shouYe.gameList.flipped + "==isBack**isRecored=="
                    + shouYe.gameList.pulling + "**state=="
                    + shouYe.gameList.getState());
            /**
             * 设置为可获得焦点状态，并将ListView的状态设为初始加载状态
             */
            shouYe.gameList.setFocusable(true);
            shouYe.gameList.setState(3);
            /**
             * 更新列表UI
             */
            if (shouYe.myGameList.size() == 0) {
                shouYe.rootLayout.setVisibility(View.VISIBLE);
                shouYe.gameList.setVisibility(View.GONE);
            } else {
                // A fresh adapter over myGameList. setSelectionAfterHeaderView then scrolls to
                // the first row below the header.
                shouYe.gameAdapter = new GameListAdapter(shouYe,
                        shouYe.myGameList, shouYe.app9);
                shouYe.gameList.setAdapter(shouYe.gameAdapter);
                shouYe.gameAdapter.notifyDataSetInvalidated();
                shouYe.gameList.setSelectionAfterHeaderView();
                shouYe.gameAdapter.notifyDataSetChanged();
            }
            /**
             * 重新设置currentPage,tab1Selected的值
             */
            shouYe.currentPage = shouYe.myPage;
            shouYe.tab1Selected = true;

            shouYe.tabTitle1.setBackgroundResource(R.drawable.game_bg_1);
            shouYe.tabTitle2.setBackgroundResource(R.drawable.game_bg_2);
            shouYe.tabTitle2.setTextColor(AppConfig.colorSteelBlue);
            shouYe.tabTitle1.setTextColor(Color.WHITE);
            shouYe.shouyeLayout2.setVisibility(View.VISIBLE);
            shouYe.shouyeLayout1.setVisibility(View.GONE);
        }

    }

}
