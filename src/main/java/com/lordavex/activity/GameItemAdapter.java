/*
 * Adapter listing TestActivity's items, one row per entry, with row ids equal to positions.
 * getView only inflates the gameitem layout or reuses a recycled view, binding no item data, so
 * every row looks the same.
 */
package com.lordavex.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

final class GameItemAdapter extends BaseAdapter {
	final TestActivity activity;

	GameItemAdapter(TestActivity testactivity) {
		super();
		activity = testactivity;
	}

	public int getCount() {
		return activity.items.size();
	}

	public Object getItem(int i) {
		return activity.items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = View.inflate(activity, R.layout.gameitem, null);
		}

		return view;
	}
}
