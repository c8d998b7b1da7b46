/*
 * Serializable carrier of a tenant ID and a list of task IDs for a video scan query, with plain
 * accessors and no validation.
 */
package com.torvarex.spider.vo.utils.foreign;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 视频扫描入参列表
 */
public class VideoScanQueryVo implements Serializable {
	private String tenantId;

	private List<String> taskIdList;

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * Stores the caller's list reference as given.
	 */
	public void setTaskIdList(List<String> taskIdList) {
		this.taskIdList = taskIdList;
	}

	public String getTenantId() {
		return tenantId;
	}

	public List<String> getTaskIdList() {
		return taskIdList;
	}
}
