/*
 * Records a user's file entry: a title, the fileId of the stored file, tenant and community scope,
 * a status, the creating user and timestamps, plus a FileStorage object. fileId and fileStorage
 * are set through separate setters, so setting one leaves the other unchanged, and nothing here
 * keeps the FileStorage object in step with fileId. Constraints are checked only when a validator
 * runs.
 */
package com.torvarex.spider.model.utils.storage;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Validation requires tenantId, communityId, status and createUserId; title, fileId, both
 * timestamps and fileStorage may all be null.
 */
public class UserFileStorage implements Serializable {

	/**
	 * id
	 */
	private Long userFileId;
	/**
	 * 标题
	 */
	@Length(max=128)
	private String title;
	/**
	 * 文件id，关联t_file_storage
	 */
	private Long fileId;
	/**
	 * 租户id
	 */
	@NotBlank
	@Length(max=32)
	private String tenantId;
	/**
	 * 社区id
	 */
	@NotNull
	private Long communityId;
	/**
	 * 状态
	 */
	@NotNull
	@Max(127)
	private Integer status;
	/**
	 * 创建人id
	 */
	@NotNull
	private Long createUserId;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 更新时间
	 */
	private Date updateTime;
	/**
	 * 最新关联的文件
	 */
	private FileStorage fileStorage;

	/**
	 * 设置
	 */
	public void setUserFileId(Long userFileId){
		this.userFileId = userFileId;
	}
	/**
	 * 设置
	 */
	public void setTitle(String title){
		this.title = title;
	}
	/**
	 * 设置
	 */
	public void setFileId(Long fileId){
		this.fileId = fileId;
	}
	/**
	 * 设置
	 */
	public void setTenantId(String tenantId){
		this.tenantId = tenantId;
	}
	/**
	 * 设置
	 */
	public void setCommunityId(Long communityId){
		this.communityId = communityId;
	}
	/**
	 * 设置
	 */
	public void setStatus(Integer status){
		// status must be non-null and at most 127; Max sets no lower bound, so negative values
		// pass.
		this.status = status;
	}
	/**
	 * 设置
	 */
	public void setCreateUserId(Long createUserId){
		this.createUserId = createUserId;
	}
	/**
	 * 设置
	 */
	public void setCreateTime(Date createTime){
		this.createTime = createTime;
	}
	/**
	 * 设置
	 */
	public void setUpdateTime(Date updateTime){
		this.updateTime = updateTime;
	}
	/**
	 * 设置
	 */
	public void setFileStorage(FileStorage fileStorage){
		// The setter stores the reference it is given, so later changes made to that FileStorage
		// object show through getFileStorage.
		this.fileStorage = fileStorage;
	}

	/**
	 * 查询
	 */
	public Long getUserFileId(){
		return userFileId;
	}

	/**
	 * 查询
	 */
	public String getTitle(){
		return title;
	}

	/**
	 * 查询
	 */
	public Long getFileId(){
		return fileId;
	}

	/**
	 * 查询
	 */
	public String getTenantId(){
		return tenantId;
	}

	/**
	 * 查询
	 */
	public Long getCommunityId(){
		return communityId;
	}

	/**
	 * 查询
	 */
	public Integer getStatus(){
		return status;
	}

	/**
	 * 查询
	 */
	public Long getCreateUserId(){
		return createUserId;
	}

	/**
	 * 查询
	 */
	public Date getCreateTime(){
		return createTime;
	}

	/**
	 * 查询
	 */
	public Date getUpdateTime(){
		return updateTime;
	}

	/**
	 * 查询
	 */
	public FileStorage getFileStorage(){
		return fileStorage;
	}

}
