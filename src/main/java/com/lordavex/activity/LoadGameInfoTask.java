/*
 * AsyncTask that fetches one game's details by game id and the activity's userId through
 * GameApi.getGameInfo. A thrown exception becomes a null result, which onPostExecute turns into
 * message 0 alone; otherwise it fills gameInfo or leaves the page, then sends message 2.
 */
package com.lordavex.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lordavex.common.GameApi;
import com.lordavex.data.ListingInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 加载游戏详情：5 显示进度框，成功后 2 填充页面，网络异常时 0
 */
final class LoadGameInfoTask extends AsyncTask {
	final YouxijianjieActivity activity;

	LoadGameInfoTask(YouxijianjieActivity youxijianjieactivity) {
		super();
		activity = youxijianjieactivity;
	}

	@Override
	protected final void onPreExecute() {
		activity.detailHandler.sendEmptyMessage(5);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		List list = new ArrayList();
		// execute must be given the game id as its first argument.
		list.add(new BasicNameValuePair("gameId", (String) params[0]));
		list.add(new BasicNameValuePair("userId", activity.userId));
		try {
			return GameApi.getGameInfo(list);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (result == null) {
			activity.detailHandler.sendEmptyMessage(0);
			return;
		}
		// 未知的游戏返回空的详情，此时 gameInfo 保持为空，提示后回到游戏中心
		if (((ListingInfo) result).getImageUrls() != null) {
			// Assigned before loadGameImage, which takes only the activity and so reads gameInfo
			// from it.
			activity.gameInfo = (ListingInfo) result;
			YouxijianjieActivity.loadGameImage(activity);
		} else {
			Toast.makeText(activity, "没有该游戏，调回游戏中心", Toast.LENGTH_SHORT).show();
			activity.openHomeByLogin();
		}
		// Sent on both the loaded and the unknown-game paths.
		activity.detailHandler.sendEmptyMessage(2);
	}
}
