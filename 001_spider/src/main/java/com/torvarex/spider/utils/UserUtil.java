/*
 * Resolves the current caller from the access_token of the servlet request bound to the current
 * thread. getClaims reads the token from the query parameter or the header and asks the session
 * client for its claims map. The user, tenant and community lookups build their results from that
 * map. Each lookup calls getClaims anew, so one request asking for several fields makes one
 * session call per lookup. The injected clients are copied into static fields in beforeInit, and
 * the static methods see null clients until that has run.
 */
package com.torvarex.spider.utils;

import com.torvarex.spider.client.auth.SessionClient;
import com.torvarex.spider.client.community.CommunityClient;
import com.torvarex.spider.exception.SpiderException;
import com.torvarex.spider.model.community.Community;
import com.torvarex.spider.model.user.AdminUser;
import com.torvarex.spider.model.user.User;
import com.google.common.base.MoreObjects;

import java.util.Map;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 用户信息相关操作
 */
@Component
public class UserUtil {

    @Autowired
    private SessionClient _sessionClient;
    @Autowired
    private CommunityClient _communityClient;

    private static SessionClient sessionClient;
    private static CommunityClient communityClient;


    /**
     * Static methods cannot receive injection directly, so the container's instances are copied
     * here once injection is complete.
     */
    @PostConstruct
    public void beforeInit() {
        sessionClient = _sessionClient;
        communityClient = _communityClient;
    }

    public static SessionClient getSessionClient() {
        return sessionClient;
    }

    public static CommunityClient getCommunityClient() {
        return communityClient;
    }

    /**
     * 获取用户
     */
    public static User getCurrentUser() {
        Map<String, Object> claims = getClaims();
        if (claims == null) {
            return null;
        }
        Boolean currentIsAdmin = (Boolean) claims.get("currentIsAdmin");
        // Admin sessions yield null here; getCurrentAdminUser serves them instead.
        if (!currentIsAdmin) {
            return buildUser(claims);
        } else {
            return null;
        }
    }

    /**
     * Repeats the token lookup of getClaims without contacting the session service, and likewise
     * needs a request bound to the current thread.
     */
    public static String getCurrentAccessToken() {
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String access_token = request.getParameter("access_token");
        if (StringUtils.isEmpty(access_token)) {
            access_token = request.getHeader("access_token");
        }
        if (StringUtils.isEmpty(access_token)) {
            return null;
        }
        return access_token;
    }

    public static String getCurrentUserId() {
        Map<String, Object> claims = getClaims();
        if (CollectionUtils.isEmpty(claims)) {
            throw new SpiderException("获取不到当前用户id");
        }
        // Unlike getUserId, a session without a userId gives an empty string here instead of an
        // exception.
        String userId = (String) MoreObjects.firstNonNull(claims.get("userId"), "");
        return userId;
    }

    /**
     * userId must be a numeric string. communityId is converted through toString, so a Long or a
     * numeric string both parse. The other text fields default to an empty string.
     */
    private static User buildUser(Map<String, Object> claims) {
        User user = new User();
        user.setUserId(Long.parseLong((String) claims.get("userId")));
        user.setUserName((String) MoreObjects.firstNonNull(claims.get("userName"), ""));
        user.setUserNickName((String) MoreObjects.firstNonNull(claims.get("userNickName"), ""));
        user.setUserImage((String) MoreObjects.firstNonNull(claims.get("userImage"), ""));
        user.setTenantId((String) MoreObjects.firstNonNull(claims.get("tenantId"), ""));
        user.setCommunityId(Long.valueOf(MoreObjects.firstNonNull(claims.get("communityId"), "").toString()));
        return user;
    }


    /**
     * 获取当前社区信息
     */
    public static Community getCurrentCommunity() {
        Map<String, Object> claims = getClaims();
        if (CollectionUtils.isEmpty(claims)) {
            throw new SpiderException("获取不到当前社区");
        }
        String tenantId = (String) MoreObjects.firstNonNull(claims.get("tenantId"), "");
        // Makes a second remote call, looking the community up by the tenantId from the session.
        // An absent tenantId is passed on as an empty string.
        return getCommunityClient().getByTenantId(tenantId).getData();
    }

    /**
     * 获取当前租户ID
     */
    public static String getTenantId() {
        Map<String, Object> claims = getClaims();
        if (CollectionUtils.isEmpty(claims)) {
            throw new SpiderException("获取不到当前社区");
        }
        String tenantId = (String) MoreObjects.firstNonNull(claims.get("tenantId"), "");
        if (StringUtils.isEmpty(tenantId)) {
            throw new SpiderException("获取不到租户ID");
        }
        return tenantId;
    }

    /**
     * 获取当前用户ID
     */
    public static Long getUserId() {
        Map<String, Object> claims = getClaims();
        if (CollectionUtils.isEmpty(claims)) {
            throw new SpiderException("获取不到当前社区");
        }
        String userId = (String) MoreObjects.firstNonNull(claims.get("userId"), "");
        if (StringUtils.isEmpty(userId)) {
            throw new SpiderException("获取不到userId");
        }
        return Long.parseLong(userId);
    }


    /**
     * 获取当前社区ID
     */
    public static Long getCommunityId() {
        Map<String, Object> claims = getClaims();
        if (CollectionUtils.isEmpty(claims)) {
            throw new SpiderException("获取不到当前社区");
        }
        // Here communityId must be stored as a String, unlike in buildUser, which accepts any type
        // through toString.
        String communityId = (String) MoreObjects.firstNonNull(claims.get("communityId"), "");
        if (StringUtils.isEmpty(communityId)) {
            throw new SpiderException("获取不到communityId");
        }
        return Long.parseLong(communityId);
    }


    /**
     * 获取管理员用户
     */
    public static AdminUser getCurrentAdminUser() {
        Map<String, Object> claims = getClaims();
        // Unlike getCurrentUser, a missing session throws here instead of returning null.
        if (claims == null) {
            throw new RuntimeException("获取不到用户信息");
        }
        Boolean currentIsAdmin = (Boolean) claims.get("currentIsAdmin");
        // Only sessions flagged as admin are accepted; an ordinary user gets the same error as a
        // missing session.
        if (currentIsAdmin) {
            return buildAdminUser(claims);
        } else {
            throw new RuntimeException("获取不到用户信息");
        }
    }

    /**
     * The query parameter takes precedence over the header. The claims come from the data field of
     * the session service's response, and null is returned when no token was sent.
     */
    private static Map<String, Object> getClaims() {
        // This must run on a thread that is handling a servlet request, since the request
        // attributes come from that thread.
        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        HttpServletRequest request = servletRequestAttributes.getRequest();
        String access_token = request.getParameter("access_token");
        if (StringUtils.isEmpty(access_token)) {
            access_token = request.getHeader("access_token");
        }
        if (StringUtils.isEmpty(access_token)) {
            return null;
        }
        return getSessionClient().getSessionByAccessToken(access_token).getData();
    }

    private static AdminUser buildAdminUser(Map<String, Object> claims) {
        AdminUser adminUser = new AdminUser();
        // The admin id stays the raw userId string rather than a parsed number, and userName has
        // no empty-string default.
        adminUser.setUid((String) claims.get("userId"));
        adminUser.setUserName((String) claims.get("userName"));
        adminUser.setTenantId((String) MoreObjects.firstNonNull(claims.get("tenantId"), ""));
        adminUser.setCommunityId(Long.valueOf(MoreObjects.firstNonNull(claims.get("communityId"), "").toString()));
        return adminUser;
    }

}
