/*
 * Static stack of open activities shared by the whole app. push adds on top, pop removes a given
 * activity from any position and finishes it, and exitToHome finishes them all from the top down.
 */
package com.lordavex.common;

import android.app.Activity;

import java.util.Stack;

/**
 * The open screens, the newest on top. BaseActivity pushes each screen in onCreate.
 */
public final class ActivityStack {

	private static Stack<Activity> activities = new Stack<Activity>();

	/**
	 * 放入堆栈
	 */
	public static void push(Activity activity) {
		activities.push(activity);
	}

	/**
	 * 获取栈顶下面的页面
	 */
	public static Activity getPrevious() {
		// Needs at least two entries: with one or none, the index is invalid and get throws
		// ArrayIndexOutOfBoundsException.
		return activities.get(activities.size() - 2);
	}

	/**
	 * 移出堆栈并关闭
	 */
	public static void pop(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * 关闭所有页面
	 */
	public static void exitToHome() {
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
	}
}
