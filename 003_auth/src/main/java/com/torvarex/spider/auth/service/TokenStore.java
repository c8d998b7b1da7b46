/*
 * Persistence for access tokens, refresh tokens, grant records and session parameters. In
 * TokenJobsTest the Redis implementation keeps them under the keys access:, refresh: and session:
 * followed by the token value or the session id.
 */
package com.torvarex.spider.auth.service;

import com.torvarex.spider.auth.utils.SpiderAccessToken;
import com.torvarex.spider.auth.utils.SpiderGrant;
import com.torvarex.spider.auth.utils.SpiderRefreshToken;

import java.util.Map;

/**
 * token 存储
 */
public interface TokenStore {

    void storeAccessToken(SpiderAccessToken token);

    void storeGranType(SpiderGrant spiderGrant);

    /**
     * 保存 refresh token，并以其 sessionId 保存会话参数
     */
    void storeRefreshToken(SpiderRefreshToken refreshToken, Map<String, Object> parameter);

    SpiderAccessToken readAccessToken(String tokenValue);

    void removeAccessToken(SpiderAccessToken accessToken);

    void removeAccessToken(String tokenValue);

    SpiderRefreshToken readRefreshToken(String tokenValue);

    /**
     * Grant records are found by user id and grant type together.
     */
    SpiderGrant getGrantToken(String userId, String grantType);

    /**
     * After this removal, reading the session through the matching access token fails with
     * REACQUIRE_TOKEN, as TokenJobsTest shows.
     */
    void removeRefreshToken(SpiderRefreshToken refreshToken);

    void removeGrantToken(String userId, String grantType);

    Map<String, Object> readSessionAttribute(String sessionId);

    boolean isExistAccessToken(String tokenValue);
}
