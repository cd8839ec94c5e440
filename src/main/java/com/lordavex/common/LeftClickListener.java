package com.lordavex.common;

import android.view.View;

/**
 * 左侧标签点击事件
 */
final class LeftClickListener implements View.OnClickListener {
    /**
     * TitleBar
     */
    final TitleBar titleBar;

    /**
     * 左侧标签点击事件
     * @param tTitleBar TitleBar
     */
    LeftClickListener(TitleBar tTitleBar) {
        titleBar = tTitleBar;
    }

    /**
     * 左侧标签点击事件
     */
    @Override
    public void onClick(View view) {
        // A left button tap calls the owning activity's onLeftButtonClick.
        titleBar.activity.onLeftButtonClick();
    }
}
