/*
 * Shows a two-page guide held in a ViewFlipper that the user moves through with horizontal flings
 * of more than 120 pixels. page records which child is showing, so a fling in the same direction
 * does different things on each page. A left fling on the second page, or the back key, stores
 * firstLogin as "0" in the "loginuserinfo" preferences and then finishes the activity.
 */
package com.lordavex.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

public class YunYouYinDaoActivity extends Activity implements GestureDetector.OnGestureListener{
	private ViewFlipper flipper;
	private GestureDetector gestureDetector;
	private int page=0;
	private int index=0;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(android.R.style.Theme_Translucent_NoTitleBar); //设置无标题栏
		setContentView(R.layout.yindao);
		// The activity is its own gesture listener; onTouchEvent passes every touch to this
		// detector, which calls onFling.
		gestureDetector = new GestureDetector(this);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(page==0){ //第一页
			// A positive difference means the finger moved left: starting at x=300 and ending at
			// x=150 gives 150, which is more than 120 and advances to page 1.
			if (e1.getX() - e2.getX() > 120) { //向左滑动
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_in));//进入动画
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_left_out));//退出动画
				flipper.showNext(); //显示下一个布局
				page=1; //第二页
				return true;
			} else if (e1.getX() - e2.getX() < -120) { //向右滑动
				// A right fling on the first page is consumed without any change, since there is
				// no earlier page.
				return true;
			}
		}else if(page==1){ //第二页
			if (e1.getX() - e2.getX() < -120) { //向右滑动
				flipper.setInAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_in));
				flipper.setOutAnimation(AnimationUtils.loadAnimation(this,
						R.anim.push_right_out));
				flipper.showPrevious();//显示上一个布局
				page=0;
				return true;
			} else if (e1.getX() - e2.getX() > 120) {
				SharedPreferences loginPreferences = this.getSharedPreferences(
						"loginuserinfo", MODE_APPEND);
				SharedPreferences.Editor editor = loginPreferences.edit();
				editor.putString("firstLogin", "0");
				editor.commit();
				finish();
				return true;
			}
		}
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back writes the same flag as the final fling and finishes, and the key event still goes
		// on to super.
		if(keyCode==KeyEvent.KEYCODE_BACK){
		SharedPreferences loginPreferences = this.getSharedPreferences(
				"loginuserinfo", MODE_APPEND);
		SharedPreferences.Editor editor = loginPreferences.edit();
		editor.putString("firstLogin", "0");
		editor.commit();
		finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
