/*
 * Asks the utils service for article statistics. A query DTO goes out as the body, and a list of
 * ArticleNumberDTO comes back.
 */
package com.torvarex.spider.client.foreign;

import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.dto.utils.foreign.ArticleNumberDTO;
import com.torvarex.spider.dto.utils.foreign.ArticleNumberQueryDTO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${utils.server}")
public interface CmsArticleClient {

    /**
     * The call is a POST, not a GET, so the query object can travel as the request body.
     */
    @RequestMapping(value = "utils/cms/getArticleStatistics", method = RequestMethod.POST)
    ResultDTO<List<ArticleNumberDTO>> getArticleStatistics(@RequestBody ArticleNumberQueryDTO params);

}
