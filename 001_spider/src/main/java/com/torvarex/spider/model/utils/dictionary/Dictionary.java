/*
 * Represents one dictionary entry that pairs a code with a value, optionally owned by a tenant and
 * optionally nested under a parent entry through parentId. Setters and getters move values in and
 * out unchanged. The annotations set what a validator accepts: a non-blank code of up to 32
 * characters and a non-blank value of up to 128, with both audit timestamps and both audit users
 * required. tenantId has only a length cap, so an entry with a null tenant passes validation.
 */
package com.torvarex.spider.model.utils.dictionary;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Entries form a tree only through their parentId values; nothing here checks that a parent exists
 * or that a chain ends, so a parentId equal to the entry's own dictionaryId is accepted.
 */
public class Dictionary implements Serializable {

    /**
     * id 例如，1-n
     */
    private Long dictionaryId;

    /**
     * 租户id
     */
    @Length(max = 32)
    private String tenantId;

    /**
     * 字典代码
     */
    @NotBlank
    @Length(max = 32)
    private String dictionaryCode;

    /**
     * 字典描述
     */
    @NotBlank
    @Length(max = 128)
    private String dictionaryValue;

    /**
     * 创建时间
     */
    @NotNull
    private Date createTime;

    /**
     * 创建人
     */
    @NotBlank
    @Length(max = 32)
    private String creater;

    /**
     * 更新时间
     */
    @NotNull
    private Date updateTime;

    /**
     * 更新人
     */
    @NotBlank
    @Length(max = 32)
    private String updater;

    /**
     * 父id
     */
    private Long parentId;

    /**
     * 设置id 例如，1-n
     */
    public void setDictionaryId(Long dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    /**
     * 设置租户id
     */
    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * 设置字典代码
     */
    public void setDictionaryCode(String dictionaryCode) {
        this.dictionaryCode = dictionaryCode;
    }

    /**
     * 设置字典描述
     */
    public void setDictionaryValue(String dictionaryValue) {
        // The setter stores any value it is given; a value that is blank or longer than 128
        // characters fails only when the instance is later validated.
        this.dictionaryValue = dictionaryValue;
    }

    /**
     * 设置创建时间
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * 设置创建人
     */
    public void setCreater(String creater) {
        this.creater = creater;
    }

    /**
     * 设置更新时间
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 设置更新人
     */
    public void setUpdater(String updater) {
        this.updater = updater;
    }

    /**
     * 设置父id
     */
    public void setParentId(Long parentId) {
        // A null parentId is allowed and leaves the entry without a parent.
        this.parentId = parentId;
    }

    /**
     * 查询id 例如，1-n
     */
    public Long getDictionaryId() {
        return dictionaryId;
    }

    /**
     * 查询租户id
     */
    public String getTenantId() {
        return tenantId;
    }

    /**
     * 查询字典代码
     */
    public String getDictionaryCode() {
        return dictionaryCode;
    }

    /**
     * 查询字典描述
     */
    public String getDictionaryValue() {
        return dictionaryValue;
    }

    /**
     * 查询创建时间
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 查询创建人
     */
    public String getCreater() {
        return creater;
    }

    /**
     * 查询更新时间
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * 查询更新人
     */
    public String getUpdater() {
        return updater;
    }

    /**
     * 查询父id
     */
    public Long getParentId() {
        return parentId;
    }

}
