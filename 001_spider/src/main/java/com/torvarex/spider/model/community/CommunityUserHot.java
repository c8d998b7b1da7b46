/*
 * Holds a user's popularity score for a tenant, identified by nickname and account rather than a
 * numeric user ID, plus a creation time. The class has no required fields. Only length limits of
 * 64 characters on nickname, account and tenant apply when validated, and every value, including
 * hotCount, may be null.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;
import java.util.Date;

import org.hibernate.validator.constraints.Length;

public class CommunityUserHot implements Serializable {

    /**
     * 用户热度表主键
     */
    private Long userHotId;
    /**
     * 用户昵称
     */
    @Length(max = 64)
    private String userNickName;
    /**
     * 用户账号
     */
    @Length(max = 64)
    private String userAccount;
    /**
     * 租户ID
     */
    @Length(max = 64)
    private String tenantId;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 热度值
     */
    private Long hotCount;

    public void setUserHotId(Long userHotId) {
        this.userHotId = userHotId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * hotCount is a Long with no bound, so zero, negative and null values are all stored as given.
     */
    public void setHotCount(Long hotCount) {
        this.hotCount = hotCount;
    }

    public Long getUserHotId() {
        return userHotId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Long getHotCount() {
        return hotCount;
    }
}
