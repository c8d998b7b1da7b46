/*
 * MyBatis mapper that inserts and updates Site records and deletes them by integer siteId.
 */
package com.torvarex.spider.mapper;

import com.torvarex.spider.bean.Site;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface SiteManageMapper {
    int deleteByPrimaryKey(Integer siteId);

    int insertSelective(Site record);

    int updateByPrimaryKeySelective(Site record);
}
