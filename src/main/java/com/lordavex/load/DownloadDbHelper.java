/*
 * Opens download.db and creates its two tables on first use; DownloadService writes one
 * downloadlog row per finished file.
 */
package com.lordavex.load;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 下载数据库：downloadlog 已下载的游戏，filedownlog 每条线程已下载的长度
 */
public final class DownloadDbHelper extends SQLiteOpenHelper {

	public DownloadDbHelper(Context context) {
		// Version 1 with an empty onUpgrade: raising the number runs no migration, so the tables
		// keep their present columns.
		super(context, "download.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists downloadlog (id integer primary key autoincrement, filepath varchar(200), version_number varchar(20), apk_name varchar(100), application_name varchar(100), picpath varchar(200), package_name varchar(100))");
		db.execSQL("create table if not exists filedownlog (id integer primary key autoincrement, downpath varchar(200), threadid integer, downlength integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
