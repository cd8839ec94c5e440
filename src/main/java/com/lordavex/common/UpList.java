/*
 * ListView with a footer that supports pulling up to load more. Touch events drive a state field
 * (3 ready, 1 pulling short, 0 release to load, 2 loading, 4 no data, 5 all loaded), and every
 * setState redraws the footer through updateFooter. onScroll records the last visible and last
 * item indexes so a pull can only start when the end of the list is on screen. The state starts at
 * 0 and a pull only starts in state 3, so callers must call setState(3) first; releasing in state
 * 0 moves to 2 and calls loadListener.execute, and only a later setState call leaves state 2.
 */
package com.lordavex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordavex.activity.R;

public class UpList extends ListView implements AbsListView.OnScrollListener{
	
	/** 列表底部视图 **/
	private LinearLayout footer;
	/** 列表底部视图的箭头用于上下翻转动画 **/
	private ImageView arrowImage;
	/** 列表底部视图的进度条用于加载更多 **/
	private ProgressBar progressBar;
	/** 列表底部视图的文本提示信息 **/
	private TextView tipsText;
	/** 动画对象，向上 **/
	private RotateAnimation rotateUp;
	/** 动画对象，向下 **/
	private RotateAnimation rotateDown;
	/** 列表底部视图高度 **/
	private int footerHeight;
	/** 列表底部视图宽度 **/
	private int footerWidth;
	/** 滚动的第一项索引 **/
	private int firstVisibleItem;
	/** 最后一项的索引 **/
	public int lastItemIndex;
	/** 最后一个可见项的索引 **/
	private int lastVisibleItem;
	/** 是否在加载，防止高频触发 **/
	private boolean loading = false;
	/** 记录屏幕上一点的Y轴坐标 **/
	private int touchStartY;
	/** 标示是否正在滑动 **/
	public boolean pulling;
	/** 是否正在翻转，翻转是指从加载更多状态转变为可以刷新状态 **/
	public boolean flipped;
	/** 列表状态：0松开加载，1上拉中，2加载中，3可上拉，4没有数据，5全部加载完毕 **/
	private int state;
	public Callback loadListener;
	private LayoutInflater inflater;
	// 上下文
	private Context context;

	public UpList(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Inflated with no parent, the footer has no layout params yet, which measureView handles
		// by using FILL_PARENT width and WRAP_CONTENT height.
		footer = (LinearLayout) inflater.inflate(R.layout.listview_foot, null);
		footer.setEnabled(false);
		/** 列表底部视图的箭头用于上下翻转动画 **/
		arrowImage = (ImageView) footer.findViewById(R.id.foot_arrowImageView);
		arrowImage.setMinimumWidth(50);
		arrowImage.setMinimumHeight(50);
		/** 列表底部视图的进度条用于加载更多 **/
		progressBar = (ProgressBar) footer.findViewById(R.id.foot_progressBar);
		/** 列表底部视图的文本提示信息 **/
		tipsText = (TextView) footer.findViewById(R.id.foot_tipsTextView);
		// The footer is measured before it is attached so footerHeight is known for the pull
		// thresholds in onTouchEvent.
		measureView(footer);
		footerHeight = footer.getMeasuredHeight();
		footerWidth = footer.getMeasuredWidth();
		addFooterView(footer);
		setOnScrollListener(this);
		// 动画对象，向上
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		// Both rotations pivot on the arrow's centre over 500 ms, and fillAfter keeps the arrow
		// turned once the animation ends.
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(500);
		rotateUp.setFillAfter(true);
		// 动画对象，向下
		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
				0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(500);
		rotateDown.setFillAfter(true);
	}

	private void checkLoadMore() {
		// Scrolling only redraws the footer in states 3, 4 and 5, and only while loading is set.
		if (state >= 3) {
			if (loading) {
				/** 列表刷新 **/
				updateFooter();
			}
		}
	}
/**
 * updata the listview footer
 * */
	private void updateFooter() {
		switch (state) {
		case 0:// 松开加载
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			try {
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateUp);
			} catch (Exception e) {
			}
			tipsText.setText("松开可以查看更多");
			break;
		case 1:// 反转
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// flipped is set when a pull crosses into state 0, so the arrow rotates back down only
			// when the finger returns from the release-to-load position.
			if (flipped) {
				flipped = false;
				try {
					arrowImage.clearAnimation();
					arrowImage.startAnimation(rotateDown);
				} catch (Exception e) {
				}
				tipsText.setText("上拉可以查看更多");
			} else {
				tipsText.setText("上拉可以查看更多");
			}
			break;
		case 2:// 加载中
			// Resetting the bottom padding undoes the stretch added while pulling, so the footer
			// returns to its measured height.
			footer.setPadding(0, 0, 0, 0);
			footer.invalidate();
			progressBar.setVisibility(View.VISIBLE);
			try {
				arrowImage.clearAnimation();
			} catch (Exception e) {
			}
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新，请稍后...");
			break;
		case 3:// 上拉
			try {
				loading = false;
				footer.setPadding(0, 0, 0, 0);
				footer.invalidate();
				progressBar.setVisibility(View.GONE);
				try {
					arrowImage.clearAnimation();
				} catch (Exception e) {
				}
				arrowImage.setImageResource(R.drawable.rrowup);
				arrowImage.setVisibility(View.VISIBLE);
				tipsText.setText("上拉可以查看更多");
			} catch (Exception e) {
				loading = true;
			}
			break;
		case 4:// 没有数据
			try {
				loading = false;
				footer.setPadding(0, 0, 0, 0);
				footer.invalidate();
				progressBar.setVisibility(View.GONE);
				try {
					arrowImage.clearAnimation();
				} catch (Exception e) {
				}
				arrowImage.setVisibility(View.GONE);
				tipsText.setText("当前没有数据显示");
			} catch (Exception e) {
				loading = true;
			}
			break;
		case 5:// 全部加载完毕
			try {
				loading = false;
				footer.setPadding(0, 0, 0, 0);
				footer.invalidate();
				progressBar.setVisibility(View.GONE);
				try {
					arrowImage.clearAnimation();
				} catch (Exception e) {
				}
				arrowImage.setVisibility(View.GONE);
				tipsText.setText("已经显示全部内容");
			} catch (Exception e) {
				loading = true;
			}
			break;
		}
	}
/**
 * 唤醒加载逻辑
 * */
	private synchronized void notifyLoadMore() {
		// Only state 2 fires the listener, which onTouchEvent reaches by releasing in state 0.
		if (loadListener != null && state == 2) {
			loadListener.execute();
		}
	}
/**
 * list state
 * */
	public final int getState() {
		return state;
	}
	public final void setState(int state) {
		this.state = state;
		updateFooter();
		}
	/** 设置加载更多事件监听器 **/
	public final void setLoadListener(Callback loadListener) {
		this.loadListener = loadListener;
	}
	/** 滚动过程回调方法 **/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The footer counts as an item, so with first 10, 5 visible and 15 in total, both indexes
		// are 14 and the footer is on screen.
		this.lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		this.firstVisibleItem = firstVisibleItem;
		this.lastItemIndex = totalItemCount - 1;
		checkLoadMore();
	}
	/** 滚动状态改变的回调方法 **/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll that stops with the last item visible rechecks the footer.
		if (lastVisibleItem == lastItemIndex && scrollState == SCROLL_STATE_IDLE) {
			checkLoadMore();
		}
	}
	/** 触摸事件 **/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		/** 手指离开屏幕 **/
		case MotionEvent.ACTION_UP:
			// 用户松开
			if (state != 2 && pulling) {
				if (state == 1) {
					setState(3);
				}
				if (state == 0) {
					setState(2);
					notifyLoadMore();
				}
			}
			pulling = false;
			flipped = false;
			break;
		case MotionEvent.ACTION_DOWN:
			/** 手指按屏幕 **/
			if (lastVisibleItem == lastItemIndex && pulling == false && state == 3) {
				touchStartY = (int) event.getY();
				pulling = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			/** 手指在移动过程中 **/
			int touchMoveY = (int) event.getY();
			// If the finger went down before the end was visible, the pull starts on the first
			// move after it is, using that move's Y as the start.
			if (pulling == false && lastVisibleItem == lastItemIndex && state == 3) {
				pulling = true;
				touchStartY = touchMoveY;
			}
			if (state != 2 && pulling) {
				if (state == 0) {
					// The distance touchStartY - touchMoveY is positive for an upward drag; from
					// state 0, 150 or less drops back to 3, and a value between 150 and
					// footerHeight + 150 moves to 1.
					if (touchStartY - touchMoveY < footerHeight + 150 && touchStartY - touchMoveY > 150) {
						setState(1);
					} else if (touchStartY - touchMoveY <= 150) {
						setState(3);
					}
				}
				if (state == 1) {
					// With footerHeight 60, a distance of 70 in state 1 flips to 0 with padding
					// 70, while 40 drops to 3 and the check below at once returns it to 1 with
					// padding 40.
					if (touchStartY - touchMoveY >= footerHeight) {
						flipped = true;
						setState(0);
					} else if (touchStartY - touchMoveY < footerHeight) {
						// 否则判断上拉距离小于本身高度时无刷新操作
						setState(3);
					}
				}
				// 开始上拉
				if (state == 3 && touchStartY - touchMoveY > 0) {
					setState(1);
				}
				if (state == 1) {
					// Bottom padding equal to the drag distance stretches the footer so it follows
					// the finger.
					footer.setPadding(0, 0, 0, touchStartY - touchMoveY);
					footer.invalidate();
				}
				if (state == 0) {
					footer.setPadding(0, 0, 0, touchStartY - touchMoveY);
					footer.invalidate();
				}
			}
			break;
		}
		// The event is always passed on, so the list keeps scrolling normally during a pull.
		return super.onTouchEvent(event);
	}
	/** 计算View的大小 **/
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Width is measured against an unspecified spec of size 0; height is exact when the params
		// give a positive size, otherwise unspecified, so the footer reports its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
