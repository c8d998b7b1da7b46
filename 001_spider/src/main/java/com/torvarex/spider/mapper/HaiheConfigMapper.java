/*
 * Declares insert, select, update and delete of HaiheConfig records, using the param string as key
 * for select and delete.
 */
package com.torvarex.spider.mapper;

import com.torvarex.spider.bean.HaiheConfig;

public interface HaiheConfigMapper {

    int deleteByPrimaryKey(String param);

    int insert(HaiheConfig record);

    int insertSelective(HaiheConfig record);

    HaiheConfig selectByPrimaryKey(String param);

    int updateByPrimaryKeySelective(HaiheConfig record);

    int updateByPrimaryKey(HaiheConfig record);

}
