/*
 * Shows the about screen by adding the ui_about layout as the page body after the base setup, then
 * showing the title bar.
 */
package com.lordavex.activity;

import android.os.Bundle;

import com.lordavex.common.BaseActivity;

/**
 * "关于"功能页面
 */
public class AboutActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 显示关于页面
		addBodyView(R.layout.ui_about);
		// 显示广告
		showTitleBar(31);
	}
	
}
