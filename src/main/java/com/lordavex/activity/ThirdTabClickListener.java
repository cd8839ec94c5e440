/*
 * Click handler for the third tab. It restyles the tab strip for page 2 and then moves viewPager
 * there; if the pager's page listener fires on that move, it sets the same colors again.
 */
package com.lordavex.activity;

import android.view.View;

import com.lordavex.common.AppConfig;

// 切换到第三页
final class ThirdTabClickListener implements View.OnClickListener {

    final Test4Activity activity;

    ThirdTabClickListener(Test4Activity test4activity) {
        super();
        activity = test4activity;
    }

    /**
     * Keep these colors equal to page 2 in PageChangeListener: loadLine3 and the
     * installTab text get colorWine.
     */
    public final void onClick(View view) {
        activity.installTab.setTextColor(AppConfig.colorWine);
        activity.controlTab.setTextColor(AppConfig.colorPurple);
        activity.updateTab.setTextColor(AppConfig.colorPurple);
        activity.loadLine1.setVisibility(View.VISIBLE);
        activity.loadLine2.setVisibility(View.VISIBLE);
        activity.loadLine3.setBackgroundColor(AppConfig.colorWine);
        activity.loadLine1.setBackgroundColor(AppConfig.colorLightGray);
        activity.loadLine3.setVisibility(View.VISIBLE);
        activity.loadLine2.setBackgroundColor(AppConfig.colorLightGray);
        // The page switch comes last here, while SecondTabClickListener switches first. Because
        // both paths set identical colors, either order ends in the same state.
        activity.viewPager.setCurrentItem(2);
    }
}
