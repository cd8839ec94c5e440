/*
 * Detail screen for one activity, identified by the "num" extra of the launching intent. onCreate
 * binds the text views, takes the user id from the application object, wires the submit button,
 * and starts ActivityDetailThread as refreshThread. HuodongXQHandler and HuodongAuthListener are
 * created with the instance and bound to it. submitThread is set elsewhere and may stay null.
 * onStop interrupts whichever threads exist.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.LoginController;
import com.lordavex.service.YunYouService;
import com.lordavex.weibo.WeiboAuthListener;

public class HuodongXQActivity extends BaseActivity
{
  final int msgLoginStart = 11;
  final int msgNetworkError = 12;
  final int msgLoginOk = 13;
  final int msgLoginWrong = 14;
  String userId;
  String activityNum;
  TextView themeText;
  TextView startTimeText;
  String zongziCount;
  TextView periodText;
  String zongziResult;
  TextView rewardText;
  TextView contentText;
  Button submitButton;
  YunyouApplication app4;
  SharedPreferences prefs4;
  LoginController helper;
  SharedPreferences loginPrefs;
  String zongziState;
  String endTime;
  String theme;
  String gameCode;
  String content;
  String startTime;
  String condition;
  RelativeLayout huodongLayout;
  ProgressDialog progressDialog;
  Handler handler = new HuodongXQHandler(this);

  WeiboAuthListener weiboShare = new HuodongAuthListener(this);

  Thread refreshThread;
  Thread submitThread;

  /**
   * Stops YunYouService by its class through an explicit intent.
   */
  protected final void stopYunYouService()
  {
    stopService(new Intent(this, YunYouService.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  addBodyView(R.layout.huodongxq);
	  showTitleBar(35);
	  this.startTimeText = ((TextView)findViewById(R.id.t_starttime));
	    this.app4 = ((YunyouApplication)getApplication());
	    this.periodText = ((TextView)findViewById(R.id.t_zhouqi));
	    this.themeText = ((TextView)findViewById(R.id.t_theme));
	    this.rewardText = ((TextView)findViewById(R.id.t_jiangli));
	    this.contentText = ((TextView)findViewById(R.id.t_neirong));
	    this.huodongLayout = ((RelativeLayout)findViewById(R.id.huodong_layout));
	    this.loginPrefs = getSharedPreferences("loginuserinfo", 32768);

	    this.submitButton = ((Button)findViewById(R.id.b_submit));

	    Intent intent = getIntent();
	    this.userId = this.app4.getLoginUserId();
	    // getExtras() is null when the intent has no extras, so the launching intent must carry
	    // "num" or this line throws.
	    this.activityNum = intent.getExtras().getString("num");

	    this.submitButton.setOnClickListener(new HuodongXQClickListener(this));

	    this.refreshThread = new ActivityDetailThread(this);
	    this.refreshThread.start();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    // refreshThread is always set in onCreate, while submitThread needs the null check. An
    // interrupt only signals a thread, so one that is blocked in I/O may keep running.
    this.refreshThread.interrupt();
    if (this.submitThread != null)
      this.submitThread.interrupt();
  }
}
