/*
 * Main menu listing eight fixed entries. Clicks go to MenuItemClickListener, and a
 * FetchMessageCountThread is started at creation. When a login key is saved, the left title button
 * is relabelled as a switch action. Every press of that button builds a fresh LoginController
 * bound to the application, the handler and this activity, and shows its dialog. onStop finishes
 * the activity.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.lordavex.common.BaseActivity;
import com.lordavex.common.LoginController;

import java.util.ArrayList;
import java.util.List;

public class Menu extends BaseActivity
{
  final int msgLoginStart = 11;
  final int msgNetworkError = 12;
  final int msgLoginOk = 13;
  final int msgLoginWrong = 14;
  List items;
  ListView menuList;
  MenuAdapter menuAdapter;
  LoginController loader;
  YunyouApplication app5;
  SharedPreferences prefs5;
  String md5key;
  String messageCount;
  Handler handler = new MenuHandler(this);
  ProgressDialog progressDialog;

  @Override
  public final void onLeftButtonClick()
  {
    super.onLeftButtonClick();
    // A new controller is built on each press, whether or not a key is saved.
    this.loader = new LoginController(this, this.app5, this.handler, this);
    this.loader.showDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    showTitleBar(37);
    addBodyView(R.layout.menu);
    this.app5 = ((YunyouApplication)getApplication());
    this.prefs5 = getSharedPreferences("loginuserinfo", 0);
    this.md5key = this.prefs5.getString("md5key", "");
    // Only the label depends on the saved key; an empty string means no key, and the default label
    // stays.
    if (!this.md5key.equals("")) {
      TextView titleLeftButton = (TextView)this.titleBar.findViewById(R.id.home_titleleftb);
      titleLeftButton.setText("切换");
    }

    FetchMessageCountThread countThread = new FetchMessageCountThread(this);
    countThread.start();

    this.menuList = ((ListView)findViewById(R.id.menu_list));
    this.items = new ArrayList();

    // The order of these labels fixes each entry's list position.
    this.items.add("游戏");
    this.items.add("好友");
    this.items.add("账号");
    this.items.add("充值");
    this.items.add("消息");
    this.items.add("活动");
    this.items.add("下载管理");
    this.items.add("设置");

    this.menuAdapter = new MenuAdapter(this, this, this.items);

    this.menuList.setAdapter(this.menuAdapter);

    this.menuList.setOnItemClickListener(new MenuItemClickListener(this));
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    // Finishing on stop means the menu is rebuilt, and the count thread restarted, the next time
    // it is opened.
    finish();
  }
}
