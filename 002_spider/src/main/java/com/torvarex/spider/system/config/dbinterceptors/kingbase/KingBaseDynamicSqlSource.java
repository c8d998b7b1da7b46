/*
 * Wraps a MyBatis SqlSource so that every BoundSql it builds is passed through the
 * KingbaseKeywordInterceptor.ProcessTokenEnum processors. getDynamicSqlSource is the entry point
 * and never stacks one wrapper inside another. getBoundSql delegates to the wrapped source, and
 * processSql then chains each processor whose shouldProcess accepts the result.
 */
package com.torvarex.spider.system.config.dbinterceptors.kingbase;

import com.torvarex.spider.system.config.dbinterceptors.KingbaseKeywordInterceptor;

import java.util.Objects;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.plugin.Invocation;

/**
 * 重新封装 SqlSource，对生成的 BoundSql 做关键字处理
 */
public class KingBaseDynamicSqlSource implements SqlSource {

  private SqlSource sqlSourceOriginal;

  private Invocation invocation;

  /**
   * Private, so instances come only from getDynamicSqlSource.
   */
  private KingBaseDynamicSqlSource(SqlSource sqlSourceOriginal, Invocation invocation) {
    this.sqlSourceOriginal = sqlSourceOriginal;
    this.invocation = invocation;
  }

  @Override
  public BoundSql getBoundSql(Object parameterObject) {
    return processSql(sqlSourceOriginal.getBoundSql(parameterObject), invocation);
  }

  /**
   * A null source yields null. An existing wrapper is returned itself with its invocation
   * replaced, so intercepting the same statement again adds no second wrapper.
   */
  public static KingBaseDynamicSqlSource getDynamicSqlSource(SqlSource sqlSourceOriginal, Invocation invocation) {
    if (sqlSourceOriginal == null) {
      return null;
    }
    if (sqlSourceOriginal instanceof KingBaseDynamicSqlSource) {
      KingBaseDynamicSqlSource sourceOriginal = (KingBaseDynamicSqlSource) sqlSourceOriginal;
      if (!Objects.equals(invocation, sourceOriginal.getInvocation())) {
        sourceOriginal.setInvocation(invocation);
      }
      return sourceOriginal;
    }

    return new KingBaseDynamicSqlSource(sqlSourceOriginal, invocation);
  }

  private static BoundSql processSql(BoundSql boundSql, Invocation invocation) {
    KingbaseKeywordInterceptor.ProcessTokenEnum[] values = KingbaseKeywordInterceptor.ProcessTokenEnum.values();
    // 如果已是动态sql，直接返回
    //该SQL已经被处理过
    if (boundSql instanceof KingBaseDynamicBoundSql) {
      // Returning a dynamic BoundSql unchanged keeps the processors from running twice on it.
      return boundSql;
    }
    // 包装为动态sql，依次交给各处理器处理
    KingBaseDynamicBoundSql dynamicSqlBound = KingBaseDynamicBoundSql.getDynamicSqlBound(boundSql);
    // Runs in enum declaration order, and each processor receives the previous one's output, so
    // reordering constants can change the final SQL.
    for (KingbaseKeywordInterceptor.ProcessTokenEnum value : values) {
      if (value.shouldProcess(dynamicSqlBound, invocation)) {
        dynamicSqlBound = value.process(dynamicSqlBound, invocation);
      }
    }
    return dynamicSqlBound;
  }

  public SqlSource getSqlSourceOriginal() {
    return sqlSourceOriginal;
  }

  public Invocation getInvocation() {
    return invocation;
  }

  public void setSqlSourceOriginal(SqlSource sqlSourceOriginal) {
    this.sqlSourceOriginal = sqlSourceOriginal;
  }

  /**
   * Later getBoundSql calls use whichever invocation was set last.
   */
  public void setInvocation(Invocation invocation) {
    this.invocation = invocation;
  }
}
