/*
 * Home game screen: a pull-to-load list whose header holds six clickable images and two tab
 * panels, with recommended, hot and personal games plus activity entries kept in shared lists.
 * onCreate wires the views and the listener helpers, each of which receives this activity. It
 * picks the visible tab panel from the stored login state, starts YunYouService, queues message 0
 * for the handler and calls loadData(0). loadData runs a ShouYeLoadThread. loadGames queries
 * GameListLoader with the user id, phone system and page, appends the reply to the lists and may
 * set the list's state.
 */
package com.lordavex.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordavex.data.KeyValuePair;
import com.lordavex.data.UserAccount;
import com.lordavex.common.AppConfig;
import com.lordavex.common.BaseActivity;
import com.lordavex.common.LoginController;
import com.lordavex.common.UpList;
import com.lordavex.service.YunYouService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 应用类名 ShouYe2 应用功能 游戏主页，加载推荐游戏、热门游戏、活动和我的游戏。
 * 
 */
public class ShouYe2 extends BaseActivity {

	/**
	 * 标题栏1
	 */
	TextView tabTitle1;
	/**
	 * 标题栏2
	 */
	TextView tabTitle2;
	

	/**
	 * Dismissed only in onKeyDown on Back, and only when something has assigned it; the null check
	 * covers the case where no dialog was created.
	 */
	ProgressDialog progressDialog;
	/**
	 * 图片加载器
	 */
	com.lordavex.image.ImageLoader imageLoader; 

	LoginController loginController;

	// 游戏信息适配器
	com.lordavex.gamedownload.GameListAdapter gameAdapter;

	// 头部视图
	View headerView;

	// 线性布局
	LinearLayout rootLayout;

	// 游戏列表
	UpList gameList;

	// 头部的ImageView
	ImageView itemImage1;
	ImageView itemImage2;
	ImageView itemImage3;
	ImageView itemImage4;
	ImageView itemImage5;
	ImageView itemImage6;

	// 头部图片的布局
	RelativeLayout imageLayout6;
	RelativeLayout imageLayout5;

	// 页面切换的布局
	LinearLayout shouyeLayout1;
	LinearLayout shouyeLayout2;

	// 当前页
	int currentPage = 0;

	// 页面尺寸
	String nextPageSize = "-1";

	// 是否显示标签一（我的游戏）
	boolean tab1Selected = true;

	/**
	 * Opened from "loginuserinfo" in onCreate; its "state" key picks the tab panel and its
	 * "userId" key replaces userId.
	 */
	SharedPreferences loginPrefs;

	/**
	 * Application object; onCreate copies the stored user id into it, and the game adapter
	 * receives it too.
	 */
	YunyouApplication app9;

	/**
	 * Overwritten in onCreate from loginPrefs before loadData(0) runs, so loadGames sends the
	 * stored id rather than this initial value.
	 */
	String userId = "100130";

	int hotPage = 0;

	int myPage = 0;

	/**
	 * 推荐游戏列表
	 */
	List commendGames = new ArrayList();

	/**
	 * 游戏列表
	 */
	List games = new ArrayList();

	List myGameList = new ArrayList();

	/**
	 * 活动列表
	 */
	List activityList = new ArrayList();

	/**
	 * 热门游戏列表
	 */
	List hotGames = new ArrayList();

	/**
	 * 我的游戏列表
	 */
	List myGames = new ArrayList();

	Map extraData = new HashMap();

	String lastMessage = "";

	boolean firstLoad = true;
	
	/**
	 * Handler message codes; the message onCreate sends uses what 0, which is none of these.
	 */
	final int msgLoginStart=11,msgNetworkError=12,msgLoginOk=13,msgLoginWrong=14;
	
	/**
	 * loadGames returns resultSuccess on every path, including failures, so callers learn of a
	 * failure only through the list state it sets.
	 */
	final String resultSuccess="success"; 
	final String resultFail="fail";

	/**
	 * Receives this activity; onCreate queues message 0 to it early, before the views are looked
	 * up.
	 */
	Handler handler = new ShouYeMessageHandler(this);

	/**
	 * One shared instance is set on all six header images.
	 */
	View.OnClickListener itemClickListener = new ShouYeItemClickListener(this);

	/**
	 * Starts a new ShouYeLoadThread on every call, so the load runs off the UI thread; onCreate
	 * uses type 0 for the first, full load.
	 */
	void loadData(int loadType) {
		ShouYeLoadThread loadThread = new ShouYeLoadThread(this, loadType);
		loadThread.start();
	}

	// 按加载类型从服务器加载数据
	final String loadGames(int loadType) {
		Map resultData;
		// Request parameters are userId, phoneSys fixed at "1", and curPage only after the first
		// page.
		List nvpsCollection = new ArrayList();
		BasicNameValuePair userIdPair = new BasicNameValuePair("userId", userId);
		BasicNameValuePair phoneSysPair = new BasicNameValuePair("phoneSys",
				"1");
		nvpsCollection.add(userIdPair);
		nvpsCollection.add(phoneSysPair);
		
		// Page 0 sends no curPage; for example, currentPage 2 adds curPage="2".
		if(currentPage!=0)
			nvpsCollection.add(new BasicNameValuePair("curPage",currentPage+""));
		
		List hotGamesCollection;
		List commendGamesCollection;
		List myGamesCollection;
		List activityCollection;
		resultData = new HashMap();
		// 从服务器加载推荐游戏、热门游戏和我的游戏
		resultData = com.lordavex.common.GameListLoader.loadGameList(loadType,
				nvpsCollection);
		// Read before the info check because the info "2" branch below compares it to "0".
		nextPageSize = (String) resultData.get("nextPageSize");
		// Info "0" is handled as success. Type 0 appends hot, my, recommended and activity
		// ("huodong") entries, type 1 only hot games, and type 2 only my games. Entries are
		// appended and the lists are never cleared here, so each page adds to what is already
		// held.
		if (((String) resultData.get("info")).equals("0")) {
			if (loadType == 0) {
				hotGamesCollection = (List) resultData.get("hotGames");
				myGamesCollection = (List) resultData.get("myGames");
				commendGamesCollection = (List) resultData.get("commendGames");
				activityCollection = (List) resultData.get("huodong");
				// Elements are cast one by one: games to UserAccount, activity entries to
				// KeyValuePair.
				Iterator iterator = hotGamesCollection.iterator();
				while (iterator.hasNext()) {
					UserAccount account = (UserAccount) iterator.next();
					hotGames.add(account);
				}
				iterator = myGamesCollection.iterator();
				while (iterator.hasNext()) {
					UserAccount account = (UserAccount) iterator.next();
					myGames.add(account);
				}
				iterator = commendGamesCollection.iterator();
				while (iterator.hasNext()) {
					UserAccount account = (UserAccount) iterator.next();
					commendGames.add(account);
				}
				iterator = activityCollection.iterator();
				while (iterator.hasNext()) {
					KeyValuePair kvPair = (KeyValuePair) iterator.next();
					activityList.add(kvPair);
				}
				return resultSuccess;
			} else if (loadType == 1) {
				hotGamesCollection = (List) resultData.get("hotGames");
				Iterator iterator = hotGamesCollection.iterator();

				while (iterator.hasNext()) {
					UserAccount account = (UserAccount) iterator.next();
					hotGames.add(account);
				}
				// An empty hot-games page sets the list state to 5 after nothing was added.
				if (hotGamesCollection.size() == 0) {
					gameList.setState(5);
				}
				return resultSuccess;
			} else if (loadType == 2) {
				// 从服务器加载我的游戏
				myGamesCollection = (List) resultData.get("myGames");
				Iterator iterator = myGamesCollection.iterator();
				while (iterator.hasNext()) {
					UserAccount account = (UserAccount) iterator.next();
					myGames.add(account);
				}
			}
		}else if (((String) resultData.get("info")).equals("2") && nextPageSize.equals("0")){
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			gameList.setState(5);
		}  else {		
				// Any other info value, or "2" with a nextPageSize other than "0", sets state 4.
				gameList.setState(4);
			}

		// Reached by type 2 and by every reply whose info is not "0", all of which still report
		// resultSuccess.
		return resultSuccess;
	}

	/**
	 * After the base handling, the left title-bar button opens Test2Activity with no extras.
	 */
	@Override
	public final void onLeftButtonClick() {
		super.onLeftButtonClick();
		openActivity(Test2Activity.class, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addBodyView(R.layout.shouye);
		showTitleBar(39);
		
		// sendMessage only queues message 0, so the handler processes it later rather than inline.
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);

		// Starts YunYouService with a "startService" extra each time the screen is created.
		Intent intent = new Intent(ShouYe2.this, YunYouService.class);
		intent.putExtra("startService", "startService");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startService(intent);

		// 图像加载
		imageLoader = new com.lordavex.image.ImageLoader(this);

		// 下拉更新的list
		gameList = (UpList) this.findViewById(R.id.shouye_list);

		// 登录信息
		loginPrefs = getSharedPreferences("loginuserinfo",
				Context.MODE_APPEND);
		// 页面布局
		rootLayout = (LinearLayout) findViewById(R.id.shouye_layout);

		// Only the exact value "1" selects the logged-in layout below; any other value, or a
		// missing key, takes the else branch.
		String state = loginPrefs.getString("state", "");

		tabTitle1 = (TextView) findViewById(R.id.shouye_title1);
		tabTitle2 = (TextView) findViewById(R.id.shouye_title2);

		// 获得全局变量
		app9 = (YunyouApplication) getApplication();

		// 获取用户ID
		userId = loginPrefs.getString("userId", "");

		// 将本地用户ID保存在全局变量中
		app9.setUserId(userId);

		// 头部
		headerView = View.inflate(this, R.layout.tuijian_, null);

		// 头部图片
		itemImage1 = (ImageView) headerView.findViewById(R.id.item_image1);
		itemImage2 = (ImageView) headerView.findViewById(R.id.item_image2);
		itemImage3 = (ImageView) headerView.findViewById(R.id.item_image3);
		itemImage4 = (ImageView) headerView.findViewById(R.id.item_image4);

		itemImage5 = (ImageView) headerView.findViewById(R.id.item_image5);
		itemImage6 = (ImageView) headerView.findViewById(R.id.item_image6);

		// 头部图片布局
		imageLayout5 = (RelativeLayout) headerView
				.findViewById(R.id.relativeLayout_image5);

		imageLayout6 = (RelativeLayout) headerView
				.findViewById(R.id.relativeLayout_image6);
		
		// The two tab panels in the header; the branch below always makes exactly one of them
		// visible.
		shouyeLayout1=(LinearLayout)headerView.findViewById(R.id.shouye_layout_1);
		shouyeLayout2=(LinearLayout)headerView.findViewById(R.id.shouye_layout_2);

		itemImage1.setOnClickListener(itemClickListener);
		itemImage2.setOnClickListener(itemClickListener);
		itemImage3.setOnClickListener(itemClickListener);
		itemImage4.setOnClickListener(itemClickListener);

		itemImage5.setOnClickListener(itemClickListener);
		itemImage6.setOnClickListener(itemClickListener);

		// The header becomes the list's first row, so it scrolls with the games.
		gameList.addHeaderView(headerView);

		// Wraps the games list and app9; onResume refreshes it and onStop may unregister it.
		gameAdapter = new com.lordavex.gamedownload.GameListAdapter(this, games,
				app9);
		// 如果已经登录
		if (state.equals("1")) {
			// Logged in: tab 1 gets the selected background and white text, panel 2 is shown and
			// panel 1 is hidden. The else branch swaps every one of these settings.
			tab1Selected = true;
			tabTitle1.setBackgroundResource(R.drawable.game_bg_1);
			tabTitle2.setBackgroundResource(R.drawable.game_bg_2);
			tabTitle2.setTextColor(AppConfig.colorSteelBlue);
			tabTitle1.setTextColor(Color.WHITE);
			shouyeLayout2.setVisibility(LinearLayout.VISIBLE);
			shouyeLayout1.setVisibility(LinearLayout.GONE);
		}
		// 如果未登陆
		else {
			tab1Selected = false;
			tabTitle1.setBackgroundResource(R.drawable.game_bg_3);
			tabTitle2.setBackgroundResource(R.drawable.game_bg_4);
			tabTitle1.setTextColor(AppConfig.colorSteelBlue);
			tabTitle2.setTextColor(Color.WHITE);
			shouyeLayout1.setVisibility(LinearLayout.VISIBLE);
			shouyeLayout2.setVisibility(LinearLayout.GONE);
		}

		// 标题栏1点击事件
		tabTitle1.setOnClickListener(new ShouYeMyGamesTabListener(this));
		// 标题栏2点击事件
		tabTitle2.setOnClickListener(new ShouYeHotGamesTabListener(this));
		// 布局点击事件
		rootLayout.setOnClickListener(new ShouYeResetListener(this));
		// 游戏条目的点击事件
		gameList.setOnItemClickListener(new ShouYeListItemClickListener(this));
		// 加载首页数据
		loadData(0);
		// 设置加载监听器
		gameList.setLoadListener(new ShouYeRefreshCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back dismisses an open progress dialog and still falls through to super, so the default
		// Back handling runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 切换回来后刷新列表
		gameAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();		
		// If no games are held when the screen stops, the adapter's registration is released and
		// the activity finishes; otherwise it stays for onResume to refresh.
		if (games.size() == 0) {
			gameAdapter.unregister();
			finish();
		}
	}
}
