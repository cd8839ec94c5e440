package com.lordavex.data;

/**
 * A message of the message list. MessageManager stores each value through a setter of another
 * name; the getters read them back by meaning.
 */
public final class ShareInfo {

	private String messageId; // M_ID
	private String date; // M_DATETIME
	private String status; // M_STATUS
	private String text; // M_TEXT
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
		return text;
	}

	public String getType() {
		return type;
	}

	public String getMessageType() {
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

	public void setTitle(String messageId) {
		this.messageId = messageId;
	}

	public void setLinkUrl(String date) {
		this.date = date;
	}

	public void setShareCount(String status) {
		this.status = status;
	}

	public void setImageUrl(String text) {
		this.text = text;
	}

	public void setContent(String type) {
		this.type = type;
	}

	public void setLikeCount(String picPath) {
		this.picPath = picPath;
	}

	public void setCreateTime(String senderId) {
		this.senderId = senderId;
	}

	public void setCommentCount(String senderName) {
		this.senderName = senderName;
	}
}
