/*
 * Base screen for the app's activities: onCreate loads the "loginuserinfo" preferences and the
 * application object, puts a TitleBar into the head area of base_layout, keeps the body area for
 * subclasses and pushes the activity onto ActivityStack, so it must run before any helper here.
 * Subclasses fill the body with addBodyView and move between screens with openActivity, openMenu,
 * openHomeByLogin and reopenPrevious. The back key is routed by the title bar's state rather than
 * by the default back behavior.
 */
package com.lordavex.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.lordavex.activity.Menu;
import com.lordavex.activity.R;
import com.lordavex.activity.ShouYe;
import com.lordavex.activity.ShouYe2;
import com.lordavex.activity.YunyouApplication;
import com.lordavex.service.YunYouService;

public class BaseActivity extends Activity {

	SharedPreferences prefs;
	YunyouApplication app;
	//标题栏
	public TitleBar titleBar;
	//数据层
	private LinearLayout bodyLayout;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//去掉系统默认标题栏
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		
		super.onCreate(savedInstanceState);
		
		prefs = getSharedPreferences("loginuserinfo", Activity.MODE_PRIVATE);
		app = (YunyouApplication) getApplication();
		//添加base布局
		setContentView(R.layout.base_layout);
		
		//获取主布局
		bodyLayout = (LinearLayout) findViewById(R.id.home_body);
		//新建标题布局，并添加到标题栏
		titleBar = new TitleBar(this);
		//获取标题布局显示区域
		LinearLayout headLayout = (LinearLayout) this.findViewById(R.id.home_head);
		headLayout.addView(titleBar);
		//放入到堆栈中
		ActivityStack.push(this);
	}
	/**
	 * 标题栏左按钮点击
	 * 
	 */
	public void onLeftButtonClick(){
		
	}
	/**
	 * open the menu
	 */
	public final void openMenu(){
		openActivity(Menu.class, null);
	}
	/**
	 * 根据登录状态切换到首页
	 */
	public final void openHomeByLogin(){
		// A missing key reads as the default "", so both "never stored" and "stored empty" open
		// ShouYe; any other value opens ShouYe2.
		String md5Key = prefs.getString("md5key", "");
		if (md5Key.equals("")) {
			Intent intent = new Intent(this, ShouYe.class);
			this.startActivity(intent);
		} else {
			Intent intent = new Intent(this, ShouYe2.class);
			this.startActivity(intent);
		}
	}

	/**
	 * 重新打开上一个页面
	 */
	public final void reopenPrevious(){
		// The previous activity's class is read before that entry is popped, then an intent for
		// that class is started and this activity is popped too.
		Intent intent = new Intent(this,ActivityStack.getPrevious().getClass());
		ActivityStack.pop(ActivityStack.getPrevious());
		this.startActivity(intent);
		ActivityStack.pop(this);
	}
	/**
	 * 获取标题栏
	 */
	public final TitleBar getTitleBar(){
		return titleBar;
	}
	/**
	 * 隐藏输入法
	 * */
	public final void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	/**
	 * 隐藏主界面输入法
	 * */
	public final void hideKeyboardFromBody(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view in the window shares the window token, so the body layout's token hides the
		// keyboard without knowing which field has focus.
		imm.hideSoftInputFromWindow(bodyLayout.getWindowToken(), 0);
	}
	/**
	 * 向主布局添加视图
	 */
	public final void addBodyView(int id){
		LayoutInflater inflater = LayoutInflater.from(getBaseContext());
		// Inflating against bodyLayout with attachToRoot false resolves the root's layout params
		// for a LinearLayout, and addView then attaches it exactly once.
		View v = inflater.inflate(id,bodyLayout,false);
		bodyLayout.addView(v);
	}
	/**
	 * 打开activity
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final void openActivity(Class c, Bundle b) {
		Intent intent = new Intent(this, c);
		if (b != null) {
			intent.putExtras(b);
		}
		startActivity(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * 设置标题栏的状态，-1时隐藏标题栏
	 */
	public final void showTitleBar(int state){
		// -1 hides the bar with GONE; every other value is passed to TitleBar.setState.
		if (state == -1) {
			titleBar.setVisibility(View.GONE);
		}else {
			titleBar.setState(state);
		}
	}

	/**
	 * 处理返回键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			switch (titleBar.getState()) {
			case 0:
				 // State 0 tells YunYouService to close through the "changeflag" extra before
				 // leaving through ActivityStack.exitToHome.
				 Intent intent = new Intent(BaseActivity.this, YunYouService.class);
				 intent.putExtra("changeflag", "close");
			 	 startService(intent);
				ActivityStack.exitToHome();
				break;
			case 1:
				openHomeByLogin();
	    		// finish runs after the new screen is started, so this screen does not stay behind
	    		// it.
	    		finish();
				break;
			case 2:
				reopenPrevious();
                finish();
				break;
			default:
				break;
			}
			// The back key is reported as handled in every title state, including unlisted ones,
			// so the default back handling never runs for it.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	
	
}
