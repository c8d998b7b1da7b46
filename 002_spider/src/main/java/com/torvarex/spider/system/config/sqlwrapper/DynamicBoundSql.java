/*
 * Wraps a MyBatis BoundSql so its SQL text can be replaced, while the parameter mappings, the
 * parameter object and the additional parameters still come from the wrapped object. Asking to
 * wrap an existing wrapper returns it unchanged, so wrappers never nest.
 */
package com.torvarex.spider.system.config.sqlwrapper;

import java.util.Map;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.session.Configuration;

/**
 * 可修改 sql 的 BoundSql：参数映射、参数对象与附加参数(foreach 等)仍取自原始 BoundSql
 */
public class DynamicBoundSql extends BoundSql {

    /** 只为满足父类构造，附加参数都交给原始 BoundSql */
    private static final Configuration CONFIGURATION = new Configuration();

    private final BoundSql original;

    private String sql;

    private DynamicBoundSql(BoundSql original) {
        // The super constructor gets a throwaway Configuration. Every additional-parameter read
        // and write is forwarded to the original, so a value set through either object is seen by
        // both.
        super(CONFIGURATION, original.getSql(), original.getParameterMappings(), original.getParameterObject());
        this.original = original;
        this.sql = original.getSql();
    }

    public static DynamicBoundSql getDynamicSqlBound(BoundSql boundSql) {
        // Passing a DynamicBoundSql returns that same instance, so repeated setSql calls edit one
        // object rather than stacking copies.
        return boundSql instanceof DynamicBoundSql ? (DynamicBoundSql) boundSql : new DynamicBoundSql(boundSql);
    }

    @Override
    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    @Override
    public boolean hasAdditionalParameter(String name) {
        return original.hasAdditionalParameter(name);
    }

    @Override
    public void setAdditionalParameter(String name, Object value) {
        original.setAdditionalParameter(name, value);
    }

    @Override
    public Object getAdditionalParameter(String name) {
        return original.getAdditionalParameter(name);
    }

    @Override
    public Map<String, Object> getAdditionalParameters() {
        return original.getAdditionalParameters();
    }
}
