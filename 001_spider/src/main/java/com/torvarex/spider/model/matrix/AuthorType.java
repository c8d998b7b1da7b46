/*
 * Describes a kind of author, linked through authorId to an Author record and scoped by tenant and
 * community. It holds a name, description, catalog, authentication material, article type, icon
 * URL and three integer audit settings. It is a plain serializable bean whose setters and getters
 * store and return values without conversion. Only authorTypeName and authorId are required under
 * Bean Validation; every other field may be null, several string fields carry only length caps,
 * and all of these rules apply only when a validator is run.
 */
package com.torvarex.spider.model.matrix;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class AuthorType implements Serializable {

    
    private Long authorTypeId;

    
    /**
     * The name must be non-blank and at most 32 characters, so a 33-character name fails
     * validation.
     */
    @NotBlank
    @Length(max=32)
    private String authorTypeName;

    
    /**
     * description, catalog and authMaterial each allow up to 1024 characters and may be null or
     * empty.
     */
    @Length(max=1024)
    private String description;

    
    @Length(max=1024)
    private String catalog;

    
    @Length(max=1024)
    private String authMaterial;

    
    /**
     * articleType is a single string capped at 256 characters, and this class gives it no internal
     * format.
     */
    @Length(max=256)
    private String articleType;

    
    /**
     * This is the required link to the owning Author's id; NotNull rejects null but does not check
     * that an Author with this id exists.
     */
    @NotNull
    private Long authorId;

    
    @Length(max=32)
    private String creater;

    
    private Date createTime;

    
    @Length(max=32)
    private String updater;

    
    private Date updateTime;

    
    /**
     * authType has no constraint, so any string, or null, is accepted.
     */
    private String authType;

    
    /**
     * dynamicAttribute is a free-form extension string with no length or content check, and any
     * reading of its contents happens outside this class.
     */
    private String dynamicAttribute;//开放成扩展字段

    
    /**
     * Unlike in Author, tenantId and communityId carry no constraints here and may be null.
     */
    private String tenantId;

    
    private Long communityId;

    
    private String authorIconUrl;

    
    /**
     * dynamicAudit, articleAudit and liveAudit are nullable Integers with no range limit, and
     * unboxing a null one to int throws a NullPointerException, so callers must check for null
     * first.
     */
    private Integer dynamicAudit;

    
    private Integer articleAudit;

    
    private Integer liveAudit;
    
    /**
     * 设置
     */
    public void setAuthorTypeId(Long authorTypeId) {
        this.authorTypeId=authorTypeId;
    }
    /**
     * 设置author_type_name
     */
    public void setAuthorTypeName(String authorTypeName) {
        this.authorTypeName=authorTypeName;
    }
    /**
     * 设置description
     */
    public void setDescription(String description) {
        this.description=description;
    }
    /**
     * 设置catalog
     */
    public void setCatalog(String catalog) {
        this.catalog=catalog;
    }
    /**
     * 设置auth_material
     */
    public void setAuthMaterial(String authMaterial) {
        this.authMaterial=authMaterial;
    }
    /**
     * 设置文章类型
     */
    public void setArticleType(String articleType) {
        this.articleType=articleType;
    }
    /**
     * 设置外键
     */
    public void setAuthorId(Long authorId) {
        this.authorId=authorId;
    }
    /**
     * 设置
     */
    public void setCreater(String creater) {
        this.creater=creater;
    }
    /**
     * 设置
     */
    public void setCreateTime(Date createTime) {
        this.createTime=createTime;
    }
    /**
     * 设置
     */
    public void setUpdater(String updater) {
        this.updater=updater;
    }
    /**
     * 设置
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime=updateTime;
    }
    /**
     * 设置
     */
    public void setAuthType(String authType) {
        this.authType=authType;
    }
    /**
     * 动态属性，开放成扩展字段
     */
    public void setDynamicAttribute(String dynamicAttribute) {
        this.dynamicAttribute=dynamicAttribute;
    }
    /**
     * 设置
     */
    public void setTenantId(String tenantId) {
        this.tenantId=tenantId;
    }
    /**
     * 设置
     */
    public void setCommunityId(Long communityId) {
        this.communityId=communityId;
    }
    /**
     * 设置头像
     */
    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl=authorIconUrl;
    }
    /**
     * 设置dynamic_audit
     */
    public void setDynamicAudit(Integer dynamicAudit) {
        this.dynamicAudit=dynamicAudit;
    }
    /**
     * 设置article_audit
     */
    public void setArticleAudit(Integer articleAudit) {
        this.articleAudit=articleAudit;
    }
    /**
     * 设置live_audit
     */
    public void setLiveAudit(Integer liveAudit) {
        this.liveAudit=liveAudit;
    }

    /**
     * 查询
     */
    public Long getAuthorTypeId() {
        return authorTypeId;
    }

    /**
     * 查询author_type_name
     */
    public String getAuthorTypeName() {
        return authorTypeName;
    }

    /**
     * 查询description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 查询catalog
     */
    public String getCatalog() {
        return catalog;
    }

    /**
     * 查询auth_material
     */
    public String getAuthMaterial() {
        return authMaterial;
    }

    /**
     * 查询文章类型
     */
    public String getArticleType() {
        return articleType;
    }

    /**
     * 查询外键
     */
    public Long getAuthorId() {
        return authorId;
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
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 查询
     */
    public String getUpdater() {
        return updater;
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
    public String getAuthType() {
        return authType;
    }

    /**
     * 查询动态属性，开放成扩展字段
     */
    public String getDynamicAttribute() {
        return dynamicAttribute;
    }

    /**
     * 查询
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * 查询
     */
    public Long getCommunityId() {
        return communityId;
    }

    /**
     * 查询头像
     */
    public String getAuthorIconUrl() {
        return authorIconUrl;
    }

    /**
     * 查询dynamic_audit
     */
    public Integer getDynamicAudit() {
        return dynamicAudit;
    }

    /**
     * 查询article_audit
     */
    public Integer getArticleAudit() {
        return articleAudit;
    }

    /**
     * 查询live_audit
     */
    public Integer getLiveAudit() {
        return liveAudit;
    }

}
