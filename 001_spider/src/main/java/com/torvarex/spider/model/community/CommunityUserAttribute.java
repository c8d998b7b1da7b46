/*
 * Holds one code-value attribute of a community user within one community, with a description and
 * audit fields for who created and last updated it and when. State is kept in plain fields reached
 * through setters and getters that neither convert nor check values. Under Bean Validation, userId
 * and communityId must be non-null. The code, description, value, creator and updater are limited
 * to 64, 256, 256, 32 and 32 characters, and null strings are accepted.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class CommunityUserAttribute implements Serializable {

    /**
     * 属性id
     */
    private Long userAttributeId;
    /**
     * 用户ID（关联用户表的userId）
     */
    @NotNull
    private Long userId;
    /**
     * 圈子ID
     */
    @NotNull
    private Long communityId;
    /**
     * 属性编码
     */
    @Length(max = 64)
    private String attributeCode;
    /**
     * 属性描述
     */
    @Length(max = 256)
    private String attributeDesc;
    /**
     * 属性值
     */
    @Length(max = 256)
    private String attributeValue;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 创建人
     */
    @Length(max = 32)
    private String creater;
    /**
     * 记录更新时间
     */
    private Date updateTime;
    /**
     * 更新人
     */
    @Length(max = 32)
    private String updater;

    public void setUserAttributeId(Long userAttributeId) {
        this.userAttributeId = userAttributeId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    /**
     * The class does not prevent two rows with the same attribute code for one user.
     */
    public void setAttributeCode(String attributeCode) {
        this.attributeCode = attributeCode;
    }

    public void setAttributeDesc(String attributeDesc) {
        this.attributeDesc = attributeDesc;
    }

    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * Creation and update times are independent: nothing requires updateTime to be at or after
     * createTime, and both may be null.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * creater and updater are plain strings with a 32-character limit under validation, unrelated
     * in type to the Long userId.
     */
    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public Long getUserAttributeId() {
        return userAttributeId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public String getAttributeCode() {
        return attributeCode;
    }

    public String getAttributeDesc() {
        return attributeDesc;
    }

    public String getAttributeValue() {
        return attributeValue;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getCreater() {
        return creater;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUpdater() {
        return updater;
    }
}
