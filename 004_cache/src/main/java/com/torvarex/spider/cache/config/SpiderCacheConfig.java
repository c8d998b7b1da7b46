/*
 * Wires the caching stack. A Redis connection feeds a JSON RedisTemplate and a Redis cache manager
 * with a configurable entry lifetime, and an Ehcache manager is loaded from ehcache.xml on the
 * classpath. The event handler joins the Ehcache manager to the template and subscribes to the
 * channel. The primary SpiderCacheManager combines Ehcache as the local level, Redis as the remote
 * level and that handler. Because this is a @Configuration class, calls between bean methods such
 * as ehCacheCacheManager() return the same singleton, so the handler and the manager share one
 * local Ehcache manager.
 */
package com.torvarex.spider.cache.config;

import com.torvarex.spider.cache.component.CacheEventHandler;
import com.torvarex.spider.cache.component.impl.DefaultCacheEventHandler;
import com.torvarex.spider.cache.component.impl.SpiderCacheManager;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;

import java.time.Duration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.adapter.MessageListenerAdapter;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.GenericToStringSerializer;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;

@Configuration
@EnableCaching
@ComponentScan(basePackages = "com.torvarex.spider.cache")
public class SpiderCacheConfig {


    @Autowired
    private RedisConnectionFactory jedisConnectionFactory;

    @Value("${spring.application.name:cache_event_channel}")
    private String channel = "cache_event_channel";

    @Value("${spring.redis.defaultExpiration:86400}")
    private Long redisDefaultExpiration = 24 * 60 * 60L;

    @Bean(name = "redisTemplate")
    public RedisTemplate<Object, Object> redisTemplate() {
        RedisTemplate<Object, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(jedisConnectionFactory);

        Jackson2JsonRedisSerializer jackson2JsonRedisSerializer = new Jackson2JsonRedisSerializer(Object.class);
        ObjectMapper objectMapper = new ObjectMapper();
        // Lets Jackson read and write every field whatever its modifier, without needing getters
        // or setters.
        objectMapper.setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.ANY);
        // Type ids are read for the project's own classes and the JDK's values and collections only
        objectMapper.activateDefaultTyping(BasicPolymorphicTypeValidator.builder()
                .allowIfSubType("com.torvarex.spider.").allowIfSubType("java.util.").allowIfSubType("java.lang.")
                .allowIfSubType("java.math.").allowIfSubType("java.time.").allowIfSubTypeIsArray().build(),
                ObjectMapper.DefaultTyping.NON_FINAL);
        // JSON fields with no matching property are skipped instead of failing the read.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        jackson2JsonRedisSerializer.setObjectMapper(objectMapper);

        // 设置value的转化格式和key的转化格式
        redisTemplate.setValueSerializer(jackson2JsonRedisSerializer);
        redisTemplate.setHashKeySerializer(jackson2JsonRedisSerializer);
        redisTemplate.setHashValueSerializer(jackson2JsonRedisSerializer);
        // Plain keys are written as strings converted from the key object, while values and hash
        // entries are JSON.
        redisTemplate.setKeySerializer(new GenericToStringSerializer(Object.class));
        redisTemplate.afterPropertiesSet();

        return redisTemplate;
    }

    @Bean
    public RedisCacheManager redisCacheManager() {
        // Non-locking writer: cache reads and writes go straight to Redis without taking a lock.
        RedisCacheWriter redisCacheWriter = RedisCacheWriter.nonLockingRedisCacheWriter(jedisConnectionFactory);
        RedisCacheConfiguration defaultCacheConfig = RedisCacheConfiguration.defaultCacheConfig();

        defaultCacheConfig = defaultCacheConfig.entryTtl(Duration.ofSeconds(redisDefaultExpiration));

        RedisCacheManager redisCacheManager = new RedisCacheManager(redisCacheWriter, defaultCacheConfig);
        return redisCacheManager;
    }

    @Bean
    public EhCacheManagerFactoryBean cacheManagerFactory() {
        EhCacheManagerFactoryBean ehCacheManagerFactoryBean = new EhCacheManagerFactoryBean();
        ehCacheManagerFactoryBean.setConfigLocation(new ClassPathResource("ehcache.xml"));
        return ehCacheManagerFactoryBean;
    }

    @Bean
    public EhCacheCacheManager ehCacheCacheManager() {
        // The factory bean's product, the Ehcache manager built from ehcache.xml, backs this
        // Spring cache manager.
        EhCacheCacheManager ehCacheCacheManager = new EhCacheCacheManager(cacheManagerFactory().getObject());
        return ehCacheCacheManager;
    }

    // 使用发布订阅消息模式时候用
    @Bean
    public CacheEventHandler cacheEventHandler() {
        DefaultCacheEventHandler defaultCacheEventHandler = new DefaultCacheEventHandler();
        defaultCacheEventHandler.setLocalCacheManager(ehCacheCacheManager());
        defaultCacheEventHandler.setRedisTemplate(redisTemplate());
        defaultCacheEventHandler.setChannel(channel);

        // The adapter calls the handler's handleMessage method, its default listener method, with
        // each message decoded to an object.
        MessageListenerAdapter listener = new MessageListenerAdapter(defaultCacheEventHandler);
        listener.setSerializer(new GenericJackson2JsonRedisSerializer());
        listener.afterPropertiesSet();
        // The container is a local object rather than a bean, so it is initialised and started
        // here by hand.
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(jedisConnectionFactory);
        container.addMessageListener(listener, new ChannelTopic(channel));
        container.afterPropertiesSet();
        container.start();
        return defaultCacheEventHandler;
    }

    @Bean
    @Primary
    public CacheManager cacheManager() {
        SpiderCacheManager spiderCacheManager = new SpiderCacheManager();
        spiderCacheManager.setLocalCacheManager(ehCacheCacheManager());
        spiderCacheManager.setRemoteCacheManager(redisCacheManager());
        spiderCacheManager.setCacheEventHandler(cacheEventHandler());
        return spiderCacheManager;
    }

}
