/*
 * Declares RPC calls to the community service named by community.server. Spring Cloud OpenFeign
 * turns each method into an HTTP request against that service. The calls read, save, update and
 * page community records, and create article dynamics.
 */
package com.torvarex.spider.client.community;

import com.torvarex.spider.base.PageRequest;
import com.torvarex.spider.base.PageResult;
import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.community.Community;
import com.torvarex.spider.model.community.CommunityDynamicCreateVO;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${community.server}")
public interface CommunityClient {

	@RequestMapping(value = "community/rpc/get/{tenantId}", method = RequestMethod.GET)
	ResultDTO<Community> getByTenantId(@PathVariable(value = "tenantId") String tenantId);

	/**
	 * The parameter has no annotation, so OpenFeign encodes the Community as the POST request
	 * body.
	 */
	@RequestMapping(value = "community/rpc/save", method = RequestMethod.POST)
	ResultDTO<Community> save(Community vo);

	/**
	 * The ResultDTO is raw, so callers must cast or convert its payload themselves.
	 */
	@RequestMapping(value = "community/rpc/get/{communityId}", method = RequestMethod.GET)
	ResultDTO get(@PathVariable(value = "communityId") Long communityId);

	@RequestMapping(value ="community/rpc/update",method = RequestMethod.POST)
	ResultDTO update(Community community);

	/**
	 * Paging parameters go in the request body, and the rows come back wrapped in a PageResult.
	 */
	@RequestMapping(value ="community/rpc/getTenantIdList",method = RequestMethod.POST)
	ResultDTO<PageResult<Community>> getTenantIdList(@RequestBody PageRequest pageRequest);

	@RequestMapping(value = "community/communityDynamic/author/createArticleDynamic",method = RequestMethod.POST)
	ResultDTO<Long> createArticleDynamic(CommunityDynamicCreateVO communityDynamicCreateVO);
}
