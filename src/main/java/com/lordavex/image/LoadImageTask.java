/*
 * AsyncTask that loads a bitmap for a URL off the main thread through ImageLoader.loadBitmap, then
 * stores it in the loader's cache and shows it only if the ImageView still maps to this task. A
 * cancelled task stores nothing, since put ignores null.
 */
package com.lordavex.image;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class LoadImageTask extends AsyncTask {

	private WeakReference imageViewRef;
	final ImageLoader loader;
	String url;

	public LoadImageTask(ImageLoader imageLoader, ImageView imageView) {
		super();
		loader = imageLoader;
		imageViewRef = new WeakReference(imageView);
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		url = ((String[]) params)[0];
		
		return loader.loadBitmap(url);
	}

	@Override
	protected final void onPostExecute(Object _bitmap) {
		Bitmap bitmap = (Bitmap) _bitmap;

		if (isCancelled()) {
			bitmap = null;
		}

		loader.imageCache.put(url, bitmap);

		if (imageViewRef != null) {
			ImageView imageView = (ImageView) imageViewRef.get();

			if (this == ImageLoader.getBitmapTask(imageView)) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}

}
