/*
 * Starts the Spring Boot application with Feign clients enabled, and ties every mapper interface
 * in com.torvarex.spider.mapper to the spiderSqlSessionTemplate bean declared below rather than to
 * a default template.
 */
package com.torvarex.spider;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.SqlSessionTemplate;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;

/**
 * 启动类：扫描 com.torvarex.spider 下五个部分的组件、Feign 客户端与 mapper 接口
 */
@SpringBootApplication
@EnableFeignClients
@MapperScan(basePackages = "com.torvarex.spider.mapper", sqlSessionTemplateRef = "spiderSqlSessionTemplate")
public class SpiderApplication {

    public static void main(String[] args) {
        SpringApplication.run(SpiderApplication.class, args);
    }

    /**
     * BaseDao 使用的 SqlSessionTemplate
     */
    @Bean
    public SqlSessionTemplate spiderSqlSessionTemplate(SqlSessionFactory sqlSessionFactory) {
        // The template wraps the auto-configured SqlSessionFactory. Its bean name must match
        // sqlSessionTemplateRef in @MapperScan, because the scan looks the template up by that
        // name.
        return new SqlSessionTemplate(sqlSessionFactory);
    }
}
