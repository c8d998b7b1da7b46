/*
 * Carries one site record for an author: a name, logo and background image references, tenant and
 * community ids, and creation and update stamps. Each setter and getter copies its field as is, so
 * the only rules are the constraint annotations, which are checked only when a validator is run on
 * the instance. Unlike the creation fields, updateTime and updater have no constraints and may
 * stay null.
 */
package com.torvarex.spider.model.matrix;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class AuthorSite implements Serializable {

    private Long authorSiteId;

    @NotBlank
    @Length(max = 255)
    private String siteName;

    /**
     * The logo is optional because it has no NotBlank, so null or empty passes and only a length
     * over 255 fails, whereas siteBackImage must be non-blank.
     */
    @Length(max = 255)
    private String siteLogo;

    @NotBlank
    @Length(max = 255)
    private String siteBackImage;

    /**
     * Tenant ids here may be up to 64 characters, wider than the 32 allowed by Author and
     * Dictionary, so a 40-character id validates here but not there.
     */
    @NotBlank
    @Length(max = 64)
    private String tenantId;

    /**
     * communityId must be non-null, but any Long value passes, including zero and negatives.
     */
    @NotNull
    private Long communityId;

    @NotNull
    private Date createTime;

    /**
     * creater has only a length cap, so null passes validation even though createTime is required.
     */
    @Length(max = 32)
    private String creater;


    private Date updateTime;


    private String updater;

    /**
     * 设置
     */
    public void setAuthorSiteId(Long authorSiteId) {
        this.authorSiteId = authorSiteId;
    }

    /**
     * 设置
     */
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * 设置
     */
    public void setSiteLogo(String siteLogo) {
        this.siteLogo = siteLogo;
    }

    /**
     * 设置
     */
    public void setSiteBackImage(String siteBackImage) {
        this.siteBackImage = siteBackImage;
    }

    /**
     * 设置
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * 设置 社区id
     */
    public void setCommunityId(Long communityId) {
        this.communityId = communityId;
    }

    /**
     * 设置
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置
     */
    public void setCreater(String creater) {
        this.creater = creater;
    }

    /**
     * 设置
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 设置
     */
    public void setUpdater(String updater) {
        this.updater = updater;
    }

    /**
     * 查询
     */
    public Long getAuthorSiteId() {
        return authorSiteId;
    }

    /**
     * 查询
     */
    public String getSiteName() {
        return siteName;
    }

    /**
     * 查询
     */
    public String getSiteLogo() {
        return siteLogo;
    }

    /**
     * 查询
     */
    public String getSiteBackImage() {
        return siteBackImage;
    }

    /**
     * 查询
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * 查询  社区id
     */
    public Long getCommunityId() {
        return communityId;
    }

    /**
     * 查询
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 查询
     */
    public String getCreater() {
        return creater;
    }

    /**
     * 查询
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 查询
     */
    public String getUpdater() {
        return updater;
    }

}
