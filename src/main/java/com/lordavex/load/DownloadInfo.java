/*
 * Plain holder for one game or download entry, filled by setters and read by getters with no
 * checks. The service builds these from the server game list and keys its maps by id; the DAO
 * builds them from the download log. Size is held twice, as text in fileSize and as a number in
 * fileLength, and each is set on its own.
 */
package com.lordavex.load;

import android.graphics.drawable.Drawable;

public final class DownloadInfo {

	// 软件ID
	private String id;
	// 软件名称
	private String apkName;
	// 软件名称
	private String fileName;
	// 版本号
	private String versionName;
	// 文件大小
	private String fileSize;
	// 软件图片路径
	private String picPath;
	// 下载地址
	private String downloadPath;
	// 任务状态
	private String state;
	// 描述
	private String description;
	// 加载后的图标
	private Drawable icon;
	// 软件用户图片
	private Drawable thumbnail;
	// 当前进度
	private int progress;

	/**
	 * Numeric length, kept apart from the text fileSize; nothing in this class keeps the two in
	 * step.
	 */
	private long fileLength;

	private int versionCode;
	
	/**
	 * Starts false and becomes true only through markDownloaded; nothing resets it.
	 */
	private boolean downloaded = false;
	
	private String packageName;
	

	public final long getFileLength() {
		return fileLength;
	}

	public final void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public final void setFileLength(long fileLength) {
		this.fileLength = fileLength;
	}

	public final void setThumbnail(Drawable thumbnail) {
		this.thumbnail = thumbnail;
	}

	public final void setId(String id) {
		this.id = id;
	}

	public final Drawable getThumbnail() {
		return thumbnail;
	}

	public final void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final Drawable getIcon() {
		return icon;
	}

	public final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public final String getId() {
		return id;
	}

	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * There is no setter for progress here, so this returns its default of 0.
	 */
	public final int getProgress() {
		return progress;
	}

	public final void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * There is no setter for description here, so this returns null.
	 */
	public final String getDescription() {
		return description;
	}

	public final void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public final void setApkName(String apkName) {
		this.apkName = apkName;
	}

	public final boolean isDownloaded() {
		return downloaded;
	}

	public final void markDownloaded() {
		this.downloaded = true;
	}

	public final void setDownloadPath(String downloadPath) {
		this.downloadPath = downloadPath;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final void setState(String state) {
		this.state = state;
	}

	public final int getVersionCode() {
		return versionCode;
	}

	public final String getFileName() {
		return fileName;
	}

	public final String getPackageName() {
		return packageName;
	}

	public final String getFileSize() {
		return fileSize;
	}

	public final String getPicPath() {
		return picPath;
	}

	public final String getApkName() {
		return apkName;
	}

	public final String getDownloadPath() {
		return downloadPath;
	}

	public final String getState() {
		return state;
	}

}
