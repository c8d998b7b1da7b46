/*
 * Creates or updates member records on the utils service. Each call sends a CommunityUser as the
 * request body.
 */
package com.torvarex.spider.client.foreign;

import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.community.CommunityUser;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface MemberCenterClient {

    /**
     * Creation yields a String payload, while the update below yields only a Boolean.
     */
    @RequestMapping(value = "utils/member/addMember", method = RequestMethod.POST)
    ResultDTO<String> addMember(@RequestBody CommunityUser vo);

    @RequestMapping(value = "utils/member/updateMember", method = RequestMethod.POST)
    ResultDTO<Boolean> updateMember(@RequestBody CommunityUser vo);

}
