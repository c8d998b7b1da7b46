/*
 * Registers the beans that put method validation around each bean whose name ends in Controller.
 * The callback and the post-processor are wired into one interceptor, and an auto-proxy creator
 * applies that interceptor by bean name. Controller calls then pass through the interceptor before
 * reaching the controller method, and validation outcomes are reported to the callback.
 */
package com.torvarex.spider.system.config;

import com.baidu.unbiz.fluentvalidator.interceptor.FluentValidateInterceptor;
import com.baidu.unbiz.fluentvalidator.support.MethodNameFluentValidatorPostProcessor;
import com.torvarex.spider.validate.SpiderValidateCallback;

import org.springframework.aop.framework.autoproxy.BeanNameAutoProxyCreator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

/**
 * FluentValidator 配置，为所有 controller 增加校验代理
 */
@Configuration
@EnableAspectJAutoProxy(proxyTargetClass = true)
public class FluentValidatorConfig {


    /**
     * 校验回调
     *
     * @return spiderValidateCallback
     */
    @Bean
    public SpiderValidateCallback spiderValidateCallback() {
        return new SpiderValidateCallback();
    }

    /**
     * 动态校验controller {@link com.baidu.unbiz.fluentvalidator.annotation.FluentValidateMethod}
     * <p/>
     * 这样就可以在方法上加注解了,
     *
     * @return MethodNameFluentValidatorPostProcessor
     */
    @Bean
    public MethodNameFluentValidatorPostProcessor methodNameFluentValidatorPostProcessor() {
        return new MethodNameFluentValidatorPostProcessor();
    }

    /**
     * 动态校验controller spring AOP 拦截
     *
     * @return FluentValidateInterceptor
     */
    @Bean
    public FluentValidateInterceptor fluentValidateInterceptor() {
        FluentValidateInterceptor fluentValidateInterceptor = new FluentValidateInterceptor();
        // Inside a @Configuration class these calls return the container's singleton beans rather
        // than new instances, so the interceptor shares the registered callback and
        // post-processor.
        fluentValidateInterceptor.setCallback(spiderValidateCallback());
        fluentValidateInterceptor.setFluentValidatorPostProcessor(methodNameFluentValidatorPostProcessor());
        return fluentValidateInterceptor;
    }

    @Bean
    public BeanNameAutoProxyCreator beanNameAutoProxyCreator() {
        BeanNameAutoProxyCreator beanNameAutoProxyCreator = new BeanNameAutoProxyCreator();
        // The pattern matches by suffix: a bean named orderController is proxied, but
        // controllerHelper is not.
        beanNameAutoProxyCreator.setBeanNames("*Controller");
        // Refers to the interceptor by bean name, so this string must stay equal to the
        // fluentValidateInterceptor method name.
        beanNameAutoProxyCreator.setInterceptorNames("fluentValidateInterceptor");
        return beanNameAutoProxyCreator;
    }

}
