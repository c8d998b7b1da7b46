/*
 * Serializable template describing how to crawl an app: the list-interface template, a URL prefix,
 * a page size, string settings for title, reprint source, publish time, digest, cover and
 * description, the accepted time patterns, and nested AppSpiderModel templates for referenced
 * URLs, image sets and videos. equals, canEqual and hashCode compare every field by value, with
 * timePatterns compared element by element. Two templates built separately with the same settings
 * are therefore equal and hash alike, so they can be matched or used as map keys.
 */
package com.torvarex.spider.model;

import java.io.Serializable;
import java.util.Arrays;

public class AppSpiderTemplate implements Serializable {

	private String flag;//APP标识
	
	/**
	 * Nested templates are compared through AppSpiderModel's own equals and hashCode, so that
	 * class decides whether two templates match on these fields.
	 */
	private AppSpiderModel listUrls;//获取接口模板
	
	private String prefixUrl;//域名前缀
	
	/**
	 * pageSize is a primitive int, so it starts at 0, cannot be null and is compared directly.
	 */
	private int pageSize;
	
	/**
	 *模板文章标题 
	 */
	private String subject;
	/**
	 * 转载源
	 */
	private String reprint;
	/**
	 * 模板文章发表时间
	 */
	private String pubTime;
	/**
	 * 发表时间解析的方式
	 */
	private String[] timePatterns;
	/**
	 * 摘要
	 */
	private String digest;
    /**
     * 首图
     */
    private String cover;

	private String description;
	
	/**
	 * 文章内容引用的相对URL，有两种，组集列表的URL，形如[社保\/(\w+.html)] 和 单个URL，形如["\/news\/xian\/szyw\/201512\/t20151224_20342025.html"]
	 */
	private AppSpiderModel refererUrl;
	

	/**
	 * 图集URL
	 */
	private AppSpiderModel pics;
	

	/**
	 * 视频URL
	 */
	private AppSpiderModel videos;

	public String getFlag() {
		return flag;
	}

	public AppSpiderModel getListUrls() {
		return listUrls;
	}

	public String getPrefixUrl() {
		return prefixUrl;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getSubject() {
		return subject;
	}

	public String getReprint() {
		return reprint;
	}

	public String getPubTime() {
		return pubTime;
	}

	/**
	 * Returns the stored array itself, so a caller that edits its elements changes this template
	 * and its hash.
	 */
	public String[] getTimePatterns() {
		return timePatterns;
	}

	public String getDigest() {
		return digest;
	}

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public AppSpiderModel getRefererUrl() {
		return refererUrl;
	}

	public AppSpiderModel getPics() {
		return pics;
	}

	public AppSpiderModel getVideos() {
		return videos;
	}

	public void setFlag(final String flag) {
		this.flag = flag;
	}

	public void setListUrls(final AppSpiderModel listUrls) {
		this.listUrls = listUrls;
	}

	public void setPrefixUrl(final String prefixUrl) {
		this.prefixUrl = prefixUrl;
	}

	public void setPageSize(final int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSubject(final String subject) {
		this.subject = subject;
	}

	public void setReprint(final String reprint) {
		this.reprint = reprint;
	}

	public void setPubTime(final String pubTime) {
		this.pubTime = pubTime;
	}

	/**
	 * Keeps the caller's array reference instead of copying it; later edits to that array by the
	 * caller show up here.
	 */
	public void setTimePatterns(final String[] timePatterns) {
		this.timePatterns = timePatterns;
	}

	public void setDigest(final String digest) {
		this.digest = digest;
	}

	public void setCover(final String cover) {
		this.cover = cover;
	}

	public void setDescription(final String description) {
		this.description = description;
	}

	public void setRefererUrl(final AppSpiderModel refererUrl) {
		this.refererUrl = refererUrl;
	}

	public void setPics(final AppSpiderModel pics) {
		this.pics = pics;
	}

	public void setVideos(final AppSpiderModel videos) {
		this.videos = videos;
	}

	/**
	 * Returns false for null or any other type, then asks other.canEqual(this), so a subclass that
	 * narrows canEqual never equals a plain instance. After that, each field is compared in
	 * declaration order, a null matching only a null, stopping at the first difference.
	 * timePatterns uses Arrays.deepEquals, so two distinct arrays that each hold one equal pattern
	 * match, while a null array and an empty array do not.
	 */
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof AppSpiderTemplate)) return false;
		final AppSpiderTemplate other = (AppSpiderTemplate) o;
		// Keeps equality symmetric: if a subclass overrides canEqual to require its own type, both
		// a.equals(b) and b.equals(a) come out false.
		if (!other.canEqual(this)) return false;
		final Object this$flag = this.getFlag();
		final Object other$flag = other.getFlag();
		if (this$flag == null ? other$flag != null : !this$flag.equals(other$flag)) return false;
		final Object this$listUrls = this.getListUrls();
		final Object other$listUrls = other.getListUrls();
		if (this$listUrls == null ? other$listUrls != null : !this$listUrls.equals(other$listUrls)) return false;
		final Object this$prefixUrl = this.getPrefixUrl();
		final Object other$prefixUrl = other.getPrefixUrl();
		if (this$prefixUrl == null ? other$prefixUrl != null : !this$prefixUrl.equals(other$prefixUrl)) return false;
		// pageSize is primitive, so it is compared with != and needs no null check.
		if (this.getPageSize() != other.getPageSize()) return false;
		final Object this$subject = this.getSubject();
		final Object other$subject = other.getSubject();
		if (this$subject == null ? other$subject != null : !this$subject.equals(other$subject)) return false;
		final Object this$reprint = this.getReprint();
		final Object other$reprint = other.getReprint();
		if (this$reprint == null ? other$reprint != null : !this$reprint.equals(other$reprint)) return false;
		final Object this$pubTime = this.getPubTime();
		final Object other$pubTime = other.getPubTime();
		if (this$pubTime == null ? other$pubTime != null : !this$pubTime.equals(other$pubTime)) return false;
		// deepEquals compares array contents and treats two null arrays as equal.
		if (!java.util.Arrays.deepEquals(this.getTimePatterns(), other.getTimePatterns())) return false;
		final Object this$digest = this.getDigest();
		final Object other$digest = other.getDigest();
		if (this$digest == null ? other$digest != null : !this$digest.equals(other$digest)) return false;
		final Object this$cover = this.getCover();
		final Object other$cover = other.getCover();
		if (this$cover == null ? other$cover != null : !this$cover.equals(other$cover)) return false;
		final Object this$description = this.getDescription();
		final Object other$description = other.getDescription();
		if (this$description == null ? other$description != null : !this$description.equals(other$description))
			return false;
		final Object this$refererUrl = this.getRefererUrl();
		final Object other$refererUrl = other.getRefererUrl();
		if (this$refererUrl == null ? other$refererUrl != null : !this$refererUrl.equals(other$refererUrl))
			return false;
		final Object this$pics = this.getPics();
		final Object other$pics = other.getPics();
		if (this$pics == null ? other$pics != null : !this$pics.equals(other$pics)) return false;
		final Object this$videos = this.getVideos();
		final Object other$videos = other.getVideos();
		if (this$videos == null ? other$videos != null : !this$videos.equals(other$videos)) return false;
		return true;
	}

	/**
	 * Accepts any AppSpiderTemplate, subclasses included; a subclass that adds fields to equality
	 * overrides this to accept only its own type.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof AppSpiderTemplate;
	}

	/**
	 * Folds the fields in the same order as equals, computing result = result * 59 + fieldHash
	 * from a start of 1 and using 43 for a null field; overflow wraps silently as int arithmetic
	 * does. For example, with flag and listUrls both null, the first step gives 1*59+43 = 102 and
	 * the second gives 102*59+43 = 6061.
	 */
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $flag = this.getFlag();
		result = result * PRIME + ($flag == null ? 43 : $flag.hashCode());
		final Object $listUrls = this.getListUrls();
		result = result * PRIME + ($listUrls == null ? 43 : $listUrls.hashCode());
		final Object $prefixUrl = this.getPrefixUrl();
		result = result * PRIME + ($prefixUrl == null ? 43 : $prefixUrl.hashCode());
		// Here the int value itself serves as the field hash.
		result = result * PRIME + this.getPageSize();
		final Object $subject = this.getSubject();
		result = result * PRIME + ($subject == null ? 43 : $subject.hashCode());
		final Object $reprint = this.getReprint();
		result = result * PRIME + ($reprint == null ? 43 : $reprint.hashCode());
		final Object $pubTime = this.getPubTime();
		result = result * PRIME + ($pubTime == null ? 43 : $pubTime.hashCode());
		// deepHashCode gives 0 for a null array, not 43, and hashes contents, so it agrees with
		// deepEquals.
		result = result * PRIME + java.util.Arrays.deepHashCode(this.getTimePatterns());
		final Object $digest = this.getDigest();
		result = result * PRIME + ($digest == null ? 43 : $digest.hashCode());
		final Object $cover = this.getCover();
		result = result * PRIME + ($cover == null ? 43 : $cover.hashCode());
		final Object $description = this.getDescription();
		result = result * PRIME + ($description == null ? 43 : $description.hashCode());
		final Object $refererUrl = this.getRefererUrl();
		result = result * PRIME + ($refererUrl == null ? 43 : $refererUrl.hashCode());
		final Object $pics = this.getPics();
		result = result * PRIME + ($pics == null ? 43 : $pics.hashCode());
		final Object $videos = this.getVideos();
		result = result * PRIME + ($videos == null ? 43 : $videos.hashCode());
		return result;
	}

	/**
	 * deepToString prints the elements of timePatterns instead of an array identity.
	 */
	public String toString() {
		return "AppSpiderTemplate(flag=" + this.getFlag() + ", listUrls=" + this.getListUrls() + ", prefixUrl=" + this.getPrefixUrl() + ", pageSize=" + this.getPageSize() + ", subject=" + this.getSubject() + ", reprint=" + this.getReprint() + ", pubTime=" + this.getPubTime() + ", timePatterns=" + java.util.Arrays.deepToString(this.getTimePatterns()) + ", digest=" + this.getDigest() + ", cover=" + this.getCover() + ", description=" + this.getDescription() + ", refererUrl=" + this.getRefererUrl() + ", pics=" + this.getPics() + ", videos=" + this.getVideos() + ")";
	}
}
