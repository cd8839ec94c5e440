/*
 * Keeps the tab strip of Test4Activity in step with the ViewPager when the user swipes. Each
 * selected page index restyles the three underline views and the three tab labels so that one pair
 * is highlighted. The tab click listeners set the same colors when a tab is tapped, so both paths
 * must be changed together. The scroll callbacks are empty, and indexes outside 0 to 2 change
 * nothing.
 */
package com.lordavex.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lordavex.common.AppConfig;

// 页面改变事件
final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final Test4Activity activity;

    PageChangeListener(Test4Activity test4activity) {
        super();
        activity = test4activity;
    }

    public final void onPageSelected(int i) {
        switch (i) {
        // The selected page gets colorWine on its line and its tab text, while the others get
        // light gray and purple. Page 0 marks loadLine1 and controlTab and also refreshes
        // the list.
        case 0:
            activity.installAdapter.notifyDataSetChanged();
            activity.loadLine1.setVisibility(View.VISIBLE);
            activity.loadLine2.setVisibility(View.VISIBLE);
            activity.loadLine1.setBackgroundColor(AppConfig.colorWine);
            activity.loadLine2.setBackgroundColor(AppConfig.colorLightGray);
            activity.loadLine3.setVisibility(View.VISIBLE);
            activity.loadLine3.setBackgroundColor(AppConfig.colorLightGray);
            activity.controlTab.setTextColor(AppConfig.colorWine);
            activity.installTab.setTextColor(AppConfig.colorPurple);
            activity.updateTab.setTextColor(AppConfig.colorPurple);
            break;

        // Page 1 highlights loadLine2 and updateTab, the same pairing SecondTabClickListener uses.
        case 1:
            activity.loadLine1.setVisibility(View.VISIBLE);
            activity.loadLine2.setVisibility(View.VISIBLE);
            activity.loadLine2.setBackgroundColor(AppConfig.colorWine);
            activity.loadLine1.setBackgroundColor(AppConfig.colorLightGray);
            activity.loadLine3.setVisibility(View.VISIBLE);
            activity.loadLine3.setBackgroundColor(AppConfig.colorLightGray);
            activity.installTab.setTextColor(AppConfig.colorPurple);
            activity.controlTab.setTextColor(AppConfig.colorPurple);
            activity.updateTab.setTextColor(AppConfig.colorWine);
            break;

        // Page 2 highlights loadLine3 and installTab, so page order and tab names do not line up:
        // page 1 is updateTab and page 2 is installTab.
        case 2:
            activity.loadLine1.setVisibility(View.VISIBLE);
            activity.loadLine2.setVisibility(View.VISIBLE);
            activity.loadLine3.setBackgroundColor(AppConfig.colorWine);
            activity.loadLine1.setBackgroundColor(AppConfig.colorLightGray);
            activity.loadLine3.setVisibility(View.VISIBLE);
            activity.loadLine2.setBackgroundColor(AppConfig.colorLightGray);
            activity.installTab.setTextColor(AppConfig.colorWine);
            activity.controlTab.setTextColor(AppConfig.colorPurple);
            activity.updateTab.setTextColor(AppConfig.colorPurple);
            break;

        default:
            return;
        }
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageScrollStateChanged(int i) {
    }
}
