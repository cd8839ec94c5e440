/*
 * Main-thread handler for the home screen. Codes 11, 13 and 14 drive login: progress, success
 * opening ShouYe2, and wrong credentials. Code 12 shows a network toast, 0 shows a loading dialog,
 * 1 renders loaded data and 2 reports a failed load. Case 1 fills the image slots, appends myGames
 * to games and hotGames to gameItems, picks which list the adapter shows, and clears both staging
 * lists. Cases that return skip the final progress-dialog dismiss, while cases that break reach
 * it.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lordavex.common.AppConfig;
import com.lordavex.data.UserAccount;

final class ShouYeHandler extends Handler {

	final ShouYe activity;

	ShouYeHandler(ShouYe activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 12: {
			// This case breaks instead of returning, so the progress dialog is also dismissed at
			// the end.
			Toast.makeText(activity, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
			break;

		}
		case 13: {
			activity.progressDialog.dismiss();
			activity.loginController.closeDialog();
			Log.e("changtomain", "changtomain");
			activity.openActivity(ShouYe2.class, null);
			return;
		}
		case 14: {
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "用户名，密码不正确！", Toast.LENGTH_SHORT).show();
			return;
		}
		case 11: {

			activity.progressDialog = ProgressDialog.show(activity, "登录中",
					"正在验证身份，请稍候...", true);
			return;
		}
		case 0: {
			activity.progressDialog = ProgressDialog.show(
					activity,
					"",
					"正在加载，请等待...",
					true);
			return;
		}
		case 1: {

			// Recommended images are drawn only when exactly four games arrived. Any other count
			// leaves images 1 to 4 unchanged.
			if (activity.recommendGames.size() == 4) {
				activity.imageLoader.displayImage(
						activity.recommendGames.get(0).getImagePath(),
						activity.image1);
				activity.imageLoader.displayImage(
						activity.recommendGames.get(1).getImagePath(),
						activity.image2);
				activity.imageLoader.displayImage(
						activity.recommendGames.get(2).getImagePath(),
						activity.image3);
				activity.imageLoader.displayImage(
						activity.recommendGames.get(3).getImagePath(),
						activity.image4);
			}

			// With one activity, image 6 is hidden. With two, both are drawn. With zero or more
			// than two, both image layouts are hidden.
			if (activity.activities.size() >= 0) {
				if (activity.activities.size() == 1) {
					activity.imageLoader.displayImage(
							activity.activities.get(0).value,
							activity.image5);
					System.out.println(activity.image6Layout + "");
					activity.image6Layout.setVisibility(View.GONE);
				} else if (activity.activities.size() == 2) {
					activity.imageLoader.displayImage(
							activity.activities.get(0).value,
							activity.image5);
					activity.imageLoader.displayImage(
							activity.activities.get(1).value,
							activity.image6);
				} else {
					activity.image5Layout.setVisibility(View.GONE);
					activity.image6Layout.setVisibility(View.GONE);
				}
			}

			// 我的游戏和 热门游戏都需要加载
			if (activity.firstLoad) {
				// 加载我的游戏
				if (activity.myGames.size() > 0) {
					for (UserAccount game : activity.myGames) {
						activity.games.add(game);
					}
				} else {
					activity.gameList.setState(5);
				}
				// The staging lists are cleared right after copying. So on a first load the tab
				// block below always takes its empty branch, setting the table flag and list state
				// to 5 until the nextPageSize check resets the state.
				activity.myGames.clear();
				// 加载热门游戏
				if (activity.hotGames.size() > 0) {
					for (UserAccount game : activity.hotGames) {
						activity.gameItems.add(game);
					}
				} else {
					activity.gameList.setState(5);
				}
				activity.hotGames.clear();

				// firstLoad turns false only when my games has entries. Otherwise the next message
				// runs this first-load path again.
				if (activity.games.size() > 0) {
					activity.layout2.setVisibility(View.VISIBLE);
					activity.layout1.setVisibility(View.GONE);
					activity.myGamesTab
							.setBackgroundResource(R.drawable.game_bg_1);
					activity.hotGamesTab
							.setBackgroundResource(R.drawable.game_bg_2);
					activity.hotGamesTab.setTextColor(AppConfig.colorSteelBlue);
					activity.myGamesTab.setTextColor(Color.WHITE);

					// With my games present the adapter shows games and tab 1 is selected.
					// Otherwise it shows gameItems and tab 2 is selected.
					activity.gameAdapter.setItems(activity.games);

					activity.firstLoad = false;
					activity.tab1Selected = true;
				} else {
					activity.tab1Selected = false;
					activity.gameAdapter.setItems(activity.gameItems);
				}
			}
			// 如果选择第一个table，并且数据不为空，则加载数据
			if (activity.tab1Selected) {
				if (activity.myGames.size() > 0) {
					for (UserAccount game : activity.myGames) {
						activity.games.add(game);
					}
					// extraParams records 3 for a table when this page added rows and 5 when it
					// added none.
					activity.extraParams.put("table1", 3);
				} else {
					activity.extraParams.put("table1", 5);
					activity.gameList.setState(5);
				}
				activity.gameAdapter.setItems(activity.games);
			} else {
				if (activity.hotGames.size() > 0) {
					for (UserAccount game : activity.hotGames) {
						activity.gameItems.add(game);
					}
					activity.extraParams.put("table2", 3);
				} else {
					activity.extraParams.put("table2", 5);
					activity.gameList.setState(5);
				}
				activity.gameAdapter.setItems(activity.gameItems);
			}
			// 如果listview没有设置适配器，则设置
			if (activity.gameList.getAdapter() == null) {
				activity.gameList.setAdapter(activity.gameAdapter);
			}

			// When nextPageSize is "0" the list gets state 5, otherwise 3. This overrides any
			// state set earlier in this case.
			if ("0".equals(activity.nextPageSize)) {
				activity.gameList.setState(5);
			} else {
				activity.gameList.setState(3);
			}
			Looper.getMainLooper();
			activity.gameAdapter.notifyDataSetChanged();
			// Both staging lists are left empty for the next fetch.
			activity.hotGames.clear();
			activity.myGames.clear();

			break;
		}
		case 2: {
			Toast.makeText(activity, "网速过慢或者连接中断，请稍候重试！", Toast.LENGTH_SHORT)
					.show();
			// The list is put in state 4 after a failed load, and return skips the final dismiss.
			activity.gameList.setState(4);
			return;
		}
		default:
			break;
		}

		// Shared exit for case 12, case 1 and unknown codes. progressDialog must be non-null when
		// any of these arrive.
		activity.progressDialog.dismiss();
	}
}
