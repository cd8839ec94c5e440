/*
 * Click handler for the first tab. It refreshes the install list and gives controlTab and
 * loadLine1 colorWine, while the other tabs get purple and the other lines light gray, then moves
 * viewPager to page 0. This styling matches page 0 in PageChangeListener.
 */
package com.lordavex.activity;

import android.view.View;

import com.lordavex.common.AppConfig;

// 切换到第一页
final class FirstTabClickListener implements View.OnClickListener {

    final Test4Activity activity;

    FirstTabClickListener(Test4Activity test4activity) {
        super();
        activity = test4activity;
    }

    public final void onClick(View view) {
        activity.installAdapter.notifyDataSetChanged();
        activity.controlTab.setTextColor(AppConfig.colorWine);
        activity.installTab.setTextColor(AppConfig.colorPurple);
        activity.updateTab.setTextColor(AppConfig.colorPurple);
        activity.loadLine1.setVisibility(View.VISIBLE);
        activity.loadLine2.setVisibility(View.VISIBLE);
        activity.loadLine1.setBackgroundColor(AppConfig.colorWine);
        activity.loadLine2.setBackgroundColor(AppConfig.colorLightGray);
        activity.loadLine3.setVisibility(View.VISIBLE);
        activity.loadLine3.setBackgroundColor(AppConfig.colorLightGray);
        activity.viewPager.setCurrentItem(0);
    }
}
