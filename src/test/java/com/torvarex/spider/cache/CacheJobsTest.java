/*
 * Exercises the "dictionary" two-level cache, whose local level is Ehcache and whose second level
 * is Redis, together with the /cache HTTP routes and the dictionary-coded response fields. Before
 * each test a listener on the Redis channel named by spring.application.name feeds a
 * DefaultCacheEventHandler over a ConcurrentMapCacheManager, so otherLocal plays a second
 * instance's local cache that changes only through published events. Delivery is asynchronous, so
 * checks on otherLocal poll through awaitTrue instead of asserting at once. The test marked
 * @Order(1) runs before the others because it needs an empty Ehcache cache.
 */
package com.torvarex.spider.cache;

import com.torvarex.spider.cache.component.impl.DefaultCacheEventHandler;

import java.util.function.BooleanSupplier;

import net.sf.ehcache.Ehcache;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.cache.concurrent.ConcurrentMapCacheManager;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.SerializationException;
import org.springframework.test.web.servlet.MockMvc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/**
 * The cache routes, the two-level cache and dictionary-coded fields against Redis and the Ehcache
 * of ehcache.xml.
 */
@SpringBootTest
@AutoConfigureMockMvc
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CacheJobsTest {

    @Autowired
    private MockMvc mvc;
    @Autowired
    private CacheManager cacheManager;
    /**
     * The Ehcache level on its own, read and written without passing through the two-level cache.
     */
    @Autowired
    private EhCacheCacheManager ehCacheCacheManager;
    /**
     * The Redis level on its own; a put here leaves the local level untouched, which the
     * read-through check relies on.
     */
    @Autowired
    private RedisCacheManager redisCacheManager;
    /**
     * Reads raw Redis keys, which the cache stores as cacheName::key, for example dictionary::k1.
     */
    @Autowired
    private StringRedisTemplate redis;
    @Autowired
    private RedisTemplate<Object, Object> redisTemplate;
    @Autowired
    private RedisConnectionFactory connectionFactory;
    /**
     * Serves as the topic the second listener subscribes to and is also passed to its handler.
     */
    @Value("${spring.application.name}")
    private String channel;

    /** The local cache of a second instance, kept in step through the Redis channel. */
    private final ConcurrentMapCacheManager otherLocal = new ConcurrentMapCacheManager("dictionary");
    /**
     * Built and started in setUp and destroyed in tearDown, so each test has exactly one extra
     * subscriber.
     */
    private RedisMessageListenerContainer otherContainer;

    private Cache cache;
    private Cache local;

    @BeforeEach
    void setUp() {
        // This handler acts on otherLocal only; its second argument is passed as null.
        DefaultCacheEventHandler otherHandler = new DefaultCacheEventHandler(otherLocal, null, channel);
        MessageListenerAdapter listener = new MessageListenerAdapter(otherHandler);
        // Message bodies are decoded from JSON with type information before the handler method is
        // invoked.
        listener.setSerializer(new GenericJackson2JsonRedisSerializer());
        // Outside a Spring context nothing calls these initialising callbacks, so the adapter's
        // and the container's are invoked by hand before start.
        listener.afterPropertiesSet();
        otherContainer = new RedisMessageListenerContainer();
        otherContainer.setConnectionFactory(connectionFactory);
        otherContainer.addMessageListener(listener, new ChannelTopic(channel));
        otherContainer.afterPropertiesSet();
        otherContainer.start();

        // cache is the two-level cache; local is the same-named Ehcache cache that is its first
        // level.
        cache = cacheManager.getCache("dictionary");
        local = ehCacheCacheManager.getCache("dictionary");
    }

    @AfterEach
    void tearDown() throws Exception {
        otherContainer.destroy();
    }

    @Test
    void twoLevelCacheReadsWritesAndKeepsOtherInstancesInStep() {
        cache.put("k1", "v1");
        assertEquals("v1", local.get("k1").get());
        assertTrue(redis.hasKey("dictionary::k1"));
        // Redis entries expire after spring.redis.defaultExpiration seconds, one day by default
        assertTrue(redis.getExpire("dictionary::k1") > 86000);
        // Also waits out this instance's own handler, so later local checks do not race the echo
        // of this put.
        awaitPublished("k1");
        assertEquals("v1", otherLocal.getCache("dictionary").get("k1").get());

        // a miss in the local level is read from Redis and kept locally
        redisCacheManager.getCache("dictionary").put("k0", "v0");
        // Proves k0 is in Redis only before the read.
        assertNull(local.get("k0"));
        // The read through the two-level cache falls back to Redis and copies the value into
        // Ehcache, as the next check shows.
        assertEquals("v0", cache.get("k0").get());
        assertEquals("v0", local.get("k0").get());

        cache.evict("k1");
        assertNull(local.get("k1"));
        assertFalse(redis.hasKey("dictionary::k1"));
        awaitTrue(() -> otherLocal.getCache("dictionary").get("k1") == null);

        cache.put("k2", "v2");
        // Without this wait k2 might never have reached otherLocal, and the null check after the
        // clear would pass without proving anything.
        awaitPublished("k2");
        cache.clear();
        assertNull(cache.get("k2"));
        awaitTrue(() -> otherLocal.getCache("dictionary").get("k2") == null);

        // The manager does not create caches on demand: a name it was not configured with gives
        // null.
        assertNull(cacheManager.getCache("not-configured"));
    }

    /** Both levels and the other instance hold the entry; no event is published. */
    private void seed(String key, String value) {
        local.put(key, value);
        redisCacheManager.getCache("dictionary").put(key, value);
        otherLocal.getCache("dictionary").put(key, value);
    }

    @Test
    void evictRoutesEmptyBothLevelsAndTellOtherInstances() throws Exception {
        // seed bypasses the two-level cache, so any later change to otherLocal comes from the
        // route's own event.
        seed("a", "1");
        mvc.perform(post("/cache/evictByKey").param("cacheName", "dictionary").param("key", "a"))
                .andExpect(jsonPath("$.code").value(200));
        assertNull(local.get("a"));
        assertFalse(redis.hasKey("dictionary::a"));
        awaitTrue(() -> otherLocal.getCache("dictionary").get("a") == null);

        seed("b", "2");
        seed("c", "3");
        // A Long key that exists only in Ehcache; its removal shows the route empties the whole
        // Ehcache cache, not only keys that came from Redis.
        local.put(7L, "number key");
        mvc.perform(post("/cache/evictByCacheName").param("cacheName", "dictionary"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value("success"));
        assertNull(local.get("b"));
        assertNull(local.get(7L));
        assertFalse(redis.hasKey("dictionary::c"));
        awaitTrue(() -> otherLocal.getCache("dictionary").get("c") == null);

        seed("d", "4");
        local.put(8L, "number key");
        // Evicts every cache in both levels; the other instance is not checked here.
        mvc.perform(post("/cache/evictAllKeys")).andExpect(jsonPath("$.code").value(200));
        assertNull(local.get("d"));
        assertNull(local.get(8L));
        assertFalse(redis.hasKey("dictionary::d"));
    }

    /** First, while no test has put anything in the dictionary cache. */
    @Test
    @Order(1)
    void evictRoutesAnswerUnknownCacheNamesAndEmptyCaches() throws Exception {
        // Precondition: nothing in this class has written to the Ehcache cache yet.
        assertTrue(((Ehcache) local.getNativeCache()).getKeys().isEmpty());
        // An unknown cache name is answered with code 400 and a message; the by-name route answers
        // with the same text after a prefix of its own.
        mvc.perform(post("/cache/evictByKey").param("cacheName", "nope").param("key", "a"))
                .andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.msg").value("查询不到cacheName的缓存"));
        mvc.perform(post("/cache/evictByCacheName").param("cacheName", "nope"))
                .andExpect(jsonPath("$.code").value(400))
                .andExpect(jsonPath("$.msg").value("清除指定cacheName的缓存：查询不到cacheName的缓存"));
        // an Ehcache cache with no keys is a success with no data
        mvc.perform(post("/cache/evictByCacheName").param("cacheName", "dictionary"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void redisOnlyRoutesRemoveMatchingRedisKeys() throws Exception {
        // Written to both levels so the check below can show that only the Redis copy goes.
        cache.put("r1", "x");
        mvc.perform(post("/cache/evictRedisByKey").param("cacheName", "dictionary").param("key", "r1"))
                .andExpect(jsonPath("$.code").value(200));
        assertFalse(redis.hasKey("dictionary::r1"));
        assertEquals("x", local.get("r1").get());

        cache.put("p1", "x");
        cache.put("p2", "x");
        cache.put("q1", "x");
        redis.opsForValue().set("p-other", "not a cache key");
        // The pattern applies only to keys under the cache's prefix: p* removes dictionary::p1 and
        // dictionary::p2 but leaves dictionary::q1 and the plain key p-other.
        mvc.perform(post("/cache/evictRedisByPattern").param("cacheName", "dictionary").param("pattern", "p*"))
                .andExpect(jsonPath("$.code").value(200));
        assertFalse(redis.hasKey("dictionary::p1"));
        assertFalse(redis.hasKey("dictionary::p2"));
        assertTrue(redis.hasKey("dictionary::q1"));
        assertTrue(redis.hasKey("p-other"));
        // a pattern that names whole keys, and a missing pattern
        cache.put("p3", "x");
        // A pattern that already carries the prefix works too, and still leaves p-other alone.
        mvc.perform(post("/cache/evictRedisByPattern").param("cacheName", "dictionary").param("pattern", "dictionary::p*"))
                .andExpect(jsonPath("$.code").value(200));
        assertFalse(redis.hasKey("dictionary::p3"));
        assertTrue(redis.hasKey("p-other"));
        mvc.perform(post("/cache/evictRedisByPattern").param("cacheName", "dictionary"))
                .andExpect(jsonPath("$.code").value(400));
        // The plain key is removed by hand because no cache route clears it.
        redis.delete("p-other");
    }

    /** redisTemplate reads back type ids of the project's and the JDK's value classes only. */
    @Test
    void redisTemplateRefusesAStoredValueOfAnotherType() {
        // Written as a plain string, so the stored value carries a type id that redisTemplate did
        // not write.
        redis.opsForValue().set("foreign", "[\"java.io.File\",\"/tmp\"]");
        try {
            assertThrows(SerializationException.class, () -> redisTemplate.opsForValue().get("foreign"));
        } finally {
            // Deleted in finally so a failed assertion does not leave the key for later tests.
            redis.delete("foreign");
        }
    }

    @Test
    void dictionaryFieldsTakeTheirTextFromTheCache() throws Exception {
        cache.put("1", "启用");
        // Both parameters carry code 1, and both come back as the text cached under key "1".
        mvc.perform(post("/test/dictionary").param("status", "1").param("kind", "1"))
                .andExpect(jsonPath("$.data.status").value("启用"))
                .andExpect(jsonPath("$.data.kind").value("启用"));
        // no entry: the annotation's message, else the code as sent
        mvc.perform(post("/test/dictionary").param("status", "9").param("kind", "9"))
                .andExpect(jsonPath("$.data.status").value("未知状态"))
                .andExpect(jsonPath("$.data.kind").value("9"));
    }

    /**
     * Waits until the other instance has applied the put event of key, and a little longer for this
     * instance's own handler, which applies the same event on another thread.
     */
    private void awaitPublished(String key) {
        // Only otherLocal can be polled; the 200 ms sleep is a fixed margin for this instance's
        // handler, not a check.
        awaitTrue(() -> otherLocal.getCache("dictionary").get(key) != null);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // An interrupt becomes a failed test instead of a silent return.
            throw new AssertionError(e);
        }
    }

    private static void awaitTrue(BooleanSupplier condition) {
        // The condition is tested before any sleep, so one already true returns at once.
        long end = System.currentTimeMillis() + 5000;
        // Polls every 20 ms, about 250 times in five seconds; the deadline is checked only after a
        // false result, so the last check may fall just past it.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
