/*
 * Lombok bean for a refresh token. Its sessionId keys the stored session parameters, and the
 * refreshed access token keeps the same session id.
 */
package com.torvarex.spider.auth.utils;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class DefaultSpiderRefreshToken implements SpiderRefreshToken {

    private String value;
    private Date expiration;
    private String grantType;
    private String tenlantId;
    private String sessionId;
    private String userId;
}
