/*
 * Click handler for the second tab. It moves viewPager to page 1, then gives updateTab and
 * loadLine2 colorWine and the others purple and light gray, the same styling PageChangeListener
 * applies for page 1.
 */
package com.lordavex.activity;

import android.view.View;

import com.lordavex.common.AppConfig;

// 切换到第二页
final class SecondTabClickListener implements View.OnClickListener {

    final Test4Activity activity;

    SecondTabClickListener(Test4Activity test4activity) {
        super();
        activity = test4activity;
    }

    public final void onClick(View view) {
        activity.viewPager.setCurrentItem(1);
        activity.installTab.setTextColor(AppConfig.colorPurple);
        activity.controlTab.setTextColor(AppConfig.colorPurple);
        activity.updateTab.setTextColor(AppConfig.colorWine);
        activity.loadLine1.setVisibility(View.VISIBLE);
        activity.loadLine2.setVisibility(View.VISIBLE);
        activity.loadLine2.setBackgroundColor(AppConfig.colorWine);
        activity.loadLine1.setBackgroundColor(AppConfig.colorLightGray);
        activity.loadLine3.setVisibility(View.VISIBLE);
        activity.loadLine3.setBackgroundColor(AppConfig.colorLightGray);
    }
}
