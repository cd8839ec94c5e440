package com.lordavex.data;

/**
 * A friend: the friend list fills author (current game), category (level), name (head path), id,
 * subtitle (nickname), code (online status), region (prompts) and title (friend status); the
 * friend's profile reuses the other fields. Unset values read as empty strings.
 */
public final class ActivityDetail {

	private String author = "";
	private String category = "";
	private String name = "";
	private String id = "";
	private String subtitle = "";
	private String title = "";
	private String status = "";
	private String linkUrl = "";
	private String content = "";
	private String prize = "";
	private String rules = "";
	private String endDate = "";
	private String startDate = "";
	private String imageUrl = "";
	private String code = "";
	private String region = "";
	private String extra = "";
	private String remark = "";

	public String getAuthor() {
		return author;
	}

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getStatus() {
		return status;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getContent() {
		return content;
	}

	public String getPrize() {
		return prize;
	}

	public String getRules() {
		return rules;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPrize(String prize) {
		this.prize = prize;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
