/*
 * Lombok bean for an issued access token. Besides its value and expiration it carries the session
 * id, user, tenant, grant type and the linked refresh token.
 */
package com.torvarex.spider.auth.utils;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * access token，随 refresh token 携带会话、用户、租户与 grant type
 */
@Getter
@Setter
@ToString
public class DefaultSpiderAccessToken implements SpiderAccessToken {

    private String value;
    private Date expiration;
    private String sessionId;
    private String userId;
    private String tenlantId;
    private String grantType;
    private SpiderRefreshToken refreshToken;

    public DefaultSpiderAccessToken() {
    }

    public DefaultSpiderAccessToken(String value) {
        this.value = value;
    }

    /**
     * 距过期剩余的整秒数
     */
    @Override
    public int getExpiresIn() {
        // Counts whole seconds by truncating division: an expiration 90.5 s ahead gives 90, a past
        // one gives a negative number or 0, and no expiration gives 0.
        return expiration == null ? 0 : (int) ((expiration.getTime() - System.currentTimeMillis()) / 1000L);
    }
}
