package com.torvarex.spider.model;

/**
 * App 接口抽取模板
 */
public class AppSpiderModel {
}
