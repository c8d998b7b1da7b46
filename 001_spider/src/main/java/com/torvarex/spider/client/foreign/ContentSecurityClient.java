/*
 * Submits content to the utils service for a security scan.
 */
package com.torvarex.spider.client.foreign;

import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.dto.utils.foreign.ContentScanResultDto;
import com.torvarex.spider.vo.utils.foreign.ContentScanVo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface ContentSecurityClient {

    /**
     * Items are batched: the whole list goes in one request body, and one list of scan results
     * returns inside the ResultDTO.
     */
    @RequestMapping(value = "utils/content/security/scan", method = RequestMethod.POST)
    ResultDTO<List<ContentScanResultDto>> scan(@RequestBody List<ContentScanVo> vo);

}
