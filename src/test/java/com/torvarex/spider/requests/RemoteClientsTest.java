/*
 * Runs Requester and UserUtil over real HTTP against the StubServer started once for the whole
 * class on port 8090 from stubs/seed.json and stopped after the last test. Because that server
 * keeps updates in memory, a change made by one test, such as site 2's status or crawl.threads, is
 * still there for the tests that follow. Tests that need a current user put a
 * MockHttpServletRequest carrying an access_token header into RequestContextHolder. clearRequest
 * removes it after each test. One test loads UrlConstants in its own class loader to watch its
 * static initialiser fail.
 */
package com.torvarex.spider.requests;

import com.sun.net.httpserver.HttpServer;
import com.torvarex.spider.exception.HTTPException;
import com.torvarex.spider.exception.SpiderException;
import com.torvarex.spider.model.SiteInfo;
import com.torvarex.spider.model.request.CrawlStatusRequestModel;
import com.torvarex.spider.model.user.AdminUser;
import com.torvarex.spider.model.user.User;
import com.torvarex.spider.stubs.StubServer;
import com.torvarex.spider.utils.UserUtil;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * UserUtil and the data-center client against the stand-in of stubs/, reached through the settings
 * that point at this machine.
 */
@SpringBootTest
@AutoConfigureMockMvc
class RemoteClientsTest {

    /**
     * One server shared by every test in the class, so state the tests change on it carries over
     * from one test to the next.
     */
    private static HttpServer stub;

    @BeforeAll
    static void startStub() throws Exception {
        stub = StubServer.start(8090, "stubs/seed.json");
    }

    @AfterAll
    static void stopStub() {
        // A delay of 0 closes the server at once without waiting for exchanges still in progress.
        stub.stop(0);
    }

    @AfterEach
    void clearRequest() {
        // RequestContextHolder is bound to the thread, so without this reset a token set by one
        // test would still be seen by UserUtil in the next test run on the same thread.
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Installs a fake current request for UserUtil to read the token from. A null token builds a
     * request with no access_token header at all, which is the no-token case.
     */
    private static void requestWithToken(String token) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (token != null) {
            request.addHeader("access_token", token);
        }
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    /** Without urlConstants.properties the class fails to load, and the JVM goes on. */
    @Test
    void urlConstantsWithoutItsFileFailsItsInitialisation() throws Exception {
        URL classes = UrlConstants.class.getProtectionDomain().getCodeSource().getLocation();
        // A null parent leaves only the bootstrap loader ahead of this one, so UrlConstants is
        // defined afresh here and its static initialiser runs again, apart from the copy the test
        // itself already loaded.
        try (URLClassLoader withoutFile = new URLClassLoader(new URL[]{classes}, null) {
            @Override
            public URL findResource(String name) {
                // Hiding just this one resource lets every other class and file still resolve,
                // which ties the failure to the missing properties file.
                return name.equals("urlConstants.properties") ? null : super.findResource(name);
            }
        }) {
            // Passing true for initialize forces the static initialiser to run, and an exception
            // thrown there reaches the caller wrapped in ExceptionInInitializerError.
            ExceptionInInitializerError error = assertThrows(ExceptionInInitializerError.class,
                    () -> Class.forName(UrlConstants.class.getName(), true, withoutFile));
            assertInstanceOf(IllegalStateException.class, error.getCause());
        }
    }

    @Test
    void requesterReadsAndUpdatesTheDataCenter() throws Exception {
        Requester requester = new Requester();
        // Against the seed sites, exactly one site, id 1, is expected back for these three filter
        // values.
        List<SiteInfo> sites = requester.queryTimingTask("1", "1", "1");
        assertEquals(java.util.Collections.singletonList(1), sites.stream().map(SiteInfo::getSiteId).collect(Collectors.toList()));
        assertEquals("新闻栏目", requester.querySingleSiteInfo(2).getSiteName());

        CrawlStatusRequestModel crawlStatus = new CrawlStatusRequestModel();
        crawlStatus.setSiteId(2);
        crawlStatus.setStatus(-1);
        crawlStatus.setCrawlTime(1765000000000L);
        // The server keeps the sent fields in its site 2 row, so the next query reads back status
        // -1 and this crawl time until the server stops.
        requester.updateCrawlStatus(crawlStatus);
        SiteInfo updated = requester.querySingleSiteInfo(2);
        assertEquals(-1, updated.getStatus());
        assertEquals(1765000000000L, updated.getCrawlTime());

        // Expects the seed value 4, so this must run before anything else changes crawl.threads;
        // afterwards it stays 8 for the rest of the class.
        assertEquals("4", requester.queryHaiheConfig("crawl.threads").getVal());
        requester.updateHaiheConfig("crawl.threads", "8");
        assertEquals("8", requester.queryHaiheConfig("crawl.threads").getVal());
    }

    @Test
    void requesterRefusesRepliesThatAreNot200() {
        Requester requester = new Requester();
        // 999 and no.such.param are absent from the seed. The stub then answers HTTP 200 with
        // statusCode 404 in the body. These throws therefore show that Requester checks the body's
        // status code, not only the HTTP status.
        assertThrows(HTTPException.class, () -> requester.querySingleSiteInfo(999));
        assertThrows(HTTPException.class, () -> requester.queryHaiheConfig("no.such.param"));
        assertThrows(HTTPException.class, () -> requester.updateHaiheConfig("no.such.param", "1"));
        CrawlStatusRequestModel unknown = new CrawlStatusRequestModel();
        unknown.setSiteId(999);
        // An unknown id anywhere in the update list makes the stub refuse the whole batch before
        // it changes any row.
        assertThrows(HTTPException.class, () -> requester.updateCrawlStatus(unknown));
    }

    @Test
    void userUtilBuildsTheUserFromTheAuthAndCommunityServices() {
        // The ids, names and tenant below come from the seed session for user-token and the
        // community whose tenantId matches it.
        requestWithToken("user-token");
        User user = UserUtil.getCurrentUser();
        assertEquals(1001L, user.getUserId());
        assertEquals("张三", user.getUserNickName());
        assertEquals(11L, user.getCommunityId());
        assertEquals("1001", UserUtil.getCurrentUserId());
        assertEquals(1001L, UserUtil.getUserId());
        assertEquals("tenant-a", UserUtil.getTenantId());
        assertEquals(11L, UserUtil.getCommunityId());
        assertEquals("A 社区", UserUtil.getCurrentCommunity().getCommunityName());
        assertEquals("user-token", UserUtil.getCurrentAccessToken());
        // A plain user's session yields no admin user, and getCurrentAdminUser throws with this
        // message instead of returning null.
        assertEquals("获取不到用户信息", assertThrows(RuntimeException.class, UserUtil::getCurrentAdminUser).getMessage());

        // The token is swapped mid-test, and the calls below reflect admin-token, so UserUtil does
        // not keep the user it found for the earlier token.
        requestWithToken("admin-token");
        AdminUser admin = UserUtil.getCurrentAdminUser();
        assertEquals("9001", admin.getUid());
        assertEquals("tenant-a", admin.getTenantId());
        assertNull(UserUtil.getCurrentUser());
    }

    @Test
    void userUtilWithoutAKnownToken() {
        // With no header, the user and token getters give null, while getCurrentUserId and
        // getCurrentAdminUser throw.
        requestWithToken(null);
        assertNull(UserUtil.getCurrentUser());
        assertNull(UserUtil.getCurrentAccessToken());
        assertEquals("获取不到当前用户id", assertThrows(SpiderException.class, UserUtil::getCurrentUserId).getMessage());
        assertThrows(RuntimeException.class, UserUtil::getCurrentAdminUser);

        // The stub answers an unknown token with code 400, and UserUtil treats that as no user;
        // getTenantId then reports the missing community.
        requestWithToken("unknown-token");
        assertNull(UserUtil.getCurrentUser());
        assertEquals("获取不到当前社区", assertThrows(SpiderException.class, UserUtil::getTenantId).getMessage());
    }
}
