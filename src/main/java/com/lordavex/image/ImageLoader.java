/*
 * displayImage answers from ImageCache when it can. Otherwise it puts an AsyncDrawable holding a
 * new LoadImageTask on the view, and that task calls loadBitmap off the main thread. loadBitmap
 * fills DiskCache from the network when the file is missing, then decodes from the file.
 * getBitmapTask finds a view's pending task through its drawable.
 */
package com.lordavex.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a URL's image in an ImageView: from the memory cache when present, otherwise a white
 * placeholder while a LoadImageTask reads it from the disk cache or the network.
 */
public final class ImageLoader {

	final ImageCache imageCache;

	private final DiskCache diskCache;

	public ImageLoader(Context context) {
		imageCache = new ImageCache();
		diskCache = new DiskCache(context);
	}

	public final void displayImage(String url, ImageView imageView) {
		imageCache.scheduleCleanup();
		Bitmap bitmap = imageCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}

		// A view still loading the same URL keeps its task; another URL cancels it.
		LoadImageTask oldTask = getBitmapTask(imageView);
		if (oldTask != null) {
			// url must not be null, or this comparison throws.
			if (url.equals(oldTask.url)) {
				return;
			}
			oldTask.cancel(true);
		}
		LoadImageTask task = new LoadImageTask(this, imageView);
		// The drawable carries the task, so a later displayImage on this view finds it through
		// getBitmapTask.
		imageView.setImageDrawable(new AsyncDrawable(task));
		task.execute(new String[] { url });
	}

	/**
	 * Runs on the task's worker thread; null when the image cannot be had.
	 */
	final Bitmap loadBitmap(String url) {
		File file = diskCache.getFile(url);
		try {
			// Only a missing file triggers a download; an existing file is decoded as it is, so a
			// cached image is never fetched again here.
			if (!file.exists()) {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(10 * 1000);
				InputStream is = conn.getInputStream();
				diskCache.save(url, is);
				is.close();
				conn.disconnect();
			}
			InputStream is = new ForceSkipInputStream(new FileInputStream(file));
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	static LoadImageTask getBitmapTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				return ((AsyncDrawable) drawable).getTask();
			}
		}
		return null;
	}

}
