/*
 * Lets classes outside the container look up beans through a static field, which Spring fills when
 * it creates this component.
 */
package com.torvarex.spider.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非 Spring 管理的类中获取 bean
 */
@Component
public class SpringUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> clazz) {
        // A call made before Spring sets the field throws NullPointerException. When no bean of
        // the type exists, or more than one does, Spring throws.
        return applicationContext.getBean(clazz);
    }
}
