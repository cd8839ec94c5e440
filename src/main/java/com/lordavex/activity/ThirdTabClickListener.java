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
     * Keep these colors equal to page 2 in PageChangeListener: loadLine3 gets colorSteelAlt and
     * installTab text gets colorSteel.
     */
    public final void onClick(View view) {
        activity.installTab.setTextColor(AppConfig.colorSteel);
        activity.controlTab.setTextColor(AppConfig.colorRed);
        activity.updateTab.setTextColor(AppConfig.colorRed);
        activity.loadLine1.setVisibility(View.VISIBLE);
        activity.loadLine2.setVisibility(View.VISIBLE);
        activity.loadLine3.setBackgroundColor(AppConfig.colorSteelAlt);
        activity.loadLine1.setBackgroundColor(AppConfig.colorYellow);
        activity.loadLine3.setVisibility(View.VISIBLE);
        activity.loadLine2.setBackgroundColor(AppConfig.colorYellow);
        activity.viewPager.setCurrentItem(2);
    }
}
