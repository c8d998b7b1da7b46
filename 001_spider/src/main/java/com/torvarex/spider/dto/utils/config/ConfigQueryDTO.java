package com.torvarex.spider.dto.utils.config;

/**
 * 配置查询参数
 */
public class ConfigQueryDTO {
}
