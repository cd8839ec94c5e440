/*
 * Keeps download records in the SQLite database opened by DownloadDbHelper: it lists finished
 * downloads from downloadlog, and it reads, inserts, updates and deletes per-thread byte counts in
 * filedownlog, keyed by download path and thread id. Updates only change rows that already exist,
 * so a caller must insert a path's progress before updating it. Every method is synchronized on
 * the instance and opens and closes its own database handle, so calls from several threads run one
 * at a time.
 */
package com.lordavex.load;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 下载地址数据库操作
 */
public final class DownloadDao {
	private DownloadDbHelper dbHelper;

	public DownloadDao(Context context) {
		dbHelper = new DownloadDbHelper(context);
	}
	
	// 得到列表
	public synchronized List getDownloads(){
		// Builds one DownloadInfo per downloadlog row. The file name comes from the
		// application_name column. The size is the current length of the file at filepath, so a
		// missing file gives "0".
		SQLiteDatabase db=dbHelper.getReadableDatabase();
		Cursor c=db.rawQuery("select filepath , version_number , apk_name , application_name , picpath ,package_name from downloadlog", null);
		List list =new ArrayList();
		while (c.moveToNext()) {
			DownloadInfo downloadInfo=new DownloadInfo();
			downloadInfo.setFileName(c.getString(3));
			downloadInfo.setApkName(c.getString(2));
			downloadInfo.setVersionName(c.getString(1));
			downloadInfo.setPicPath(c.getString(4));
			downloadInfo.setPackageName(c.getString(5));
			File f = new File(c.getString(0));
			downloadInfo.setFileSize(f.length()+"");
			list.add(downloadInfo);
		}
		c.close();
		db.close();
		return list;
	}
	
	/**
	 * 获取每条线程已经下载的文件长度
	 * 
	 * @param downpath
	 */
	public synchronized Map getThreadProgress(String downpath) {
		// Returns a map from thread id to downloaded length for this path. An unknown path gives
		// an empty map. If a thread has duplicate rows, the last row read wins.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select threadid, downlength from filedownlog where downpath=?", new String[] { downpath });
		Map data = new HashMap();
		Log.e("cursor", cursor.toString());
		while (cursor.moveToNext()) {
			data.put(cursor.getInt(0), cursor.getInt(1));
		}
		cursor.close();
		db.close();
		return data;
	}
	/**
	 * 保存每条线程已经下载的文件长度
	 */
	public synchronized void insertProgress(String downpath, Map map) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// All rows go in one transaction, so a failure stores none of them. Existing rows for the
		// path are not removed first, so a second call adds duplicate rows.
		db.beginTransaction();
		try {
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				db.execSQL("insert into filedownlog(downpath, threadid, downlength) values(?,?,?)", new Object[] { downpath, entry.getKey(), entry.getValue() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}
	
	/**
	 * 删除该下载地址的线程下载记录
	 */
	public synchronized void deleteProgress(String downpath){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from filedownlog where downpath=?", new Object[]{downpath});
		db.close();
	}
	
	/**
	 * 实时更新每条线程已经下载的文件长度
	 */
	public synchronized void updateProgress(String downpath, Map map) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
				db.execSQL("update filedownlog set downlength=? where downpath=? and threadid=?", new Object[] {
						entry.getValue(), downpath, entry.getKey() });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		db.close();
	}
	
}
