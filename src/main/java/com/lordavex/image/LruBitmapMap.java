/*
 * Access-ordered map keeping at most 15 entries; each insert beyond that evicts the least recently
 * used entry into ImageCache's soft-reference map instead of dropping it.
 */
package com.lordavex.image;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruBitmapMap extends LinkedHashMap {

	final ImageCache owner;

	LruBitmapMap(ImageCache imageCache) {
		super(7, 0.75F, true);
		this.owner = imageCache;
	}

	@Override
	protected final boolean removeEldestEntry(Map.Entry eldest) {
		boolean shouldRemove = size() > 15;

		if (shouldRemove) {
			ImageCache.softCache.put(eldest.getKey(), new SoftReference(
					eldest.getValue()));
		}

		return shouldRemove;
	}

}
