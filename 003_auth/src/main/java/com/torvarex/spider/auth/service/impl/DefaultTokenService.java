/*
 * Issues paired access and refresh tokens and turns an access token back into its stored session
 * attributes, saving everything through the injected TokenStore. createAccessToken checks userId
 * and grantType, builds a refresh token with a new session id, and derives the access token from
 * it, so both carry the same user, tenant, grant type and session. The request parameters are
 * handed to the store together with the refresh token, and getSessionAttribute reads them back by
 * that session id. refreshAccessToken mints a new access token from a stored refresh token and
 * leaves the refresh token as it is.
 */
package com.torvarex.spider.auth.service.impl;

import com.torvarex.spider.auth.constant.AuthErrorCodeConstant;
import com.torvarex.spider.auth.service.TokenService;
import com.torvarex.spider.auth.service.TokenStore;
import com.torvarex.spider.auth.utils.DefaultSpiderAccessToken;
import com.torvarex.spider.auth.utils.DefaultSpiderGrant;
import com.torvarex.spider.auth.utils.DefaultSpiderRefreshToken;
import com.torvarex.spider.auth.utils.SpiderAccessToken;
import com.torvarex.spider.auth.utils.SpiderRefreshToken;
import com.torvarex.spider.exception.AuthAccessExcetption;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.collections.MapUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * token 服务
 */
@Component
public class DefaultTokenService implements TokenService {

    private static final Logger log = LoggerFactory.getLogger(DefaultTokenService.class);

    /**
     * Refresh token lifetime in seconds; the default 2592000 is 30 days, and it also bounds how
     * long the session attributes stored with the refresh token live.
     */
    @Value("${refreshTokenValiditySeconds:2592000}")
    private int refreshTokenValiditySeconds;

   /**
    * Access token lifetime in seconds; the default 43200 is 12 hours.
    */
   @Value("${accessTokenValiditySeconds:43200}")
    private int accessTokenValiditySeconds;

   @Autowired
   private TokenStore tokenStore;
    @Override
    public SpiderAccessToken createAccessToken(Map<String,Object> parameter) {
        long start = System.currentTimeMillis();
        String userId = MapUtils.getString(parameter, "userId");
        String grantType = MapUtils.getString(parameter, "grantType");
        // isEmpty rejects both null and "", so a missing or blank userId or grantType fails before
        // any token is built or stored.
        if(StringUtils.isEmpty(userId)||StringUtils.isEmpty(grantType)){
            throw new AuthAccessExcetption(AuthErrorCodeConstant.UN_PARAMETER_INCOMPLETE.getCode(),AuthErrorCodeConstant.UN_PARAMETER_INCOMPLETE.getMessage()+":userId或者 grantType");
        }
        // The refresh token must exist first because the access token copies its session id, user,
        // tenant and grant type from it.
        DefaultSpiderRefreshToken defaultSpiderRefreshToken = createRefreshToken(parameter);
        DefaultSpiderAccessToken defaultSpiderAccessToken = createAccessToken(parameter,defaultSpiderRefreshToken);
        // The logged time covers only building the two tokens, not the store calls that follow.
        log.debug("createGtant 消耗时间是 : " + (System.currentTimeMillis() - start));
        tokenStore.storeAccessToken(defaultSpiderAccessToken);
        // The store receives the whole parameter map here as the session's attributes, keyed by
        // the refresh token's session id.
        tokenStore.storeRefreshToken(defaultSpiderRefreshToken,parameter);
        return defaultSpiderAccessToken;
    }


    /**
     * Expiration is now plus accessTokenValiditySeconds * 1000L; the L keeps the product in long,
     * e.g. 43200 gives 43200000 ms. Identity fields come from the refresh token, not from the
     * parameter map.
     */
    private DefaultSpiderAccessToken createAccessToken(Map<String,Object> parameter,SpiderRefreshToken spiderRefreshToken){
        DefaultSpiderAccessToken defaultSpiderAccessToken = new DefaultSpiderAccessToken(UUID.randomUUID().toString());
        defaultSpiderAccessToken.setExpiration(new Date(System.currentTimeMillis()+accessTokenValiditySeconds * 1000L));
        defaultSpiderAccessToken.setSessionId(spiderRefreshToken.getSessionId());
        defaultSpiderAccessToken.setValue(UUID.randomUUID().toString());
        defaultSpiderAccessToken.setUserId(spiderRefreshToken.getUserId());
        defaultSpiderAccessToken.setTenlantId(spiderRefreshToken.getTenlantId());
        defaultSpiderAccessToken.setGrantType(spiderRefreshToken.getGrantType());
        defaultSpiderAccessToken.setRefreshToken(spiderRefreshToken);
        return defaultSpiderAccessToken;
    }



    /**
     * Each call draws a fresh session id and a fresh random value, so every login starts a new
     * session. Fields are read with String.valueOf, giving a string even for non-string values.
     */
    private DefaultSpiderRefreshToken createRefreshToken(Map<String,Object> parameter){
        DefaultSpiderRefreshToken defaultSpiderRefreshToken = new DefaultSpiderRefreshToken();
        defaultSpiderRefreshToken.setGrantType(String.valueOf(parameter.get("grantType")));
        defaultSpiderRefreshToken.setSessionId(UUID.randomUUID().toString());
        defaultSpiderRefreshToken.setTenlantId(String.valueOf(parameter.get("tenantId")));
        defaultSpiderRefreshToken.setExpiration(new Date(System.currentTimeMillis()+refreshTokenValiditySeconds * 1000L));
        defaultSpiderRefreshToken.setUserId(String.valueOf(parameter.get("userId")));
        defaultSpiderRefreshToken.setValue(UUID.randomUUID().toString());
        return defaultSpiderRefreshToken;
    }


    /**
     * The grant's value has the form userId-grantType, the same form RedisTokenStore uses for
     * grant keys, and its expiry follows the refresh token.
     */
    private DefaultSpiderGrant createGtant(SpiderAccessToken accessToken,SpiderRefreshToken refreshToken){
        DefaultSpiderGrant defaultSpiderGrant = new DefaultSpiderGrant();
        defaultSpiderGrant.setValue(refreshToken.getUserId() +"-" + refreshToken.getGrantType());
        defaultSpiderGrant.setGrantType(refreshToken.getGrantType());
        defaultSpiderGrant.setAccessToken(accessToken.getValue());
        defaultSpiderGrant.setExpiration(refreshToken.getExpiration());
        defaultSpiderGrant.setRefreshToken(refreshToken.getValue());
        return defaultSpiderGrant;
    }


    @Override
    public SpiderAccessToken refreshAccessToken(Map<String, Object> parameter, String refreshTokenValue) {
        log.debug("通过刷新token换取token");
        // A missing refresh token, including one the store has already expired, is reported as
        // INVALID_REFRESH_TOKEN.
        SpiderRefreshToken  spiderRefreshToken = tokenStore.readRefreshToken(refreshTokenValue);
        if (spiderRefreshToken == null) {
            throw new AuthAccessExcetption(AuthErrorCodeConstant.INVALID_REFRESH_TOKEN.getCode(),AuthErrorCodeConstant.INVALID_REFRESH_TOKEN.getMessage());
        }
        // The new access token keeps the refresh token's session id, so it still resolves the
        // original login's attributes; the refresh token is not stored again, so its expiry does
        // not move.
        DefaultSpiderAccessToken defaultSpiderAccessToken = createAccessToken(parameter,spiderRefreshToken);
        tokenStore.storeAccessToken(defaultSpiderAccessToken);
        return defaultSpiderAccessToken;
    }

    @Override
    public Map<String, Object> getSessionAttribute(String accessTokenValue) {
        SpiderAccessToken spiderAccessToken =tokenStore.readAccessToken(accessTokenValue);
        if(null == spiderAccessToken){
            throw new AuthAccessExcetption(AuthErrorCodeConstant.INVALID_ACCESS_TOKEN.getCode(),AuthErrorCodeConstant.INVALID_ACCESS_TOKEN.getMessage());
        }
        // The session id is taken from the refresh token held inside the access token. An absent
        // or empty map means the session data is gone, and the caller is told to get a new token.
        Map<String,Object> readSessionAttrbute = tokenStore.readSessionAttribute(spiderAccessToken.getRefreshToken().getSessionId());
        if(MapUtils.isEmpty(readSessionAttrbute)){
            throw new AuthAccessExcetption(AuthErrorCodeConstant.REACQUIRE_TOKEN.getCode(),AuthErrorCodeConstant.REACQUIRE_TOKEN.getMessage());
        }
       return readSessionAttrbute;
    }
    @Override
    public boolean isExistAccessToken(String accessToken){
        return tokenStore.isExistAccessToken(accessToken);
    }
}
