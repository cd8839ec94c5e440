/*
 * Forwards a tap on the title bar's right button to the owning activity's openMenu, reading the
 * activity from the TitleBar at click time.
 */
package com.lordavex.common;

import android.view.View;

/**
 * 右侧标签点击事件
 */
final class RightClickListener implements View.OnClickListener {
    /**
     * TitleBar
     */
    final TitleBar titleBar;

    /**
     * 右侧标签点击事件
     * @param tTitleBar TitleBar
     */
    RightClickListener(TitleBar tTitleBar) {
        titleBar = tTitleBar;
    }

    /**
     * 右侧标签点击事件
     */
    @Override
    public void onClick(View view) {
        titleBar.activity.openMenu();
    }
}
