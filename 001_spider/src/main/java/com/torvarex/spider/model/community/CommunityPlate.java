package com.torvarex.spider.model.community;

/**
 * 社区板块
 */
public class CommunityPlate {
}
