/*
 * Adapter for the screenshot gallery that also fetches the images. The constructor starts run on a
 * new thread, which fills activity.galleryBitmaps and bitmapLoaded by list index, while getView
 * reads the same array on the UI thread, so a row has no bitmap until its slot is filled.
 */
package com.lordavex.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * 游戏截图画廊：在后台依次下载 "gi_imagepath" 的截图到 galleryBitmaps，每张下载完发送 3
 */
final class GalleryAdapter extends BaseAdapter implements Runnable {
	final YouxijianjieActivity activity;
	private final Context context;
	private final List images;

	GalleryAdapter(YouxijianjieActivity youxijianjieactivity, Context context1, List list) {
		activity = youxijianjieactivity;
		context = context1;
		images = list;
		// The thread starts before the constructor returns, so galleryBitmaps and bitmapLoaded
		// must already be at least as long as the list.
		new Thread(this).start();
	}

	public final void run() {
		for (int i = 0; i < images.size(); i++) {
			try {
				InputStream inputstream = new URL((String) ((Map) images.get(i)).get("gi_imagepath")).openStream();
				activity.galleryBitmaps[i] = BitmapFactory.decodeStream(inputstream);
				inputstream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even after a failed download, so bitmapLoaded marks an attempt, not a decoded
			// image.
			activity.bitmapLoaded[i] = true;
			activity.detailHandler.sendEmptyMessage(3);
		}
	}

	public final int getCount() {
		return images.size();
	}

	public final Object getItem(int position) {
		return images.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageview = new ImageView(context);
		// GameDetailHandler selects position 1 even when there is one screenshot: that shows the last
		imageview.setImageBitmap(activity.galleryBitmaps[Math.min(position, images.size() - 1)]);
		return imageview;
	}
}
