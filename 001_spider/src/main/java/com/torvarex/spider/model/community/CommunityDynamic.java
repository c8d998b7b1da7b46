/*
 * Serializable record of one community dynamic: owner, tenant, community and plate ids, content,
 * counters, type and status codes, review data, timestamps and extension fields. Methods only
 * store and return values; the Bean Validation annotations define what a valid instance is, and
 * they are checked only when a validator runs on it.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class CommunityDynamic implements Serializable {

    private java.lang.Long dynamicId;
    @NotNull
    private java.lang.Long userId;
    /**
     * tenantId must be non-blank and at most 64 characters, twice the 32 allowed in Article.
     */
    @Length(max = 64)
    @NotBlank
    private java.lang.String tenantId;
    @NotNull
    private java.lang.Long communityId;
    @Length(max = 16777215)
    @NotBlank
    private java.lang.String dynamicContent;
    @Max(127)
    private java.lang.Integer status;
    @NotNull
    private java.lang.Long plateId;
    /**
     * The three counters must be non-null but have no minimum, so a negative count still
     * validates; a new instance leaves them null, so each must be set before validation passes.
     */
    @NotNull
    private java.lang.Integer readNumber;
    @NotNull
    private java.lang.Integer pressNumber;
    @NotNull
    private java.lang.Integer commentNumber;
    /**
     * weight, statusCode, dynamicType and mediaType each need a non-null value of at most 127,
     * e.g. 127 passes and 128 fails.
     */
    @NotNull
    @Max(127)
    private java.lang.Integer weight;
    @NotNull
    @Max(127)
    private java.lang.Integer statusCode;
    @NotNull
    @Max(127)
    private java.lang.Integer dynamicType;
    @NotNull
    @Max(127)
    private java.lang.Integer mediaType;
    /**
     * reviewUser and reviewTime are optional; reviewUser may hold up to 32 characters, against 16
     * for the same field in CommunityDynamicComment.
     */
    @Length(max = 32)
    private java.lang.String reviewUser;
    private java.util.Date reviewTime;
    /**
     * createTime and updateTime are both required, so validation fails until both dates are set.
     */
    @NotNull
    private java.util.Date createTime;
    @NotNull
    private java.util.Date updateTime;
    /**
     * contentSourceId is optional and capped at 32 characters.
     */
    @Length(max = 32)
    private java.lang.String contentSourceId;
    // 动态扩展信息
    private java.lang.String dynamicAttribute;

    // 业务 ID
    private java.lang.String bussnissId;
    // 业务类型
    private java.lang.Integer bussnissType;
    /**
     * childCommunity, like the extension and business fields above it, has no constraint and may
     * be null.
     */
    private java.lang.String childCommunity;

    /**
     * Setters assign without checks, so a value over 127 or blank content is caught only if
     * validation runs afterwards.
     */
    public void setDynamicId(java.lang.Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setUserId(java.lang.Long userId) {
        this.userId = userId;
    }

    public void setTenantId(java.lang.String tenantId) {
        this.tenantId = tenantId;
    }

    public void setCommunityId(java.lang.Long communityId) {
        this.communityId = communityId;
    }

    public void setDynamicContent(java.lang.String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public void setStatus(java.lang.Integer status) {
        this.status = status;
    }

    public void setPlateId(java.lang.Long plateId) {
        this.plateId = plateId;
    }

    public void setReadNumber(java.lang.Integer readNumber) {
        this.readNumber = readNumber;
    }

    public void setPressNumber(java.lang.Integer pressNumber) {
        this.pressNumber = pressNumber;
    }

    public void setCommentNumber(java.lang.Integer commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setWeight(java.lang.Integer weight) {
        this.weight = weight;
    }

    public void setStatusCode(java.lang.Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setDynamicType(java.lang.Integer dynamicType) {
        this.dynamicType = dynamicType;
    }

    public void setMediaType(java.lang.Integer mediaType) {
        this.mediaType = mediaType;
    }

    public void setReviewUser(java.lang.String reviewUser) {
        this.reviewUser = reviewUser;
    }

    public void setReviewTime(java.util.Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setContentSourceId(java.lang.String contentSourceId) {
        this.contentSourceId = contentSourceId;
    }

    public void setDynamicAttribute(java.lang.String dynamicAttribute) {
        this.dynamicAttribute = dynamicAttribute;
    }

    public void setBussnissId(java.lang.String bussnissId) {
        this.bussnissId = bussnissId;
    }

    public void setBussnissType(java.lang.Integer bussnissType) {
        this.bussnissType = bussnissType;
    }

    public void setChildCommunity(java.lang.String childCommunity) {
        this.childCommunity = childCommunity;
    }

    public java.lang.Long getDynamicId() {
        return dynamicId;
    }

    public java.lang.Long getUserId() {
        return userId;
    }

    public java.lang.String getTenantId() {
        return tenantId;
    }

    public java.lang.Long getCommunityId() {
        return communityId;
    }

    public java.lang.String getDynamicContent() {
        return dynamicContent;
    }

    public java.lang.Integer getStatus() {
        return status;
    }

    public java.lang.Long getPlateId() {
        return plateId;
    }

    public java.lang.Integer getReadNumber() {
        return readNumber;
    }

    public java.lang.Integer getPressNumber() {
        return pressNumber;
    }

    public java.lang.Integer getCommentNumber() {
        return commentNumber;
    }

    public java.lang.Integer getWeight() {
        return weight;
    }

    public java.lang.Integer getStatusCode() {
        return statusCode;
    }

    public java.lang.Integer getDynamicType() {
        return dynamicType;
    }

    public java.lang.Integer getMediaType() {
        return mediaType;
    }

    public java.lang.String getReviewUser() {
        return reviewUser;
    }

    public java.util.Date getReviewTime() {
        return reviewTime;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public java.util.Date getUpdateTime() {
        return updateTime;
    }

    public java.lang.String getContentSourceId() {
        return contentSourceId;
    }

    public java.lang.String getDynamicAttribute() {
        return dynamicAttribute;
    }

    public java.lang.String getBussnissId() {
        return bussnissId;
    }

    public java.lang.Integer getBussnissType() {
        return bussnissType;
    }

    public java.lang.String getChildCommunity() {
        return childCommunity;
    }
}
