/*
 * Serializable record of one comment on a dynamic: the dynamic and community it belongs to,
 * author, optional reply target and parent, content, like counter, status, review data and
 * timestamps. Accessors only store and return; the validation annotations apply when a validator
 * checks an instance.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class CommunityDynamicComment implements Serializable {
    /**
     * commentId has no constraint, so it may be null during validation, while dynamicId, userId
     * and communityId must be present.
     */
    private java.lang.Long commentId;
    @NotNull
    private java.lang.Long dynamicId;
    private java.util.Date createTime;
    /**
     * status may be null; when set, any value up to 127 passes, negatives included.
     */
    @Max(127)
    private java.lang.Integer status;
    private java.util.Date updateTime;
    private java.util.Date reviewTime;
    /**
     * reviewUser is limited to 16 characters; a 17-character name fails validation.
     */
    @Length(max = 16)
    private java.lang.String reviewUser;
    @Length(max = 16777215)
    @NotBlank
    private java.lang.String commentContent;
    @NotNull
    private java.lang.Long userId;
    /**
     * pressNumber must be non-null but has no minimum, and it starts null on a new instance.
     */
    @NotNull
    private java.lang.Integer pressNumber;
    /**
     * replyUserId and parentId are optional; null in either passes validation.
     */
    private java.lang.Long replyUserId;
    private java.lang.Long parentId;
    @NotNull
    private java.lang.Long communityId;

    public void setCommentId(java.lang.Long commentId) {
        this.commentId = commentId;
    }

    public void setDynamicId(java.lang.Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public void setStatus(java.lang.Integer status) {
        this.status = status;
    }

    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setReviewTime(java.util.Date reviewTime) {
        this.reviewTime = reviewTime;
    }

    public void setReviewUser(java.lang.String reviewUser) {
        this.reviewUser = reviewUser;
    }

    public void setCommentContent(java.lang.String commentContent) {
        this.commentContent = commentContent;
    }

    public void setUserId(java.lang.Long userId) {
        this.userId = userId;
    }

    public void setPressNumber(java.lang.Integer pressNumber) {
        this.pressNumber = pressNumber;
    }

    public void setReplyUserId(java.lang.Long replyUserId) {
        this.replyUserId = replyUserId;
    }

    public void setParentId(java.lang.Long parentId) {
        this.parentId = parentId;
    }

    public void setCommunityId(java.lang.Long communityId) {
        this.communityId = communityId;
    }

    public java.lang.Long getCommentId() {
        return commentId;
    }

    public java.lang.Long getDynamicId() {
        return dynamicId;
    }

    public java.util.Date getCreateTime() {
        return createTime;
    }

    public java.lang.Integer getStatus() {
        return status;
    }

    public java.util.Date getUpdateTime() {
        return updateTime;
    }

    public java.util.Date getReviewTime() {
        return reviewTime;
    }

    public java.lang.String getReviewUser() {
        return reviewUser;
    }

    public java.lang.String getCommentContent() {
        return commentContent;
    }

    public java.lang.Long getUserId() {
        return userId;
    }

    public java.lang.Integer getPressNumber() {
        return pressNumber;
    }

    public java.lang.Long getReplyUserId() {
        return replyUserId;
    }

    public java.lang.Long getParentId() {
        return parentId;
    }

    public java.lang.Long getCommunityId() {
        return communityId;
    }
}
