/*
 * Sends POST and PUT requests with a JSON body through one shared RestTemplate and wraps each
 * answer in a ResultDTO: the HTTP status goes into code, the body text into msg, and data stays
 * null. Because the error handler never reports an error, 4xx and 5xx answers return normally
 * instead of throwing, while I/O failures still raise RestTemplate's exceptions.
 */
package com.torvarex.spider.util;

import com.torvarex.spider.base.ResultDTO;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.ClientHttpResponse;
import org.springframework.web.client.DefaultResponseErrorHandler;
import org.springframework.web.client.RestTemplate;

/**
 * 发送 JSON 请求体的 HTTP 工具：结果的 code 为 HTTP 状态码，msg 为响应体文本
 */
public final class HttpUtil {

    private static final RestTemplate REST_TEMPLATE = new RestTemplate();

    static {
        // 错误状态码也返回响应体，由调用方判断
        REST_TEMPLATE.setErrorHandler(new DefaultResponseErrorHandler() {
            @Override
            public boolean hasError(ClientHttpResponse response) {
                // Returning false makes RestTemplate treat every status as a normal response; for
                // example, a 500 comes back as a result whose code is 500.
                return false;
            }
        });
    }

    private HttpUtil() {
    }

    public static ResultDTO<String> post(String url, String body) {
        return exchange(url, HttpMethod.POST, body);
    }

    public static ResultDTO<String> put(String url, String body) {
        return exchange(url, HttpMethod.PUT, body);
    }

    private static ResultDTO<String> exchange(String url, HttpMethod method, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        ResponseEntity<String> response = REST_TEMPLATE.exchange(url, method, new HttpEntity<>(body, headers), String.class);
        // A response without a body gives a null msg.
        return new ResultDTO<>(response.getStatusCodeValue(), response.getBody(), null);
    }
}
