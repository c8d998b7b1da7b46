/*
 * Runtime marker for classes; its Component meta-annotation lets classpath scanning register
 * annotated classes as beans. Value defaults empty.
 */
package com.torvarex.spider.annotation.system;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Author {

	String value() default "";
}
