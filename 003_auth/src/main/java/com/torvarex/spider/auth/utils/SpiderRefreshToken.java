/*
 * Accessors for a refresh token's value, expiry, grant type, tenant, session and owning user.
 */
package com.torvarex.spider.auth.utils;

import java.util.Date;

public interface SpiderRefreshToken {
    public String getValue();

    public Date getExpiration();

    public String getGrantType();

    public String getTenlantId();

    public String getSessionId();

    public String getUserId();
}
