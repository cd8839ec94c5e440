/*
 * Empties the owner's LRU map under its lock, then the shared soft-reference map.
 */
package com.lordavex.image;

final class CleanupTask implements Runnable {
	final ImageCache owner;

	CleanupTask(ImageCache imageCache) {
		owner = imageCache;
	}

	@Override
	public final void run() {
		synchronized (owner.lruCache) {
			owner.lruCache.clear();
		}
		ImageCache.softCache.clear();
	}
}
