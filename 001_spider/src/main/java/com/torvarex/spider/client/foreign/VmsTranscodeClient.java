/*
 * Calls the utils service for video transcoding. One call requests a transcode for a VideoStorage
 * record, and the other forwards a transcode callback.
 */
package com.torvarex.spider.client.foreign;

import com.alibaba.fastjson.JSONObject;
import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.utils.storage.VideoStorage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface VmsTranscodeClient {

	@RequestMapping(value = "utils/vms/ftp/transcode", method = RequestMethod.POST)
    ResultDTO<String> ftpTranscodeByClient(@RequestBody VideoStorage videoStorage);

	/**
	 * The callback body is passed as a free-form fastjson JSONObject, and the reply carries a
	 * VideoStorage.
	 */
	@RequestMapping(value = "utils/vms/transcode/callback", method = RequestMethod.POST)
	ResultDTO<VideoStorage> callback(@RequestBody JSONObject jsonObject);

}
