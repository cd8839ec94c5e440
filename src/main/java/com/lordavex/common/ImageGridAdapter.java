/*
 * Supplies a grid with one cell per drawable resource id in the given array, and each cell shows
 * images[position] in a newly inflated layout.
 */
package com.lordavex.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lordavex.activity.R;

public final class ImageGridAdapter extends BaseAdapter {
	
	private Integer[] images;
	private Context context;
	
	public ImageGridAdapter(Context c, Integer[] i) {
		context = c;
		images = i;
	}
	
	View currentView;
	
	@Override
	public final int getCount() {
		return images.length;
	}

	@Override
	public final Object getItem(int position) {
		return images[position];
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call inflates a new view, and currentView keeps only
		// the most recently built one.
		currentView = View.inflate(context, R.layout.image, null);
		
		ImageView iv = (ImageView)currentView.findViewById(R.id.image);
		iv.setImageResource(images[position]);

		return currentView;
	}
}
