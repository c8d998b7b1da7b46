package com.torvarex.spider.dao;

import com.torvarex.spider.base.BaseDao;

import org.springframework.stereotype.Repository;

/** A caller's DAO, as BaseDao's javadoc describes: it only names its entity and key types. */
@Repository
public class NewsDao extends BaseDao<News, Long> {
}
