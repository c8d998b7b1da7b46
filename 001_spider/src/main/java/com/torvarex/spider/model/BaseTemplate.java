package com.torvarex.spider.model;

/**
 * 抽取模板
 */
public class BaseTemplate {
}
