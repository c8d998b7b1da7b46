/*
 * Starts the full application context with MockMvc. It checks that beans from the spider, auth,
 * cache and client packages can be fetched, and that the cache eviction route answers both POST
 * and GET with the same JSON result envelope.
 */
package com.torvarex.spider;

import com.torvarex.spider.auth.service.impl.DefaultTokenService;
import com.torvarex.spider.auth.service.impl.RedisTokenStore;
import com.torvarex.spider.cache.component.impl.SpiderCacheManager;
import com.torvarex.spider.client.auth.SessionClient;
import com.torvarex.spider.service.SiteService;
import com.torvarex.spider.utils.SpiderExceptionHandler;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.CacheManager;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.context.ApplicationContext;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** The context holds every part's beans and serves the cache route. */
@SpringBootTest
@AutoConfigureMockMvc
class ServiceStartTest {

    @Autowired
    private ApplicationContext context;

    @Autowired
    private MockMvc mvc;

    @Test
    void everyPartLoadsAndTheCacheRouteAnswers() throws Exception {
        assertNotNull(context.getBean(SiteService.class));
        // Looked up by name, which is the same name @MapperScan points to through
        // sqlSessionTemplateRef.
        assertNotNull(context.getBean("spiderSqlSessionTemplate"));
        assertNotNull(context.getBean(SessionClient.class));
        assertNotNull(context.getBean(DefaultTokenService.class));
        assertNotNull(context.getBean(RedisTokenStore.class));
        // Besides presence, this checks that the configured CacheManager is the two-level
        // SpiderCacheManager.
        assertTrue(context.getBean(CacheManager.class) instanceof SpiderCacheManager);
        assertNotNull(context.getBean(SpiderExceptionHandler.class));
        // every Feign client's contract parses, so each client can be injected
        for (String feignClient : context.getBeanNamesForAnnotation(FeignClient.class)) {
            assertNotNull(context.getBean(feignClient));
        }

        // A POST evicting key "x" from the dictionary cache must return a body whose code is 200
        // and whose data is "success".
        mvc.perform(post("/cache/evictByKey").param("cacheName", "dictionary").param("key", "x"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data").value("success"));
        // A GET on the same route must still produce the JSON envelope, with 405 in code and
        // Spring's method-not-supported text in msg, rather than a bare error page.
        mvc.perform(get("/cache/evictByKey").param("cacheName", "dictionary").param("key", "x"))
                .andExpect(jsonPath("$.code").value(405))
                .andExpect(jsonPath("$.msg").value("Request method 'GET' not supported"));
    }
}
