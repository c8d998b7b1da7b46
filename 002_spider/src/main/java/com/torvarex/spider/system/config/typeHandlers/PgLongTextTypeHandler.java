package com.torvarex.spider.system.config.typeHandlers;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.MappedJdbcTypes;
import org.apache.ibatis.type.MappedTypes;
import org.apache.ibatis.type.StringTypeHandler;

/**
 * PgSql的LongText类型处理规则
 * 处理方式与普通的Varchar是一样的
 */
@MappedJdbcTypes(value = {JdbcType.LONGVARCHAR}, includeNullJdbcType = true)
@MappedTypes({String.class})
public class PgLongTextTypeHandler extends StringTypeHandler {
}
