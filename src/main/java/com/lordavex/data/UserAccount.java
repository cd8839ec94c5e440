/*
 * Mutable holder for one game row: GameListLoader fills it through setters and the list reads it
 * back. Fields have no defaults and stay null until set. version is kept as text and becomes a
 * number only when getVersionCode is called; state can be set but this class does not read it
 * back.
 */
package com.lordavex.data;

/**
 * A game row of the home lists, as GameListLoader fills it.
 */
public final class UserAccount {

	private String typeName;
	private String name;
	private String rank;
	private String apkPath;
	private String fileName;
	private String gameId;
	private String version;
	private String packageName;
	private String imagePath;
	private String fileSize;
	private String state;

	public String getTypeName() {
		return typeName;
	}

	public String getName() {
		return name;
	}

	public String getRank() {
		return rank;
	}

	public String getApkPath() {
		return apkPath;
	}

	public String getFileName() {
		return fileName;
	}

	public String getGameId() {
		return gameId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public void setApkPath(String apkPath) {
		this.apkPath = apkPath;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * The version as a number, for PackageHelper.getInstallStatus.
	 */
	public int getVersionCode() {
		// Integer.parseInt throws NumberFormatException when version is null, empty or not a whole
		// number; for example "12" gives 12 but "1.2" throws, and callers get no fallback value.
		return Integer.parseInt(version);
	}
}
