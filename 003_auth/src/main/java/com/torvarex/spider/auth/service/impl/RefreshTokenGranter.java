/*
 * Handles the refresh_token grant: it takes the refresh_token value from the request and asks
 * TokenService to mint a new access token from it. The only parameter it passes on is the grant
 * type.
 */
package com.torvarex.spider.auth.service.impl;

import com.torvarex.spider.auth.service.SpiderTokenGranter;
import com.torvarex.spider.auth.service.TokenService;
import com.torvarex.spider.auth.utils.SpiderAccessToken;
import com.torvarex.spider.utils.RequestUtil;
import com.google.common.collect.Maps;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 通过 刷新token 发放access token
 *
 */
@Service
public class RefreshTokenGranter implements SpiderTokenGranter{

    private static final String GRANT_TYPE = "refresh_token";

    @Autowired
    protected TokenService tokenService;

    /**
     * grant type
     *
     * @return
     */
    @Override
    public String getGrantType() {
        return GRANT_TYPE;
    }

    /**
     * 验证请求参数，返回请求参数
     *
     * @param request
     * @return
     */
    @Override
    public Map<String, Object> verification(HttpServletRequest request) {
        return null;
    }

    /**
     * 获取access token
     *
     * @param request
     * @return
     */
    @Override
    public SpiderAccessToken getAccessToken(HttpServletRequest request) {
        // If the request holds no usable refresh token, the token service's lookup finds nothing
        // and fails with INVALID_REFRESH_TOKEN.
        String refreshToken = RequestUtil.getValue(request,"refresh_token");
        Map<String,Object> map = Maps.newHashMap();
        // With DefaultTokenService this map does not reach the new token, whose grant type is
        // copied from the stored refresh token rather than set to "refresh_token".
        map.put("grantType",getGrantType());
        return tokenService.refreshAccessToken(map,refreshToken);
    }
}
