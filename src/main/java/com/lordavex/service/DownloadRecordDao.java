package com.lordavex.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class DownloadRecordDao {
	private ServiceDbHelper dbHelper;

	public DownloadRecordDao(Context context) {
		dbHelper = new ServiceDbHelper(context);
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
