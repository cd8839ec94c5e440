/*
 * Mutable holder for one friend's fields: setters fill it and getters read it, and it does no
 * parsing or checking of its own. Every field starts as an empty string, so a getter returns ""
 * until its setter runs. A setter stores whatever it is given, though, so passing null puts null
 * in place of that default. Nothing is synchronized, so one thread should finish filling it before
 * others read it.
 */
package com.lordavex.data;

/**
 * A friend: the friend list fills the current game name, level, head path, id, nickname, online
 * status, prompts and friend status; the friend's profile fills the others. Unset values read as
 * empty strings.
 */
public final class ActivityDetail {

	/**
	 * The default is an empty string rather than null, so a value the reply never set can still be
	 * shown or compared without a null check.
	 */
	private String gameName = "";
	private String level = "";
	private String headPath = "";
	private String id = "";
	private String nickname = "";
	private String friendStatus = "";
	private String address = "";
	private String birthday = "";
	private String constellation = "";
	private String email = "";
	private String weibo = "";
	private String phone = "";
	private String qq = "";
	private String gender = "";
	/**
	 * onlineStatus, prompts, extra and remark have setters but no getters here, so this class
	 * gives no way to read them back.
	 */
	private String onlineStatus = "";
	private String prompts = "";
	private String extra = "";
	private String remark = "";

	public String getGameName() {
		return gameName;
	}

	public String getLevel() {
		return level;
	}

	public String getHeadPath() {
		return headPath;
	}

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getFriendStatus() {
		return friendStatus;
	}

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getConstellation() {
		return constellation;
	}

	public String getEmail() {
		return email;
	}

	public String getWeibo() {
		return weibo;
	}

	public String getPhone() {
		return phone;
	}

	public String getQq() {
		return qq;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * Setters do no trimming or checking; each value is kept exactly as passed.
	 */
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setFriendStatus(String friendStatus) {
		this.friendStatus = friendStatus;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	public void setPrompts(String prompts) {
		this.prompts = prompts;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
