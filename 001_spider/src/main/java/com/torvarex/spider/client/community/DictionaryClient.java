/*
 * Looks up dictionary entries on the utils service. Entries can be fetched as the children of a
 * parent code, or as a single value by tenant and code.
 */
package com.torvarex.spider.client.community;

import com.torvarex.spider.base.ResultDTO;
import com.torvarex.spider.model.utils.dictionary.Dictionary;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "${utils.server}")
public interface DictionaryClient {
	/**
	 * Both values go as query parameters on a POST with no body, and the result is scoped to the
	 * given tenant.
	 */
	@RequestMapping(value = "utils/dictionary/Rpc/getDictionaryByParentCode",method = RequestMethod.POST)
	ResultDTO<List<Dictionary>> getDictionaryByParentCode(@RequestParam(value = "parentCode") String parentCode,@RequestParam(value = "tenantId") String tenantId);

	@RequestMapping(value = "utils/dictionary/client/getValueByTenantIdAndCode",method = RequestMethod.POST)
	ResultDTO<Dictionary> getValueByTenantIdAndCode(@RequestParam(value = "tenantId")String tenantId, @RequestParam(value = "dictionaryCode")String dictionaryCode);

}
