package com.torvarex.spider.model.utils.storage;

/**
 * 文件存储记录
 */
public class FileStorage {
}
