/*
 * Deletes the per-thread progress rows of one download path from filedownlog through its own
 * DownloadDbHelper. Unlike the same method in DownloadDao, this one is not synchronized.
 */
package com.lordavex.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lordavex.load.DownloadDbHelper;

public final class DownloadRecordDao {
	private DownloadDbHelper dbHelper;

	public DownloadRecordDao(Context context) {
		dbHelper = new DownloadDbHelper(context);
	}
	
	/**
	 * 删除该下载地址的线程下载记录
	 */
	public final void deleteProgress(String downpath){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from filedownlog where downpath=?", new Object[]{downpath});
		db.close();
	}

}
