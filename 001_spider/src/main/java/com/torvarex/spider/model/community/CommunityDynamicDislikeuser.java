/*
 * Holds one record of a user marking another user's dynamic as disliked, linking the dynamic, the
 * affected user, the disliking user and a tenant. Fields are set and read only through plain
 * setters and getters that perform no checks. The constraint annotations take effect only when a
 * Bean Validation validator is run on the object. In that case the three user and dynamic IDs and
 * the creation time must be non-null, and the tenant must be non-blank and at most 32 characters,
 * while disLikeId carries no constraint and may stay null.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class CommunityDynamicDislikeuser implements Serializable {

    /**
     * 不喜欢用户动态ID
     */
    private Long disLikeId;

    /**
     * 关联用户动态表的动态ID
     */
    @NotNull
    private Long dynamicId;

    /**
     * 受动态影响的用户ID(关联mcloud_community_user表的userId)
     */
    @NotNull
    private Long userId;

    /**
     * 不认可动态的用户ID(关联mcloud_community_user表的userId)
     */
    @NotNull
    private Long disLikeUserId;

    /**
     * 租户ID
     */
    @NotBlank
    @Length(max = 32)
    private String tenantId;

    /**
     * 记录创建时间
     */
    @NotNull
    private Date createTime;

    public void setDisLikeId(Long disLikeId) {
        this.disLikeId = disLikeId;
    }

    public void setDynamicId(Long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setDisLikeUserId(Long disLikeUserId) {
        this.disLikeUserId = disLikeUserId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * Stores the given Date reference itself, so changing that Date afterwards also changes this
     * record's creation time.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getDisLikeId() {
        return disLikeId;
    }

    public Long getDynamicId() {
        return dynamicId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getDisLikeUserId() {
        return disLikeUserId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
