/*
 * run() builds a form from the app's getLoginUserId and the game id of the row at index, then
 * posts it to playgame!playGame.action through HttpHelper. Both values are read when the thread
 * runs, not when it is built, so they follow the adapter's state at that moment. Nothing is handed
 * back to the listener.
 */
package com.lordavex.gamedownload;

import com.lordavex.data.UserAccount;
import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * Background thread that reports one game play, so the HTTP post stays off the UI thread.
 */
final class GameListPlayThread extends Thread {
	private final int index;
	final GameItemClickListener host;
	
	GameListPlayThread(GameItemClickListener host, int index) {
		this.host = host;
		this.index = index;
	}
	
	@Override
	public final void run() {
		// A raw list of form pairs, in the form HttpHelper.post takes them.
		List params = new ArrayList();
		BasicNameValuePair userIdParam = new BasicNameValuePair(
				"userId", this.host.adapter.app.getLoginUserId());
		// The id sent is the game id of the UserAccount at index in the adapter's gameList, so index
		// must lie within that list.
		BasicNameValuePair gameIdParam = new BasicNameValuePair(
				"playGameId",
				((UserAccount) this.host.adapter.gameList.get(this.index)).getGameId());
		params.add(userIdParam);
		params.add(gameIdParam);
		HttpHelper playgameHelper = new HttpHelper();
		try {
			// A failure is only printed; the caller gets no result.
			playgameHelper.post(AppConfig2.webUrl + "playgame!playGame.action", params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
