/*
 * Mutable holder for one game's details: GameApi.getGameInfo calls the setters and screens call
 * the getters. No field has a default, so each getter returns null until its setter runs.
 */
package com.lordavex.data;

import java.util.List;

/**
 * Details of one game, as GameApi.getGameInfo fills it.
 */
public final class ListingInfo {

	private String picUrl; // first screenshot
	private String content; // g_desc
	private String fileSize; // g_filesize
	/**
	 * gameId, players, version and chineseName can be set, but this class has no getter for them.
	 */
	private String gameId; // g_id
	private String iconUrl; // g_imagePath
	private String name; // g_name
	private String players; // g_players
	private String rank; // g_star
	private String version; // g_version
	private String typeName; // game_type_desc
	private String chineseName; // g_gamename
	private String shareText; // sharingContent
	private String apkPath; // g_packagepath
	private String packageName; // package_name
	/**
	 * A raw List, so the compiler checks nothing about its elements and each reader must cast them
	 * itself.
	 */
	private List imageUrls; // maps with "gi_imagepath"

	public String getName() {
		return name;
	}

	public String getApkPath() {
		return apkPath;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getRank() {
		return rank;
	}

	public String getFileSize() {
		return fileSize;
	}

	public String getContent() {
		return content;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getShareText() {
		return shareText;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it changes this object
	 * too.
	 */
	public List getImageUrls() {
		return imageUrls;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayers(String players) {
		this.players = players;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public void setShareText(String shareText) {
		this.shareText = shareText;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Keeps the caller's list by reference, so later changes made by the caller show up here.
	 */
	public void setImageUrls(List imageUrls) {
		this.imageUrls = imageUrls;
	}
}
