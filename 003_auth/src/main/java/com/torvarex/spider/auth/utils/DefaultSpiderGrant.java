/*
 * Lombok bean pairing access and refresh token values with a grant type, an expiration and its own
 * value.
 */
package com.torvarex.spider.auth.utils;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class DefaultSpiderGrant implements SpiderGrant {

    private String accessToken;
    private String refreshToken;
    private String grantType;
    private Date expiration;
    private String value;
}
