package com.lordavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.GameApi;
import com.lordavex.common.PackageHelper;

final class HuojiangClickListener implements View.OnClickListener {

	final HuojiangActivity activity;

	HuojiangClickListener(HuojiangActivity paramownerClass) {
		this.activity = paramownerClass;
	}

	@Override
	public final void onClick(View paramView) {
		int viewId = paramView.getId();

		// 复制
		if (viewId == R.id.tv_copy) {
			if (activity.copyText.getText().toString().equals("复制成功")) {
				return;
			}
			activity.clipboard.setText(activity.codeText.getText().toString());
			activity.copyText.setText("复制成功");
		}

		// 激活
		if (viewId == R.id.btn_jihuo) {
			// 判断是否安装游戏的安装包
			PackageHelper packageHelper = new PackageHelper(activity,
					"org.cocos2dx.tests", "");
			if (!packageHelper.launchApp()) {
				Bundle bundle = new Bundle();
				bundle.putString("gameId", "150");
				// 游戏简介页从应用中读取游戏 id
				((YunyouApplication) activity.getApplication()).setGameId("150");
				Intent newintent = new Intent(activity,
						YouxijianjieActivity.class);
				newintent.putExtras(bundle);
				activity.startActivity(newintent);
			} else {

				try {
					GameApi.reportPlay("150", activity.userIdValue, AppConfig2.webUrl
							+ "json_game_insertRecent.do");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			activity.finish();
		}
	}

}
