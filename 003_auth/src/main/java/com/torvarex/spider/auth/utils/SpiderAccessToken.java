/*
 * Declares the JSON-style key names for an access token's fields, and the accessors an access
 * token exposes, including its linked refresh token and owning user.
 */
package com.torvarex.spider.auth.utils;

import java.util.Date;

public interface SpiderAccessToken {
    public static final String ACCESS_TOKEN = "access_token";

    public static final String GRANT_TYPE = "grant_type";

    public static final String EXPIRES_IN = "expires_in";

    public static final String REFRESH_TOKEN = "refresh_token";

    SpiderRefreshToken getRefreshToken();

    String getGrantType();

    Date getExpiration();

    int getExpiresIn();

    String getValue();

    String getUserId();
}
