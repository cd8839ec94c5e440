/*
 * A title bar view inflated from base_head, with a title and optional left and right buttons whose
 * taps reach the owning BaseActivity through the two listener classes. setState takes a menu
 * index, looks up that row in AppConfig's tables, and sets the title, button texts, visibility and
 * left styling. getState returns the state value from the last setState, or 0 before any call.
 */
package com.lordavex.common;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordavex.activity.R;

/**
 * 操作条类
 */
public final class TitleBar extends LinearLayout {
    /**
     * 构造函数
     * @param tActivity tActivity
     */
    public TitleBar(BaseActivity tActivity) {
        super(tActivity);
        activity = tActivity;
        // attachToRoot true adds the layout's views as children of this bar, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(tActivity).inflate(R.layout.base_head, this, true);
        titleText = (TextView) this.findViewById(R.id.home_titletext);
        leftButton = (Button) this.findViewById(R.id.home_titleleftb);
        rightButton = (Button) this.findViewById(R.id.home_titlerightb);
        leftButton.setOnClickListener(new LeftClickListener(this));
        rightButton.setOnClickListener(new RightClickListener(this));
    }

    /**
     * 状态值
     * @return 状态值
     */
    public int getState() {
        return state;
    }

    /**
     * 状态值
     * @param menuIndex 菜单索引
     */
    public void setState(int menuIndex) {
        // Row menuIndex of itemLayouts holds state, left mode and right mode, and the same row of
        // menuItems holds left text, title and right text; an index outside either table throws
        // ArrayIndexOutOfBoundsException.
        state = AppConfig.itemLayouts[menuIndex][0];
        leftMode = AppConfig.itemLayouts[menuIndex][1];
        rightMode = AppConfig.itemLayouts[menuIndex][2];
        String title = AppConfig.menuItems[menuIndex][1];
        titleText.setText(title);

        String leftText = AppConfig.menuItems[menuIndex][0];
        // A negative mode is treated as 0, and only leftMode is normalized to 0. Each call sets
        // the buttons' visibility anew.
        leftButton.setVisibility(View.VISIBLE);
        if (leftMode <= 0) {
            leftButton.setVisibility(View.GONE);
            leftMode = 0;
        } else if (leftMode == 2) {
            leftButton.setBackgroundColor(Color.TRANSPARENT);
            // Mode 2 underlines the text through HTML; e.g. "Back" becomes <u>Back</u>, shown
            // underlined on a transparent background.
            leftButton.setText(Html.fromHtml("<u>" + leftText + "</u>"));
        } else {
            leftButton.setText(leftText);
        }

        String rightText = AppConfig.menuItems[menuIndex][2];
        rightButton.setVisibility(View.VISIBLE);
        if (rightMode <= 0) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(rightText);
        }
    }

    /**
     * 所属Activity
     */
    BaseActivity activity;
    /**
     * TextView
     */
    private TextView titleText;
    /**
     * Button
     */
    private Button leftButton;
    /**
     * Button
     */
    private Button rightButton;

    /**
     * 状态值
     */
    private int state = 0;
    /**
     * 左标题模式 0:不显示 1:普通文字 2:透明背景加下划线
     */
    private int leftMode = 0;
    /**
     * 右标题模式 0:不显示 其他:显示文字
     */
    private int rightMode = 0;
    private int titleIndex = 0;
    private int pageIndex = 0;
}
