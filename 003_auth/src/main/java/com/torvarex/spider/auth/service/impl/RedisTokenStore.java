/*
 * Keeps tokens, grants and session attributes in Redis as single values under string keys of the
 * form prefix + type marker + identifier, each with a time to live. Access tokens expire after
 * their own getExpiresIn seconds; refresh tokens, their session maps and grants expire after the
 * seconds left until their expiration date. A refresh token and its session map are written in the
 * same call and deleted together by removeRefreshToken. The prefix starts empty and is changed
 * through its setter when several systems share one Redis.
 */
package com.torvarex.spider.auth.service.impl;

import com.torvarex.spider.auth.service.TokenStore;
import com.torvarex.spider.auth.utils.SpiderAccessToken;
import com.torvarex.spider.auth.utils.SpiderGrant;
import com.torvarex.spider.auth.utils.SpiderRefreshToken;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * 基于redis进行token操作的实现类
 *
 */
@Service
public class RedisTokenStore implements TokenStore {

    private static final Logger log = LoggerFactory.getLogger(RedisTokenStore.class);


    /**
     * Type markers keep the kinds of entries apart; with prefix "crm" an access token "abc" is
     * stored under "crmaccess:abc", since prefixKey adds no separator.
     */
    private static final String ACCESS = "access:";
    private static final String REFRESH = "refresh:";
    private static final String SESSION = "session:";
    private static final String GRANT = "grant:";


    /**
     * key前缀,避免多个系统token key部分重复 ，可以设置prefix为各自系统的名字，如crm，hr
     */
    private String prefix = "";



    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;



    @Override
    public void storeAccessToken(SpiderAccessToken token) {
        String accessKey = prefixKey(ACCESS + token.getValue());
        // The TTL comes from the token's getExpiresIn, read as seconds.
        redisTemplate.opsForValue().set(accessKey, token,token.getExpiresIn(), TimeUnit.SECONDS);
    }

    @Override
    public void storeGranType(SpiderGrant spiderGrant) {
        String grantKey = prefixKey(GRANT + spiderGrant.getValue());
        // Remaining lifetime in whole seconds, with the fraction cut off; an expiration 30 days
        // away gives 2592000.
        int seconds = Long.valueOf((spiderGrant.getExpiration().getTime() - System.currentTimeMillis()) / 1000L).intValue();
        redisTemplate.opsForValue().set(grantKey, spiderGrant, seconds, TimeUnit.SECONDS);
    }

    @Override
    public void storeRefreshToken(SpiderRefreshToken refreshToken, Map<String,Object> parameter) {
        String refreshKey = prefixKey(REFRESH + refreshToken.getValue());
        int seconds = Long.valueOf((refreshToken.getExpiration().getTime() - System.currentTimeMillis()) / 1000L).intValue();
        redisTemplate.opsForValue().set(refreshKey, refreshToken, seconds, TimeUnit.SECONDS);
        // The session map gets the same TTL as the refresh token, so both lapse together.
        String sessionKey = prefixKey(SESSION + refreshToken.getSessionId());
        redisTemplate.opsForValue().set(sessionKey,parameter,seconds, TimeUnit.SECONDS);
    }

    @Override
    public SpiderAccessToken readAccessToken(String tokenValue) {
        String accessKey = prefixKey(ACCESS + tokenValue);
        // Returns null when the key is missing or has expired; the cast needs the template's
        // serializer to give back the stored token type.
        return (SpiderAccessToken) redisTemplate.opsForValue().get(accessKey);
    }

    @Override
    public void removeAccessToken(SpiderAccessToken accessToken) {
        if (null == accessToken) {
            return;
        }
        removeAccessToken(accessToken.getValue());
    }

    @Override
    public void removeAccessToken(String tokenValue) {
        if (StringUtils.isEmpty(tokenValue)) {
            return;
        }
        log.debug("移除access_token");
        redisTemplate.delete(prefixKey(ACCESS + tokenValue));
    }

    @Override
    public SpiderRefreshToken readRefreshToken(String tokenValue) {
        String refreshKey = prefixKey(REFRESH + tokenValue);
        return (SpiderRefreshToken) redisTemplate.opsForValue().get(refreshKey);
    }

    @Override
    public SpiderGrant getGrantToken(String userId, String grantType){
        // Builds the same key shape as storeGranType, e.g. userId 42 and grant type password give
        // "grant:42-password" after the prefix.
        String grantKey = prefixKey(GRANT + userId + "-" +  grantType);
        return (SpiderGrant) redisTemplate.opsForValue().get(grantKey);
    }

    @Override
    public void removeRefreshToken(SpiderRefreshToken refreshToken) {
        // Goes through the two-argument overload so the session attributes are deleted along with
        // the token.
        removeRefreshToken(refreshToken.getValue(),refreshToken.getSessionId());
    }

    @Override
    public void removeGrantToken(String userId,String grantType) {
        String grantKey = prefixKey(GRANT + userId + "-" + grantType);
        redisTemplate.delete(grantKey);
    }

    @Override
    public Map<String, Object> readSessionAttribute(String sessionId) {
        String sessionKey = prefixKey(SESSION + sessionId);
        return (Map<String, Object>) redisTemplate.opsForValue().get(sessionKey);
    }

    @Override
    public boolean isExistAccessToken(String tokenValue){
        String accessKey = prefixKey(ACCESS + tokenValue);
        return redisTemplate.hasKey(accessKey);
    }

    /**
     * After both deletes, access tokens tied to this session can no longer read attributes, and
     * DefaultTokenService answers them with REACQUIRE_TOKEN.
     */
    public void removeRefreshToken(String tokenValue,String sessionId) {
        redisTemplate.delete(prefixKey(REFRESH + tokenValue));
        redisTemplate.delete(prefixKey(SESSION + sessionId));
    }


    private String prefixKey(String key) {
        return getPrefix()+key;
    }
}
