/*
 * Serializable holder for a community's name, image, tenant, dynamic and comment settings, style,
 * status, audit fields, notice text and background image URL. Every method is a plain setter or
 * getter with no checks, and only styleColour and noticeItem carry constraints, both length limits
 * that a Bean Validation run applies while still treating null as valid.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;

import org.hibernate.validator.constraints.Length;

/**
 * No explicit serialVersionUID is declared, so the JVM derives one from the class structure, and
 * adding or removing a field changes it, which stops previously serialized instances from
 * deserializing.
 */
public class Community implements Serializable {
    /**
     * No field besides styleColour and noticeItem is annotated, so validation passes even with a
     * null id, name or tenantId.
     */
    private java.lang.Long communityId;
    private java.lang.String communityName;
    private java.lang.String communityImageUrl;
    private java.lang.String tenantId;
    private java.lang.Integer dynamicSensitive;
    private java.lang.Integer dynamicReviewType;
    private Integer dynamicCommentType;
    private Integer dynamicCommentReviewType;
    /**
     * styleColour may be null or any string up to 64 characters; a 65-character value fails
     * validation.
     */
    @Length(max = 64)
    private java.lang.String styleColour;
    private java.lang.Long styleId;
    /**
     * status is a boxed Integer with no constraint, so null and negative values both pass.
     */
    private java.lang.Integer status;
    private java.lang.String creater;
    private java.util.Date createTime;
    private java.lang.String updater;
    private java.util.Date updateTime;
    /**
     * noticeItem allows up to 65535 characters, far more than any other string here, and null is
     * valid.
     */
    @Length(max = 65535)
    private String noticeItem;
    private String personalBackgroudImgUrl;

    public void setCommunityId(java.lang.Long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(java.lang.String communityName) {
        this.communityName = communityName;
    }

    public void setCommunityImageUrl(java.lang.String communityImageUrl) {
        this.communityImageUrl = communityImageUrl;
    }

    public void setTenantId(java.lang.String tenantId) {
        this.tenantId = tenantId;
    }

    public void setDynamicSensitive(java.lang.Integer dynamicSensitive) {
        this.dynamicSensitive = dynamicSensitive;
    }

    public void setDynamicReviewType(java.lang.Integer dynamicReviewType) {
        this.dynamicReviewType = dynamicReviewType;
    }

    public void setDynamicCommentType(Integer dynamicCommentType) {
        this.dynamicCommentType = dynamicCommentType;
    }

    public void setDynamicCommentReviewType(Integer dynamicCommentReviewType) {
        this.dynamicCommentReviewType = dynamicCommentReviewType;
    }

    public void setStyleColour(java.lang.String styleColour) {
        this.styleColour = styleColour;
    }

    public void setStyleId(java.lang.Long styleId) {
        this.styleId = styleId;
    }

    public void setStatus(java.lang.Integer status) {
        this.status = status;
    }

    public void setCreater(java.lang.String creater) {
        this.creater = creater;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdater(java.lang.String updater) {
        this.updater = updater;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setNoticeItem(String noticeItem) {
        this.noticeItem = noticeItem;
    }

    public void setPersonalBackgroudImgUrl(String personalBackgroudImgUrl) {
        this.personalBackgroudImgUrl = personalBackgroudImgUrl;
    }

    public java.lang.Long getCommunityId() {
        return communityId;
    }

    public java.lang.String getCommunityName() {
        return communityName;
    }

    public java.lang.String getCommunityImageUrl() {
        return communityImageUrl;
    }

    public java.lang.String getTenantId() {
        return tenantId;
    }

    public java.lang.Integer getDynamicSensitive() {
        return dynamicSensitive;
    }

    public java.lang.Integer getDynamicReviewType() {
        return dynamicReviewType;
    }

    public Integer getDynamicCommentType() {
        return dynamicCommentType;
    }

    public Integer getDynamicCommentReviewType() {
        return dynamicCommentReviewType;
    }

    public java.lang.String getStyleColour() {
        return styleColour;
    }

    public java.lang.Long getStyleId() {
        return styleId;
    }

    public java.lang.Integer getStatus() {
        return status;
    }

    public java.lang.String getCreater() {
        return creater;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public java.lang.String getUpdater() {
        return updater;
    }

    public java.util.Date getUpdateTime() {
        return updateTime;
    }

    public String getNoticeItem() {
        return noticeItem;
    }

    public String getPersonalBackgroudImgUrl() {
        return personalBackgroudImgUrl;
    }
}
