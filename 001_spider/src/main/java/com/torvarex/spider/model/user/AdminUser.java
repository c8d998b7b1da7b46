/*
 * Plain holder for an admin user's uid, user name, community id and tenant id, with one setter and
 * one getter per field. It has no validation annotations and no defaults, and unlike the other
 * models shown it does not implement Serializable.
 */
package com.torvarex.spider.model.user;

public class AdminUser{

	private String uid;
	private String userName;
	private Long communityId;
	private String tenantId;
	/**
	 * 设置uid
	 */
	public void setUid(String uid){
		this.uid = uid;
	}
	/**
	 * 设置user_name
	 */
	public void setUserName(String userName){
		this.userName = userName;
	}
	/**
	 * 设置community_id
	 */
	public void setCommunityId(Long communityId){
		this.communityId = communityId;
	}
	/**
	 * 设置tenant_id
	 */
	public void setTenantId(String tenantId){
		this.tenantId = tenantId;
	}

	/**
	 * 查询uid
	 */
	public String getUid(){
		return uid;
	}

	/**
	 * 查询user_name
	 */
	public String getUserName(){
		return userName;
	}

	/**
	 * 查询community_id
	 */
	public Long getCommunityId(){
		return communityId;
	}

	/**
	 * 查询tenant_id
	 */
	public String getTenantId(){
		return tenantId;
	}

}
