/*
 * Mutable holder for the user's profile: UserInfoLoader calls the setters and the 我的资料 screen
 * calls the getters. Every field starts as "", but a setter stores what it gets, null included.
 * Values such as moneyNumber are kept as strings, with no parsing or range check.
 */
package com.lordavex.data;

/**
 * The profile shown on the 我的资料 screen, filled by UserInfoLoader. Unset values read as
 * empty strings.
 */
public final class OrderInfo {

	private String headPath = "";
	private String address = "";
	private String userId = "";
	private String sex = "";
	private String nickname = "";
	private String qqNumber = "";
	private String phoneNumber = "";
	/**
	 * The balance stays as text; nothing here parses it, so a value that is not a number is kept
	 * as it came.
	 */
	private String moneyNumber = "";
	private String email = "";
	private String weibo = "";
	private String birthday = "";
	/**
	 * constellation, age, totalIntegral, integral and lotteryValue have setters only; this class
	 * gives no way to read them back.
	 */
	private String constellation = "";
	private String age = "";
	private String totalIntegral = "";
	private String integral = "";
	private String lotteryValue = "";

	public String getHeadPath() {
		return headPath;
	}

	public String getAddress() {
		return address;
	}

	public String getUserId() {
		return userId;
	}

	public String getSex() {
		return sex;
	}

	public String getNickname() {
		return nickname;
	}

	public String getQqNumber() {
		return qqNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getMoneyNumber() {
		return moneyNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getWeibo() {
		return weibo;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setHeadPath(String headPath) {
		this.headPath = headPath;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setQqNumber(String qqNumber) {
		this.qqNumber = qqNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setMoneyNumber(String moneyNumber) {
		this.moneyNumber = moneyNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setTotalIntegral(String totalIntegral) {
		this.totalIntegral = totalIntegral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public void setLotteryValue(String lotteryValue) {
		this.lotteryValue = lotteryValue;
	}
}
