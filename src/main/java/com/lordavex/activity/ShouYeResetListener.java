package com.lordavex.activity;

import android.graphics.Color;
import android.view.View;

import com.lordavex.common.AppConfig;

/**
 * 切换回标签二的列表，不重新加载数据
 */
final class ShouYeResetListener implements View.OnClickListener {
    ShouYeResetListener(ShouYe2 shouYe2) {
        this.shouYe = shouYe2;
    }

    private final ShouYe2 shouYe;

    @Override
	public final void onClick(View view) {
      // Switches the view to tab two. The adapter and its lists keep their current values; the
      // page counter is tab two's own, which the refresh callback saved in hotPage.
      shouYe.currentPage = shouYe.hotPage;
      shouYe.tab1Selected = false;
      shouYe.gameList.setVisibility(View.VISIBLE);
      shouYe.rootLayout.setVisibility(View.GONE);
      shouYe.shouyeLayout1.setVisibility(View.VISIBLE);
      shouYe.shouyeLayout2.setVisibility(View.GONE);
      shouYe.tabTitle1.setBackgroundResource(R.drawable.game_bg_3);
      shouYe.tabTitle2.setBackgroundResource(R.drawable.game_bg_4);
      shouYe.tabTitle1.setTextColor(AppConfig.colorSteelBlue);
      shouYe.tabTitle2.setTextColor(Color.WHITE);
    }
}
