/*
 * Mutable holder for one message: MessageManager sets the fields and the list reads them through
 * getters. No field has a default, so each getter returns null until its value is set. status can
 * be set but has no getter.
 */
package com.lordavex.data;

/**
 * A message of the message list, as MessageManager fills it.
 */
public final class ShareInfo {

	/**
	 * Ids and dates are kept as the reply's strings, so comparisons on them are text comparisons.
	 */
	private String messageId; // M_ID
	private String date; // M_DATETIME
	private String status; // M_STATUS
	private String content; // M_TEXT
	private String type; // M_TYPE
	private String picPath; // U_HEADPATH
	private String senderId; // U_ID
	private String senderName; // U_NAME

	public String getMessageId() {
		return messageId;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}
}
