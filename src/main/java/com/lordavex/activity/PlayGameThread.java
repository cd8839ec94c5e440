/*
 * Posts userId and playGameId, taken from the StartGameClickListener's activity, to
 * playgame!playGame.action and ignores the reply.
 */
package com.lordavex.activity;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 开始游戏后向服务器报告所玩的游戏
 */
final class PlayGameThread extends Thread {
	final StartGameClickListener parent;

	PlayGameThread(StartGameClickListener param) {
		this.parent = param;
	}

	@Override
	public final void run() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("userId", parent.activity.userId));
		params.add(new BasicNameValuePair("playGameId", parent.activity.gameId));
		try {
			new HttpHelper().post(AppConfig2.webUrl + "playgame!playGame.action", params);
		} catch (Exception e) {
			// Errors are only printed, so a failed report never reaches the user and is not
			// retried.
			e.printStackTrace();
		}
	}
}
