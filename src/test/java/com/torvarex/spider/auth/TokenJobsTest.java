/*
 * Runs against the application context to check token issue, refresh, error codes and current-user
 * lookup. Tokens come from a login helper that calls createAccessToken directly. Tests that need a
 * request place a mock request in the thread's RequestContextHolder, and an @AfterEach reset
 * clears it. Raw keys and TTLs are read through StringRedisTemplate, and failures are compared by
 * their AuthAccessExcetption code.
 */
package com.torvarex.spider.auth;

import com.torvarex.spider.auth.constant.AuthErrorCodeConstant;
import com.torvarex.spider.auth.dto.UserDto;
import com.torvarex.spider.auth.service.TokenService;
import com.torvarex.spider.auth.service.impl.RedisTokenStore;
import com.torvarex.spider.auth.service.impl.RefreshTokenGranter;
import com.torvarex.spider.auth.utils.DefaultSpiderAccessToken;
import com.torvarex.spider.auth.utils.DefaultSpiderRefreshToken;
import com.torvarex.spider.auth.utils.SpiderAccessToken;
import com.torvarex.spider.auth.utils.UserDefaultUtil;
import com.torvarex.spider.exception.AuthAccessExcetption;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Issuing, refreshing and reading tokens against Redis, through the beans the application creates. */
@SpringBootTest
@AutoConfigureMockMvc
class TokenJobsTest {

    @Autowired
    private TokenService tokenService;
    @Autowired
    private RedisTokenStore tokenStore;
    @Autowired
    private RefreshTokenGranter refreshTokenGranter;
    @Autowired
    private UserDefaultUtil userDefaultUtil;
    /**
     * Reads the raw Redis keys and TTLs directly, without going through the token store.
     */
    @Autowired
    private StringRedisTemplate redis;

    @AfterEach
    void clearRequest() {
        // RequestContextHolder is thread-local, so without this reset a request bound in one test,
        // with its token, would still be visible to the next test on the same thread.
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * createAccessToken requires userId and grantType, so both are always set. userName is stored
     * in the session and read back later, and withTenant false leaves out tenantId to exercise the
     * no-tenant path.
     */
    private DefaultSpiderAccessToken login(boolean withTenant) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "u-1");
        params.put("grantType", "password");
        params.put("userName", "zhangsan");
        if (withTenant) {
            params.put("tenantId", "t-1");
        }
        return (DefaultSpiderAccessToken) tokenService.createAccessToken(params);
    }

    /**
     * Binds the mock first and returns it, so a test can add the token afterwards; the
     * current-user checks depend on UserDefaultUtil finding this bound request.
     */
    private static MockHttpServletRequest bindRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        return request;
    }

    @Test
    void tokensAreStoredWithTheirTtlsAndARefreshKeepsTheSession() {
        DefaultSpiderAccessToken token = login(true);
        DefaultSpiderRefreshToken refresh = (DefaultSpiderRefreshToken) token.getRefreshToken();

        // Keys are the prefixes access:, refresh: and session: followed by the access value, the
        // refresh value and the session id; getExpire returns the seconds left.
        long accessTtl = redis.getExpire("access:" + token.getValue());
        long refreshTtl = redis.getExpire("refresh:" + refresh.getValue());
        long sessionTtl = redis.getExpire("session:" + refresh.getSessionId());
        // 43200 s is 12 hours, and the lower bound of 43190 leaves ten seconds for the time
        // between creation and this read.
        assertTrue(accessTtl > 43190 && accessTtl <= 43200, "access ttl " + accessTtl);
        // 2592000 s is 30 days, and the refresh key and the session key are checked against the
        // same window.
        assertTrue(refreshTtl > 2591990 && refreshTtl <= 2592000, "refresh ttl " + refreshTtl);
        assertTrue(sessionTtl > 2591990 && sessionTtl <= 2592000, "session ttl " + sessionTtl);

        // what comes back from Redis is the token that went in
        DefaultSpiderAccessToken read = (DefaultSpiderAccessToken) tokenStore.readAccessToken(token.getValue());
        assertEquals(token.getValue(), read.getValue());
        assertEquals(token.getSessionId(), read.getSessionId());
        assertEquals("u-1", read.getUserId());
        assertEquals("t-1", read.getTenlantId());
        assertEquals("password", read.getGrantType());
        // Date equality compares milliseconds, so the stored form must keep the expiration
        // exactly.
        assertEquals(token.getExpiration(), read.getExpiration());
        assertEquals(refresh.getValue(), read.getRefreshToken().getValue());

        MockHttpServletRequest request = new MockHttpServletRequest();
        // Sent as a header and passed directly to the granter, so no request needs to be bound
        // here.
        request.addHeader("refresh_token", refresh.getValue());
        SpiderAccessToken renewed = refreshTokenGranter.getAccessToken(request);
        // A refresh issues a new access value but keeps the user and the session id, so session
        // attributes such as userName stay readable through the new token.
        assertNotEquals(token.getValue(), renewed.getValue());
        assertEquals("u-1", renewed.getUserId());
        assertEquals(refresh.getSessionId(), ((DefaultSpiderAccessToken) renewed).getSessionId());
        assertEquals("zhangsan", tokenService.getSessionAttribute(renewed.getValue()).get("userName"));
    }

    @Test
    void tokenErrorsCarryTheirCodes() {
        Map<String, Object> noUser = new HashMap<>();
        noUser.put("grantType", "password");
        // A map without userId, and one without grantType, each fail with UN_PARAMETER_INCOMPLETE
        // (10001).
        assertCode(AuthErrorCodeConstant.UN_PARAMETER_INCOMPLETE, () -> tokenService.createAccessToken(noUser));
        Map<String, Object> noGrant = new HashMap<>();
        noGrant.put("userId", "u-1");
        assertCode(AuthErrorCodeConstant.UN_PARAMETER_INCOMPLETE, () -> tokenService.createAccessToken(noGrant));

        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("refresh_token", "no-such-refresh-token");
        // Here the refresh token is a request parameter; an unknown value gives
        // INVALID_REFRESH_TOKEN (10002).
        assertCode(AuthErrorCodeConstant.INVALID_REFRESH_TOKEN, () -> refreshTokenGranter.getAccessToken(request));

        // An access token that was never issued gives INVALID_ACCESS_TOKEN (10003).
        assertCode(AuthErrorCodeConstant.INVALID_ACCESS_TOKEN, () -> tokenService.getSessionAttribute("no-such-token"));
        DefaultSpiderAccessToken token = login(true);
        tokenStore.removeRefreshToken(token.getRefreshToken());
        // Confirms that the refresh: key is gone before checking the error that follows.
        assertFalse(redis.hasKey("refresh:" + token.getRefreshToken().getValue()));
        // The access token still exists, but once its refresh token is removed the session read
        // fails with REACQUIRE_TOKEN (10004).
        assertCode(AuthErrorCodeConstant.REACQUIRE_TOKEN, () -> tokenService.getSessionAttribute(token.getValue()));
    }

    @Test
    void currentUserComesFromTheSessionOfTheRequestToken() {
        DefaultSpiderAccessToken token = login(true);
        MockHttpServletRequest request = bindRequest();
        // Here the token travels as a request parameter; the last test sends it as a header.
        request.setParameter("access_token", token.getValue());

        UserDto user = userDefaultUtil.getCurrentUser();
        assertEquals("u-1", user.getUserId());
        assertEquals("zhangsan", user.getUserName());
        assertEquals("t-1", user.getTenantId());
        assertEquals("password", user.getGrantType());
        // No nickname was given at login, and the current user reports it as an empty string, not
        // null.
        assertEquals("", user.getUserNickName());
        assertEquals("t-1", userDefaultUtil.getTenantId());
        assertEquals("u-1", userDefaultUtil.getUserId());
        assertEquals("password", userDefaultUtil.getGrantType());
        assertTrue(userDefaultUtil.isLogin());

        // After the access token is removed, isExistAccessToken and isLogin both report false even
        // though the bound request still carries the value.
        tokenStore.removeAccessToken(token);
        assertFalse(tokenService.isExistAccessToken(token.getValue()));
        assertFalse(userDefaultUtil.isLogin());
    }

    @Test
    void currentUserErrorsForMissingTokensAndValues() {
        MockHttpServletRequest request = bindRequest();
        // With no token on the bound request, isLogin is false and getCurrentUser throws with the
        // message "access_token is empty".
        assertFalse(userDefaultUtil.isLogin());
        RuntimeException empty = assertThrows(RuntimeException.class, userDefaultUtil::getCurrentUser);
        assertEquals("access_token is empty", empty.getMessage());

        request.addHeader("access_token", login(false).getValue());
        // For a login without a tenant, getTenantId throws "tenantId is null", while
        // getCurrentUser still succeeds and reports the tenant as an empty string.
        RuntimeException noTenant = assertThrows(RuntimeException.class, userDefaultUtil::getTenantId);
        assertEquals("tenantId is null", noTenant.getMessage());
        assertEquals("", userDefaultUtil.getCurrentUser().getTenantId());
    }

    /**
     * Requires the thrown type to be AuthAccessExcetption and compares numeric codes only, not
     * messages.
     */
    private static void assertCode(AuthErrorCodeConstant expected, Executable call) {
        AuthAccessExcetption e = assertThrows(AuthAccessExcetption.class, call);
        assertEquals(expected.getCode(), e.getCode());
    }
}
