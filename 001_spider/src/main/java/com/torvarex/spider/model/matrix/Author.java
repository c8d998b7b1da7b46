/*
 * Holds one author record as a serializable bean: an id, a protocol text, a tenant id, and who
 * created and last updated the record and when. Each setter stores its argument as given and each
 * getter returns it, with no checks. The constraint annotations take effect only when a Bean
 * Validation validator is run on an instance.
 */
package com.torvarex.spider.model.matrix;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class Author implements Serializable {

    
    /**
     * The id has no constraint, so a validated instance may still carry a null id, and the
     * accessors pass it through unchanged.
     */
    private Long authorId;

    
    /**
     * NotBlank rejects null, empty and whitespace-only text, and Length caps the text at 65535
     * characters, so a 70000-character protocol fails validation.
     */
    @NotBlank
    @Length(max=65535)
    private String authorProtocol;

    
    @NotBlank
    @Length(max=32)
    private String tenantId;

    
    /**
     * Both dates are NotNull, so the caller must set the creation time through setCearteTime and
     * the update time before a validator will accept the instance.
     */
    @NotNull
    private Date cearteTime;

    
    @NotBlank
    @Length(max=32)
    private String creater;

    
    @NotNull
    private Date updateTime;

    
    @NotBlank
    @Length(max=32)
    private String updater;
    
    /**
     * 设置
     */
    public void setAuthorId(Long authorId) {
        this.authorId=authorId;
    }
    /**
     * 设置author_protocol
     */
    public void setAuthorProtocol(String authorProtocol) {
        this.authorProtocol=authorProtocol;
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
    public void setCearteTime(Date cearteTime) {
        this.cearteTime=cearteTime;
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
    public void setUpdateTime(Date updateTime) {
        this.updateTime=updateTime;
    }
    /**
     * 设置
     */
    public void setUpdater(String updater) {
        this.updater=updater;
    }

    /**
     * 查询
     */
    public Long getAuthorId() {
        return authorId;
    }

    /**
     * 查询author_protocol
     */
    public String getAuthorProtocol() {
        return authorProtocol;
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
    public Date getCearteTime() {
        return cearteTime;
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
