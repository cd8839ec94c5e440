/*
 * Two-level bitmap cache keyed by URL: up to 15 recent bitmaps are held strongly in an
 * access-ordered LruBitmapMap, and evicted ones move into a static map of soft references shared
 * by every instance. Access to the LRU map locks on it, while the soft map relies on
 * ConcurrentHashMap.
 */
package com.lordavex.image;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ImageCache {
	
	static final ConcurrentHashMap softCache = new ConcurrentHashMap(7);
	
	final HashMap lruCache;
	
	private final Handler handler;
	
	private final Runnable cleanupTask;
	
	public ImageCache() {
		// 强引用LRU缓存，溢出的位图转入软引用缓存
		lruCache = new LruBitmapMap(this);
		
		handler = new Handler();

		cleanupTask = new CleanupTask(this);
	}
	
	/**
	 * 根据URL获取对应的位图文件
	 * */
	public final Bitmap get(String imageUrl) {	
		synchronized (lruCache) {
			Bitmap bitmap = (Bitmap) lruCache.get(imageUrl);

			if (bitmap != null) {
				lruCache.remove(imageUrl);
				lruCache.put(imageUrl, bitmap);
				
				return bitmap;
			}
		}
		
		//如果强引用缓存中没有该文件，从软引用缓存中获取对应文件
		SoftReference bitmapRef = (SoftReference) softCache.get(imageUrl);
		if (bitmapRef != null) {
			Bitmap bitmap = (Bitmap) bitmapRef.get();
			if (bitmap != null) {
				return bitmap;
			} else {
				// A reference the collector has cleared is dropped so the map does not keep dead
				// entries.
				softCache.remove(imageUrl);
			}
		}

		return null;
	}
	
	//10秒后清理缓存
	public final void scheduleCleanup() {	
		// Removing the pending task first makes repeated calls restart the 10-second delay instead
		// of queuing several clears, which run on the thread that created the cache.
		handler.removeCallbacks(cleanupTask);
		handler.postDelayed(cleanupTask, 10 * 1000);
	}
	
	
	public final void put(String imageUrl, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (lruCache) {
				lruCache.put(imageUrl, bitmap);
			}
		}
	}

	
}
