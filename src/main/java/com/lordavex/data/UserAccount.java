package com.lordavex.data;

/**
 * A game row of the home lists. GameListLoader fills it: province is the type, userId the name,
 * birthday the star level, gender the APK path, avatarUrl the file name, email the game id, token
 * the version, city the package name, phone the icon and nickname the file size.
 */
public final class UserAccount {

	private String province;
	private String userId;
	private String birthday;
	private String gender;
	private String avatarUrl;
	private String email;
	private String token;
	private String city;
	private String phone;
	private String nickname;
	private String sessionId;

	public String getProvince() {
		return province;
	}

	public String getUserId() {
		return userId;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getGender() {
		return gender;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getEmail() {
		return email;
	}

	public String getCity() {
		return city;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * The version as a number, for PackageHelper.getInstallStatus.
	 */
	public int getLevel() {
		return Integer.parseInt(token);
	}
}
