/*
 * Fetches configuration values for a list of config codes from the utils service in one POST.
 */
package com.torvarex.spider.client.config;

import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.dto.utils.config.ConfigQueryDTO;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface CommunityConfigClient {

	/**
	 * The query DTO is the request body, and the reply is a string-to-string map.
	 */
	@RequestMapping(value = "/utils/config/rpc/findByConfigCodeList", method = RequestMethod.POST)
	ResultDTO<Map<String,String>> findByConfigCodeListFeign(@RequestBody ConfigQueryDTO params);

}
