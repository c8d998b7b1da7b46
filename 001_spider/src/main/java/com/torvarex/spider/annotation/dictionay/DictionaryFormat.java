/*
 * Marker annotation kept at runtime so Spring's annotation-driven formatting can see it on bound
 * fields and parameters; WebMvcConfig registers the factory that handles it.
 */
package com.torvarex.spider.annotation.dictionay;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字典编码字段：绑定时把编码换成 dictionary 缓存中的文字，查不到时用 message
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface DictionaryFormat {

    String message() default "";
}
