/*
 * Calls the community service to save users with certification, batch-delete them, and look them
 * up by id. It also pages, lists and updates users, and fetches a tenant's authors. Ids and tenant
 * ids travel as query parameters, while user entities travel as request bodies.
 */
package com.torvarex.spider.client.community;

import com.torvarex.spider.base.PageRequest;
import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.community.CommunityUser;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${community.server}")
public interface CommunityUserClient {

	@RequestMapping(value = "community/user/rpc/try/saveAndCertification",method = RequestMethod.POST)
	ResultDTO<CommunityUser> saveAndCertification(@RequestBody CommunityUser vo);

	@RequestMapping(value = "community/user/rpc/batchDelete",method = RequestMethod.POST)
	ResultDTO batchDeleteUser(String ids);

	@RequestMapping(value = "community/user/rpc/getUserById",method = RequestMethod.GET)
	ResultDTO<CommunityUser> getUser(@RequestParam("id") Long id);

	@RequestMapping(value = "community/user/rpc/findPage",method = RequestMethod.GET)
	ResultDTO findPage(@RequestBody PageRequest pageRequest);

	@RequestMapping(value = "community/user/rpc/findAll",method = RequestMethod.GET)
	ResultDTO findAll();

	@RequestMapping(value = "community/user/rpc/update",method = RequestMethod.POST)
	ResultDTO update(@RequestBody CommunityUser communityUser);

	/**
	 * Unlike the other methods here, this reply is decoded straight into a list with no ResultDTO
	 * wrapper.
	 */
	@RequestMapping(value = "community/communityUser/getAuthorList",method = RequestMethod.POST)
	List<CommunityUser> getAuthorList(@RequestParam(value = "tenantId")String tenantId);

}
