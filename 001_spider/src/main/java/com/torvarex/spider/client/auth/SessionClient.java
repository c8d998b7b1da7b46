/*
 * Asks the auth service named by the auth.server property for a session. Spring Cloud OpenFeign
 * builds the implementation at runtime.
 */
package com.torvarex.spider.client.auth;

import com.torvarex.spider.base.ResultDTO;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@FeignClient(name = "${auth.server}")
public interface SessionClient {

	/**
	 * The access token is substituted into the URL path, not sent as a header. The session comes
	 * back as an untyped key-value map inside ResultDTO.
	 */
	@RequestMapping(value = "auth/auth/rpc/get/me/{access_token}", method = RequestMethod.GET)
	ResultDTO<Map<String, Object>> getSessionByAccessToken(@PathVariable(value = "access_token") String accessToken);
}
