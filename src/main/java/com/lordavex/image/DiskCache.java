package com.lordavex.image;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Maps each URL to a file named by the URL's hash code in one cache directory, on external storage
 * when it is mounted and the app cache directory otherwise.
 */
public class DiskCache {
	
	private static final String TAG = DiskCache.class.getSimpleName();
	
	private File cacheDir;
	
	/**
	 * Creates the cacheDir in possible location.
	 */
	public DiskCache(Context context) {
		// First, search for the external storage
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory(), "ltcImageCache");
		} else {
			cacheDir = context.getCacheDir();
		}
		// mkdir creates only the last path segment, and its result is not checked.
		if (!cacheDir.exists()){
			cacheDir.mkdir();
		}
	}
	
	/**
	 * Copy the content of the input stream into the output stream.
	 */
	private static void copyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		
		// A read or write exception ends the copy and goes to the caller.
		byte[] bytes = new byte[buffer_size];
		while(true) {
			int count = is.read(bytes, 0, buffer_size);
			if(count == -1) {
				break;
			}
			os.write(bytes, 0, count);
		}
	}
	
	/**
	 * Get a file in the cache.
	 */
	public final File getFile(String url) {
		// Two URLs with the same hashCode share one file, so a later save overwrites the earlier
		// one.
		String filename = String.valueOf(url.hashCode());
		File file = new File(cacheDir, filename);
		
		return file;
	}
	
	/**
	 * Save the content of the stream to the cache.
	 */
	public final void save(String url, InputStream is) {
		OutputStream os = null;
		try {
			// Opening the stream truncates any existing file for this URL.
			os = new FileOutputStream(getFile(url));
			copyStream(is, os);
		} catch (IOException e) {
			e.printStackTrace();
			// 不完整的文件不留在缓存中
			getFile(url).delete();
		} finally {
			// os is null only when the file could not be opened.
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
}
