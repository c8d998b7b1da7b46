/*
 * Hooks @DictionaryFormat into Spring MVC data binding by building the formatter factory by hand,
 * giving it the injected CacheManager, and registering it with the formatter registry.
 */
package com.torvarex.spider.system.config;

import com.torvarex.spider.annotation.dictionay.DictionaryFormatAnnotationFormatterFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.context.annotation.Configuration;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 注册 @DictionaryFormat 字段的格式化
 */
@Configuration
public class WebMvcConfig implements WebMvcConfigurer {

    @Autowired
    private CacheManager cacheManager;

    @Override
    public void addFormatters(FormatterRegistry registry) {
        DictionaryFormatAnnotationFormatterFactory factory = new DictionaryFormatAnnotationFormatterFactory();
        // The factory is created with new, so Spring injects nothing into it, and the cache
        // manager has to be handed over here before registration.
        factory.setCacheManager(cacheManager);
        registry.addFormatterForFieldAnnotation(factory);
    }
}
