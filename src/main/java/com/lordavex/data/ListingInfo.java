package com.lordavex.data;

import java.util.List;

/**
 * Details of one game, as GameApi.getGameInfo fills it. Each value is stored through a setter of
 * another name; the getters read them back by meaning.
 */
public final class ListingInfo {

	private String picUrl; // first screenshot
	private String content; // g_desc
	private String fileSize; // g_filesize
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
	private List imageUrls; // maps with "gi_imagepath"

	public String getName() {
		return name;
	}

	public String getApkPath() {
		return apkPath;
	}

	public String getDownloadUrl() {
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

	public String getImageUrl() {
		return iconUrl;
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

	public List getImageUrls() {
		return imageUrls;
	}

	public void setLabel(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setIcon(String content) {
		this.content = content;
	}

	public void setUrl(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setCode(String gameId) {
		this.gameId = gameId;
	}

	public void setTag(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setId(String name) {
		this.name = name;
	}

	public void setSort(String players) {
		this.players = players;
	}

	public void setLevel(String rank) {
		this.rank = rank;
	}

	public void setType(String version) {
		this.version = version;
	}

	public void setSummary(String typeName) {
		this.typeName = typeName;
	}

	public void setCover(String chineseName) {
		this.chineseName = chineseName;
	}

	public void setStartTime(String shareText) {
		this.shareText = shareText;
	}

	public void setUpdateTime(String apkPath) {
		this.apkPath = apkPath;
	}

	public void setEndTime(String packageName) {
		this.packageName = packageName;
	}

	public void setItems(List imageUrls) {
		this.imageUrls = imageUrls;
	}
}
