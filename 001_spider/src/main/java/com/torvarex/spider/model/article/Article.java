/*
 * Serializable record of an article's sensitivity and review settings plus tenant and audit
 * fields, with hand-written setters and getters that only store and return. The Bean Validation
 * annotations take effect only when a validator checks an instance; nothing in the setters
 * enforces them.
 */
package com.torvarex.spider.model.article;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

public class Article implements Serializable {

    /**
     * The only field with no constraint, so articleId may be null when an instance is validated.
     */
    private java.lang.Long articleId ;
    @NotNull
    @Max(127)
    private java.lang.Integer acticleSensitive ;
    @NotNull
    @Max(127)
    private java.lang.Integer acticleReview ;
    @NotBlank
    @Length(max = 32)
    private java.lang.String tenantId ;
    @NotNull
    private java.util.Date ceateTime ;
    @Length(max = 32)
    private java.lang.String ceater ;
    @NotNull
    private java.util.Date updateTime ;
    @Length(max = 32)
    private java.lang.String updater ;

    public void setArticleId(java.lang.Long articleId) {
        this.articleId = articleId;
    }
    public void setActicleSensitive(java.lang.Integer acticleSensitive) {
        this.acticleSensitive = acticleSensitive;
    }
    public void setActicleReview(java.lang.Integer acticleReview) {
        this.acticleReview = acticleReview;
    }
    public void setTenantId(java.lang.String tenantId) {
        this.tenantId = tenantId;
    }
    public void setCeateTime(java.util.Date ceateTime) {
        this.ceateTime = ceateTime;
    }
    public void setCeater(java.lang.String ceater) {
        this.ceater = ceater;
    }
    public void setUpdateTime(java.util.Date updateTime) {
        this.updateTime = updateTime;
    }
    public void setUpdater(java.lang.String updater) {
        this.updater = updater;
    }

    public java.lang.Long getArticleId() {
		return articleId;
	}
    public java.lang.Integer getActicleSensitive() {
		return acticleSensitive;
	}
    public java.lang.Integer getActicleReview() {
		return acticleReview;
	}
    public java.lang.String getTenantId() {
		return tenantId;
	}
    public java.util.Date getCeateTime() {
		return ceateTime;
	}
    public java.lang.String getCeater() {
		return ceater;
	}
    public java.util.Date getUpdateTime() {
		return updateTime;
	}
    public java.lang.String getUpdater() {
		return updater;
	}
}
