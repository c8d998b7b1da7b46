/*
 * Bulk-saves, deletes, pages and lists community plates on the community service. Every call sits
 * under the rpc/community/plate prefix and returns an untyped ResultDTO.
 */
package com.torvarex.spider.client.community;

import com.torvarex.spider.base.PageRequest;
import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.community.CommunityPlate;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${community.server}")
public interface CommunityPlateClient {

	/**
	 * The whole list travels as one POST body, so one call stores the batch.
	 */
	@RequestMapping(value = "rpc/community/plate/batchSave",method = RequestMethod.POST)
	ResultDTO batchSave(List<CommunityPlate> communityPlates);

	/**
	 * The id is substituted into the path, and the call is a GET even though it deletes.
	 */
	@RequestMapping(value = "rpc/community/plate/delete/{id}", method = RequestMethod.GET)
	ResultDTO delete(@PathVariable("id") Long id);

	@RequestMapping(value = "rpc/community/plate/findPage",method = RequestMethod.POST)
	ResultDTO findPage(PageRequest pageRequest);

	@RequestMapping(value = "rpc/community/plate/findAll", method = RequestMethod.GET)
	ResultDTO findAll();
}
