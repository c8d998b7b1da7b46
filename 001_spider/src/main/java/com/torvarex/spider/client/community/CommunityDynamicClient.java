/*
 * Saves, deletes, reads, pages and updates CommunityDynamic records. The calls go to the fixed
 * service id spider-user instead of a property-resolved name. Every method returns a raw
 * ResultDTO, so callers interpret the payload themselves.
 */
package com.torvarex.spider.client.community;

import com.torvarex.spider.base.PageRequest;
import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.community.CommunityDynamic;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(value = "spider-user")
public interface CommunityDynamicClient {

    @RequestMapping(value = "community/communityDynamic/save",method = RequestMethod.POST)
    ResultDTO save(CommunityDynamic communityDynamic);

    /**
     * The whole list is encoded as one request body, so a single call covers the batch.
     */
    @RequestMapping(value = "/batchSave", method = RequestMethod.POST)
    ResultDTO batchSaveUser(List<CommunityDynamic> communityDynamics);

    /**
     * Deletion is issued as a GET, with the id substituted into the path.
     */
    @RequestMapping(value = "delete/{id}", method = RequestMethod.GET)
    ResultDTO delete(@PathVariable("id") Long id);

    /**
     * The unannotated String is sent as the request body, not as a query parameter.
     */
    @RequestMapping(value = "/batchDelete", method = RequestMethod.POST)
    ResultDTO batchDeleteUser(String ids);

    @RequestMapping(value = "getUser/{id}", method = RequestMethod.GET)
    ResultDTO getUser(@PathVariable("id") Long id);

    @RequestMapping(value = "/findPage",method = RequestMethod.POST)
    ResultDTO findPage(PageRequest pageRequest);

    @RequestMapping(value = "/findAll", method = RequestMethod.GET)
    ResultDTO findAll();

    @RequestMapping(value = "/update", method = RequestMethod.POST)
    ResultDTO update(CommunityDynamic communityDynamic);
}
