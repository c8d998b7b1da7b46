package com.torvarex.spider.vo.utils.foreign;

/**
 * 内容安全检测请求
 */
public class ContentScanVo {
}
