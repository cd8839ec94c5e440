/*
 * Reports that the logged-in user started a game by posting userId and playGameId to the play-game
 * action under AppConfig2.webUrl, off the UI thread. The response is not read, and any failure is
 * only printed.
 */
package com.lordavex.gamedownload;

import com.lordavex.common.AppConfig2;
import com.lordavex.common.HttpHelper;
import com.lordavex.load.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class PlayGameThread extends Thread
{
  final InstallClickListener parent;
  private final DownloadInfo item;

  PlayGameThread(InstallClickListener param, DownloadInfo item)
  {
    this.parent=param;
    this.item=item;
  }

  @Override
  public final void run()
  {
    List params = new ArrayList();
    BasicNameValuePair p1 = new BasicNameValuePair("userId", parent.adapter.app.getLoginUserId());
    BasicNameValuePair p2 = new BasicNameValuePair("playGameId", this.item.getId());
    
    params.add(p1);
    params.add(p2);
    HttpHelper http = new HttpHelper();
    
    try {
		http.post(AppConfig2.webUrl + "playgame!playGame.action", params);
	} catch (Exception e) {
		e.printStackTrace();
	}
   
    
  }
}
