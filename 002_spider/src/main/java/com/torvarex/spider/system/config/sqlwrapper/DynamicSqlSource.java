/*
 * Wraps a MyBatis SqlSource so that each BoundSql it yields is passed through the
 * DMKeywordInterceptor.ProcessTokenEnum constants before use. getDynamicSqlSource is the entry
 * point. It returns null for null input, reuses an existing wrapper after refreshing its
 * Invocation so wrappers never nest, and otherwise creates a new wrapper. getBoundSql delegates to
 * the wrapped source, then processSql converts the result to a DynamicBoundSql and applies each
 * constant whose shouldProcess accepts it.
 */
package com.torvarex.spider.system.config.sqlwrapper;

import com.torvarex.spider.system.config.interceptors.dm.DMKeywordInterceptor;

import java.util.Objects;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.plugin.Invocation;

/**
 * 动态sqlSource , 存储原始sqlSource，获取BoundSql时对sql进行处理
 */
public class DynamicSqlSource implements SqlSource {

    private SqlSource sqlSourceOriginal;

    /**
     * This is shared mutable state: getDynamicSqlSource overwrites it when a wrapper is reused, so
     * getBoundSql always works with the invocation stored last.
     */
    private Invocation invocation;

    private DynamicSqlSource(SqlSource sqlSourceOriginal , Invocation invocation){
        this.sqlSourceOriginal = sqlSourceOriginal;
        this.invocation = invocation;
    }

    @Override
    public BoundSql getBoundSql(Object parameterObject) {
        return processSql(sqlSourceOriginal.getBoundSql(parameterObject) , invocation);
    }

    public static DynamicSqlSource getDynamicSqlSource(SqlSource sqlSourceOriginal , Invocation invocation){
        if(sqlSourceOriginal == null)
            return null;
        else if (sqlSourceOriginal instanceof DynamicSqlSource){
            DynamicSqlSource sourceOriginal = (DynamicSqlSource) sqlSourceOriginal;
            // 更新 invocation 变量
            if(!Objects.equals(invocation , sourceOriginal.getInvocation()))
                sourceOriginal.setInvocation(invocation);
            return sourceOriginal;
        }
        else
            return new DynamicSqlSource(sqlSourceOriginal , invocation);
    }

    /**
     * 处理正式sql
     */
    private static BoundSql processSql(BoundSql boundSql , Invocation invocation){
        DMKeywordInterceptor.ProcessTokenEnum[] values = DMKeywordInterceptor.ProcessTokenEnum.values();
        // An already-processed DynamicBoundSql is returned unchanged, so the token rules run at
        // most once on a given bound SQL.
        if(boundSql instanceof DynamicBoundSql)
            return boundSql;

        // 设置原始sql , 真实处理执行boundSql
        DynamicBoundSql dynamicSqlBound = DynamicBoundSql.getDynamicSqlBound(boundSql);
        // Constants run in declaration order, and each receives the previous one's output, so
        // reordering the enum can change the final SQL.
        for (DMKeywordInterceptor.ProcessTokenEnum value : values) {
            if (value.shouldProcess(dynamicSqlBound, invocation))
                dynamicSqlBound = value.process(dynamicSqlBound, invocation);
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

    public void setInvocation(Invocation invocation) {
        this.invocation = invocation;
    }
}
