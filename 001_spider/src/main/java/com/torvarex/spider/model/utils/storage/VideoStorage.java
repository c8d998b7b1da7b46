/*
 * Stores metadata for one video: title, duration, original and preview video URLs, a poster URL,
 * tenant and community scope, status, links to a business id and a content source id, the creating
 * user, a remark and timestamps. It is a serializable bean with one setter and one getter per
 * field, which store and return values unchanged. Its only rules are Bean Validation annotations,
 * which apply when a validator is run.
 */
package com.torvarex.spider.model.utils.storage;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.Max;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.NotBlank;

/**
 * Validation requires tenantId, communityId, status and createUserId; title, remark and the three
 * URLs have length caps but are optional.
 */
public class VideoStorage implements Serializable {

	/**
	 * ID
	 */
	private Long videoId;
	/**
	 * 视频题目
	 */
	@Length(max=128)
	private String title;
	/**
	 * 视频时长
	 */
	private Long durationTime;
	/**
	 * 视频原
	 */
	@Length(max=256)
	private String oriainalVideoUrl;
	/**
	 * 视频预
	 */
	@Length(max=256)
	private String viewVideoUrl;
	/**
	 * 封面图片链接
	 */
	@Length(max=256)
	private String posterUrl;
	/**
	 * 租户ID
	 */
	@NotBlank
	@Length(max=32)
	private String tenantId;
	/**
	 * 社区ID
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
	 * 关联业务ID
	 */
	private Long businessId;
	/**
	 * 关联发布最新状态ID
	 */
	@Length(max=32)
	private String contentSourceId;
	/**
	 * 创建人
	 */
	@NotNull
	private Long createUserId;
	/**
	 * 备注
	 */
	@Length(max=256)
	private String remark;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 更新时间
	 */
	private Date updateTime;

	/**
	 * 设置ID
	 */
	public void setVideoId(Long videoId){
		this.videoId = videoId;
	}
	/**
	 * 设置视频题目
	 */
	public void setTitle(String title){
		this.title = title;
	}
	/**
	 * 设置视频时长
	 */
	public void setDurationTime(Long durationTime){
		// durationTime is a nullable Long, and this class sets no unit or range for it, so zero or
		// negative durations are stored as given.
		this.durationTime = durationTime;
	}
	/**
	 * 设置视频原图链接
	 */
	public void setOriainalVideoUrl(String oriainalVideoUrl){
		// Bean-style tools see this property as oriainalVideoUrl, the name taken from its setter
		// and getter.
		this.oriainalVideoUrl = oriainalVideoUrl;
	}
	/**
	 * 设置视频预览图链接
	 */
	public void setViewVideoUrl(String viewVideoUrl){
		this.viewVideoUrl = viewVideoUrl;
	}
	/**
	 * 设置封面图片链接
	 */
	public void setPosterUrl(String posterUrl){
		this.posterUrl = posterUrl;
	}
	/**
	 * 设置租户ID
	 */
	public void setTenantId(String tenantId){
		this.tenantId = tenantId;
	}
	/**
	 * 设置社区ID
	 */
	public void setCommunityId(Long communityId){
		this.communityId = communityId;
	}
	/**
	 * 设置状态
	 */
	public void setStatus(Integer status){
		// status is bounded only from above at 127, so a value of 128 fails validation while
		// negative values pass.
		this.status = status;
	}
	/**
	 * 设置关联业务ID
	 */
	public void setBusinessId(Long businessId){
		this.businessId = businessId;
	}
	/**
	 * 设置关联发布最新状态ID
	 */
	public void setContentSourceId(String contentSourceId){
		// contentSourceId is a string of up to 32 characters, whereas businessId is a Long, so the
		// two links have different types.
		this.contentSourceId = contentSourceId;
	}
	/**
	 * 设置创建人
	 */
	public void setCreateUserId(Long createUserId){
		// createUserId is a required Long, unlike the String creater field used by Author and
		// Dictionary.
		this.createUserId = createUserId;
	}
	/**
	 * 设置备注
	 */
	public void setRemark(String remark){
		this.remark = remark;
	}
	/**
	 * 设置创建时间
	 */
	public void setCreateTime(Date createTime){
		this.createTime = createTime;
	}
	/**
	 * 设置更新时间
	 */
	public void setUpdateTime(Date updateTime){
		this.updateTime = updateTime;
	}

	/**
	 * 查询ID
	 */
	public Long getVideoId(){
		return videoId;
	}

	/**
	 * 查询视频题目
	 */
	public String getTitle(){
		return title;
	}

	/**
	 * 查询视频时长
	 */
	public Long getDurationTime(){
		return durationTime;
	}

	/**
	 * 查询视频原图链接
	 */
	public String getOriainalVideoUrl(){
		return oriainalVideoUrl;
	}

	/**
	 * 查询视频预览图链接
	 */
	public String getViewVideoUrl(){
		return viewVideoUrl;
	}

	/**
	 * 查询封面图片链接
	 */
	public String getPosterUrl(){
		return posterUrl;
	}

	/**
	 * 查询租户ID
	 */
	public String getTenantId(){
		return tenantId;
	}

	/**
	 * 查询社区ID
	 */
	public Long getCommunityId(){
		return communityId;
	}

	/**
	 * 查询状态
	 */
	public Integer getStatus(){
		return status;
	}

	/**
	 * 查询关联业务ID
	 */
	public Long getBusinessId(){
		return businessId;
	}

	/**
	 * 查询关联发布最新状态ID
	 */
	public String getContentSourceId(){
		return contentSourceId;
	}

	/**
	 * 查询创建人
	 */
	public Long getCreateUserId(){
		return createUserId;
	}

	/**
	 * 查询备注
	 */
	public String getRemark(){
		return remark;
	}

	/**
	 * 查询创建时间
	 */
	public Date getCreateTime(){
		return createTime;
	}

	/**
	 * 查询更新时间
	 */
	public Date getUpdateTime(){
		return updateTime;
	}

}
