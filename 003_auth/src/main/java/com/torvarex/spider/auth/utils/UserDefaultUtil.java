/*
 * Reads the access_token of the HTTP request bound to the current thread and turns it into user
 * data through TokenService's session attributes. Each public method repeats that lookup on its
 * own, and the only shared state is the injected TokenService. Callers must run on a thread with a
 * bound servlet request: RequestContextHolder.getRequestAttributes() then returns null, and the
 * getRequest() call fails with NullPointerException.
 */
package com.torvarex.spider.auth.utils;

import com.torvarex.spider.auth.dto.UserDto;
import com.torvarex.spider.auth.service.TokenService;
import com.torvarex.spider.utils.RequestUtil;
import com.google.common.base.MoreObjects;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 获取当前登录的用户信息工具类
 *
 */
@Component
public class UserDefaultUtil {
    private final static Logger log = LoggerFactory.getLogger(UserDefaultUtil.class);
    @Autowired
    private TokenService tokenService;

    /**
     * Builds a UserDto from the session attributes. Each missing key becomes "", so no field is
     * left null, and a missing attribute never causes an error here.
     */
    public UserDto getCurrentUser() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        // A null or empty token stops the call with a RuntimeException before TokenService is
        // consulted, because StringUtils.isEmpty treats both alike.
        String accessToken = RequestUtil.getValue(request, SpiderAccessToken.ACCESS_TOKEN);
        if (StringUtils.isEmpty(accessToken)) {
            log.error("access_token is empty");
            throw new RuntimeException("access_token is empty");
        }
        // The returned map is used without a null check.
        Map<String, Object> sessionAttribute = tokenService.getSessionAttribute(accessToken);
        UserDto userDto = new UserDto();
        // firstNonNull picks the stored value when present, else "". A stored value that is not a
        // String fails this cast with ClassCastException. For example, an absent userId yields "".
        userDto.setUserId((String) MoreObjects.firstNonNull(sessionAttribute.get("userId"), ""));
        userDto.setUserName((String) MoreObjects.firstNonNull(sessionAttribute.get("userName"), ""));
        userDto.setUserNickName((String) MoreObjects.firstNonNull(sessionAttribute.get("userNickName"), ""));
        userDto.setUserImage((String) MoreObjects.firstNonNull(sessionAttribute.get("userImage"), ""));
        userDto.setTenantId((String) MoreObjects.firstNonNull(sessionAttribute.get("tenantId"), ""));
        userDto.setThirdToken((String) MoreObjects.firstNonNull(sessionAttribute.get("thirdToken"), ""));
        userDto.setGrantType((String) MoreObjects.firstNonNull(sessionAttribute.get("grantType"), ""));
        return userDto;
    }

    /**
     * Unlike getCurrentUser, a missing tenantId here is an error rather than "".
     */
    public String getTenantId() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String accessToken = RequestUtil.getValue(request, SpiderAccessToken.ACCESS_TOKEN);
        if (StringUtils.isEmpty(accessToken)) {
            log.error("access_token is empty");
            throw new RuntimeException("access_token is empty");
        }
        Map<String, Object> sessionAttribute = tokenService.getSessionAttribute(accessToken);
        // Only presence is checked, so an empty tenantId passes and is returned as is.
        if (sessionAttribute.get("tenantId") == null) {
            log.error("tenantId is null");
            throw new RuntimeException("tenantId is null");
        }
        return (String) sessionAttribute.get("tenantId");
    }

    /**
     * Follows the same pattern as getTenantId. A session with no userId throws instead of
     * returning a default.
     */
    public String getUserId() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String accessToken = RequestUtil.getValue(request, SpiderAccessToken.ACCESS_TOKEN);
        if (StringUtils.isEmpty(accessToken)) {
            log.error("access_token is empty");
            throw new RuntimeException("access_token is empty");
        }
        Map<String, Object> sessionAttribute = tokenService.getSessionAttribute(accessToken);
        if (sessionAttribute.get("userId") == null) {
            log.error("userId is null");
            throw new RuntimeException("userId is null");
        }
        return (String) sessionAttribute.get("userId");
    }

    /**
     * Requires grantType in the session and throws a RuntimeException when it is absent.
     */
    public String getGrantType() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String accessToken = RequestUtil.getValue(request, SpiderAccessToken.ACCESS_TOKEN);
        if (StringUtils.isEmpty(accessToken)) {
            log.error("access_token is empty");
            throw new RuntimeException("access_token is empty");
        }
        Map<String, Object> sessionAttribute = tokenService.getSessionAttribute(accessToken);
        if (sessionAttribute.get("grantType") == null) {
            log.error("grantType is null");
            throw new RuntimeException("grantType is null");
        }
        return (String) sessionAttribute.get("grantType");
    }

    /**
     * Reports login state without throwing on a missing token. It returns false for a null or
     * empty access_token, and otherwise asks TokenService whether the token exists, without
     * reading any attributes.
     */
    public boolean isLogin() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String accessToken = RequestUtil.getValue(request, SpiderAccessToken.ACCESS_TOKEN);
        if (StringUtils.isEmpty(accessToken)) {
            return false;
        }
        return tokenService.isExistAccessToken(accessToken);
    }
}
