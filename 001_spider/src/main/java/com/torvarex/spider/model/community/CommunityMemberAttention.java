/*
 * Records that one user follows another: attentionUserId is the following user and
 * attentionedUserId the user being followed, with the time the record was made. All state goes
 * through plain setters and getters. When validated, both user IDs and the creation time must be
 * non-null, while attentionId carries no constraint and may be null.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

public class CommunityMemberAttention implements Serializable {

    /**
     * 用户关注id
     */
    private Long attentionId;
    /**
     * 用户ID（关联用户表的userId）
     */
    @NotNull
    private Long attentionUserId;
    /**
     * 被关注用户ID(关联mcloud_community_user表的userId)
     */
    @NotNull
    private Long attentionedUserId;
    /**
     * 记录配置产生时间
     */
    @NotNull
    private Date createTime;

    public void setAttentionId(Long attentionId) {
        this.attentionId = attentionId;
    }

    public void setAttentionUserId(Long attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    /**
     * Nothing stops this from equalling attentionUserId, because the two IDs are stored
     * independently.
     */
    public void setAttentionedUserId(Long attentionedUserId) {
        this.attentionedUserId = attentionedUserId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getAttentionId() {
        return attentionId;
    }

    public Long getAttentionUserId() {
        return attentionUserId;
    }

    public Long getAttentionedUserId() {
        return attentionedUserId;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
