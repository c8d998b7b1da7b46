/*
 * Carries a community member's profile: account and login fields, display details, activity
 * counters, tenant and community scope, status, time stamps and a list of attribute rows. Each
 * field is reached only through a matching setter and getter that store or return it as given, so
 * the object holds no rules of its own. Constraints apply only when a Bean Validation validator is
 * run on it. Then tenantId must be non-blank and at most 32 characters, communityId and status
 * must be non-null, and status must not exceed 127.
 */
package com.torvarex.spider.model.community;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * The attributes list links this class to CommunityUserAttribute, and both carry userId and
 * communityId, but nothing here checks that the attribute rows share this user's values.
 */
public class CommunityUser implements Serializable {

    /**
     * 用户ID（用户唯一标识码）
     */
    private Long userId;
    /**
     * 用户账号
     */
    private String userAccount;
    /**
     * 业务系统ID
     */
    private String businessId;
    /**
     * 用户密码
     */
    private String password;
    /**
     * 用户名称
     */
    @Length(max = 64)
    private String userName;
    /**
     * 用户昵称
     */
    @Length(max = 64)
    private String userNickName;
    /**
     * 用户头像
     */
    @Length(max = 256)
    private String userImage;

    /**
     * 动态数量
     */
    private Integer dynamicNumber;
    /**
     * 阅读量
     */
    private Integer readNumber;
    /**
     * 粉丝量
     */
    private Integer fansNumber;
    /**
     * 关注量
     */
    private Integer attentionNumber;
    /**
     * 文章数
     */
    private Integer articleNumber;
    /**
     * 手机号
     */
    @Length(max = 32)
    private String mobile;
    /**
     * 个人主页背景图
     */
    @Length(max = 256)
    private String backgroundImageUrl;
    /**
     * 租户ID
     */
    @NotBlank
    @Length(max = 32)
    private String tenantId;
    /**
     * 圈子Id
     */
    @NotNull
    private Long communityId;
    /**
     * 用户状态集合
     */
    @NotNull
    @Max(127)
    private Integer status;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 更新时间
     */
    private Date updateTime;
    /**
     * 封号期限
     */
    private Date disableDeadlineTime;
    /**
     * 是否是推荐用户
     */
    private Integer recommendedStatus;

    /**
     * 用户类型
     */
    private Integer userType;

    /**
     * 属性明细
     */
    private List<CommunityUserAttribute> attributes;

    /**
     * 用户描述
     */
    private String description;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * This and the other four counters set below are independent Integer fields with no lower
     * bound or null check. A caller reading them must handle null, and negative values are
     * accepted.
     */
    public void setDynamicNumber(Integer dynamicNumber) {
        this.dynamicNumber = dynamicNumber;
    }

    public void setReadNumber(Integer readNumber) {
        this.readNumber = readNumber;
    }

    public void setFansNumber(Integer fansNumber) {
        this.fansNumber = fansNumber;
    }

    public void setAttentionNumber(Integer attentionNumber) {
        this.attentionNumber = attentionNumber;
    }

    public void setArticleNumber(Integer articleNumber) {
        this.articleNumber = articleNumber;
    }

    /**
     * The mobile number is limited to 32 characters when validated, and its format is not checked.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    /**
     * When validated, status must be non-null and at most 127: 127 passes and 128 fails. Since
     * there is no lower bound, -1 passes as well.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Stored as given: this class neither compares the deadline with the current time nor ties it
     * to status.
     */
    public void setDisableDeadlineTime(Date disableDeadlineTime) {
        this.disableDeadlineTime = disableDeadlineTime;
    }

    public void setRecommendedStatus(Integer recommendedStatus) {
        this.recommendedStatus = recommendedStatus;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public void setAttributes(List<CommunityUserAttribute> attributes) {
        this.attributes = attributes;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getBusinessId() {
        return businessId;
    }

    /**
     * Returns the password exactly as stored, since this class applies no hashing or masking.
     */
    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserImage() {
        return userImage;
    }

    public Integer getDynamicNumber() {
        return dynamicNumber;
    }

    public Integer getReadNumber() {
        return readNumber;
    }

    public Integer getFansNumber() {
        return fansNumber;
    }

    public Integer getAttentionNumber() {
        return attentionNumber;
    }

    public Integer getArticleNumber() {
        return articleNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public String getTenantId() {
        return tenantId;
    }

    public Long getCommunityId() {
        return communityId;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public Date getDisableDeadlineTime() {
        return disableDeadlineTime;
    }

    public Integer getRecommendedStatus() {
        return recommendedStatus;
    }

    public Integer getUserType() {
        return userType;
    }

    /**
     * Returns the same list held in the field, so callers changing it change this user's
     * attributes.
     */
    public List<CommunityUserAttribute> getAttributes() {
        return attributes;
    }

    public String getDescription() {
        return description;
    }
}
