/*
 * Sends a community user to the utils service's flyStream sync endpoint. The user entity is the
 * request body, and a Boolean payload reports the outcome.
 */
package com.torvarex.spider.client.foreign;

import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.community.CommunityUser;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface FlyStreamClient {

    @RequestMapping(value = "utils/flyStream/syncUserToFlyStream", method = RequestMethod.POST)
    ResultDTO<Boolean> syncUserToFlyStream(@RequestBody CommunityUser dto);

}
