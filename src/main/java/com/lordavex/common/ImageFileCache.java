/*
 * Lazily created singleton image cache. cacheImage maps a URL to a file under /sdcard/YunYou/pic
 * and downloads it through saveStreamToFile when no fresh copy exists. It then decodes the file at
 * a reduced sample size and returns the file path in every case. saveStreamToFile replaces any old
 * file and deletes a partial one when copying fails.
 */
package com.lordavex.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片缓存
 * 
 */
// lazy load 单例模式
public final class ImageFileCache {

	/**
	 * Created on the first getInstance call and then kept for the process lifetime.
	 */
	private static ImageFileCache instance;
	
	public Map bitmapCache = new HashMap();
	public Map drawableCache = new HashMap();
	public Map urlCache = new HashMap() ;
	/*
	 * 图片缓存时长（毫秒）
	 */
	private long maxAgeMillis = 1800 * 1000;
	
	public static ImageFileCache getInstance() {
		if (instance == null) {
			instance = new ImageFileCache();
		}
		
		return instance;
	}
	
	/**
	 * Copies the stream into the file at exactly this path, replacing any existing file; returns
	 * null for a blank path, a null stream or when creation fails. The stream is left open for the
	 * caller.
	 */
	private static File saveStreamToFile(InputStream inputstream, String path) {
		if(!path.trim().equals("")&&inputstream != null) {
			File f = new File(path);
			OutputStream fileoutputstream = null;
			
			try {
				File dir = f.getParentFile();
				dir.mkdirs();
				
				// createNewFile returns false if the file exists, so an old copy must be deleted
				// first.
				if(f.exists() && f.isFile()) {
					f.delete();
				}
				
				//无法创建文件时返回null
				if(!f.createNewFile()) {
					return null;
				}
				
				// Copies in 4096-byte chunks. Each pass writes only the i bytes actually read, and
				// read returns -1 only at the end of the stream.
				fileoutputstream = new FileOutputStream(f);
				byte abyte[] = new byte[4096];

				int i;
				while((i = inputstream.read(abyte)) != -1) {
					fileoutputstream.write(abyte, 0, i);
				}
				
				fileoutputstream.flush();
				
			} catch (Exception e) {
				e.printStackTrace();
				// 复制中断时删除不完整的文件
				f.delete();
				// Clearing f makes the method return null after a failed copy.
				f = null;
			} finally {
				// When createNewFile fails, fileoutputstream is still null. The
				// NullPointerException from close lands in the second catch, and the earlier
				// return null still stands.
				try {
					fileoutputstream.close();
					
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return f;
		}
		
		return null;
	}
	
	/**
	 * 缓存图片
	 */
	public final String cacheImage(String url) {
		
		String str = "";
		
		try {
			// The file name is the last URL segment, so two URLs ending in the same name share one
			// cached file.
			str = "/sdcard/YunYou/pic/" + url.substring(url.lastIndexOf("/") + 1);
			InputStream inputstream;
			// A cached file is reused only while younger than maxAgeMillis, or at any age when
			// maxAgeMillis is zero or less.
			File f = new File(str);
			
			//已经缓存的图片
			if(f != null && f.isFile() && (maxAgeMillis <= 0 || System.currentTimeMillis() - f.lastModified() <= maxAgeMillis)) {
				
			} else {
				//从网络下载图片并且缓存
				inputstream = new URL(url).openStream();
				// saveStreamToFile leaves the stream open, so it is closed here on both branches.
				f = saveStreamToFile(inputstream, str);
				
				//无法缓存图片
				if(f == null || !(f.exists() && f.canWrite() && f.canRead())) {
					Drawable.createFromStream(inputstream, "src");
					inputstream.close();
					return str;
				} else {
					inputstream.close();
				}
				
			}
				
			//压缩图片
			String path = f.getAbsolutePath();			
			BitmapFactory.Options options = new BitmapFactory.Options();
			// This pass fills only outWidth and outHeight, so the sample size is chosen before any
			// pixels are allocated.
			options.inJustDecodeBounds = true;
			
			//仅读取边界
			BitmapFactory.decodeFile (path, options);
			// Targets about 128x128 pixels. Example: 1024x768 gives 786432/16384 = 48, sqrt ≈
			// 6.93, so the scale is 7. Images at or below 128x128 give 1, or 0 for an unreadable
			// file, and decode at full size.
			int scale = (int) Math.ceil(Math.sqrt((double) options.outWidth * options.outHeight / (128 * 128)));
			options.inSampleSize = scale;
			options.inJustDecodeBounds = false;
			
			/*
			 * 解码bitmap
			 */
			Bitmap bitmap = BitmapFactory.decodeFile(path, options);
			Drawable d = new BitmapDrawable(bitmap);
			
		} catch(Exception e) {
			// Any failure is swallowed, and the caller still gets the path, or "" if it was never
			// built.
			System.gc();
		}
		
		return str;
	}
}
