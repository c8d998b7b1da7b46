/*
 * Before each executor update or query, swaps the statement's sqlSource, read and written by
 * reflection, for a wrapper that DynamicSqlSource builds from the current source and this
 * invocation, then lets the call run. ProcessTokenEnum holds the rewrite steps, each a pair of
 * shouldProcess and process on a DynamicBoundSql, where process is meant to run only once
 * shouldProcess has returned true. The active steps fill in missing parameter jdbcTypes from the
 * namespace's BaseResultMap, quote a fixed list of keywords, add a GROUP BY hint and rename
 * GROUP_CONCAT to WM_CONCAT. The deprecated constants keep the defaults and so do nothing. The
 * result maps are read once from the MyBatis Configuration and cached in a static field that every
 * constant shares.
 */
package com.torvarex.spider.system.config.dbinterceptors;

import com.torvarex.spider.system.config.sqlwrapper.DynamicBoundSql;
import com.torvarex.spider.system.config.sqlwrapper.DynamicSqlSource;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import lombok.SneakyThrows;
import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.mapping.ResultMapping;
import org.apache.ibatis.mapping.SqlSource;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.session.Configuration;
import org.apache.ibatis.session.ResultHandler;
import org.apache.ibatis.session.RowBounds;
import org.apache.ibatis.type.JdbcType;

@Intercepts({
        @Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}),
        @Signature(type = Executor.class, method = "query", args = {MappedStatement.class, Object.class, RowBounds.class, ResultHandler.class})
})
public class DMKeywordInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // For both intercepted signatures the first argument is the MappedStatement.
        MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
        Class<? extends MappedStatement> mappedStatementClass = mappedStatement.getClass();
        // getDeclaredField looks only at the runtime class itself, so the lookup throws
        // NoSuchFieldException if the statement is a subclass that does not declare sqlSource.
        Field sqlSourceField = mappedStatementClass.getDeclaredField("sqlSource");
        sqlSourceField.setAccessible(true);
        SqlSource sqlSource = (SqlSource) sqlSourceField.get(mappedStatement);

        // 用动态包装替换 MappedStatement 原有的 sqlSource
        sqlSourceField.set(mappedStatement, DynamicSqlSource.getDynamicSqlSource(sqlSource, invocation));
        // The executor runs with the same arguments, so it reads the sqlSource that was just
        // replaced.
        return invocation.proceed();
    }

    @Override
    public Object plugin(Object target) {
        // Plugin.wrap proxies only targets whose type is named in @Signature, here Executor, and
        // returns any other target as it is.
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {

    }


    public enum ProcessTokenEnum {

        SET_NULL_JDBC_TYPE {
            // Per-constant flag, so the global null-jdbcType setting below is applied only on the
            // first call.
            boolean processFlag = false;
            private final Field PARAMETERMAPPING_JDBC_FIELD;

            {
                try {
                    // Resolved once when the enum class initializes; if the field is missing,
                    // initialization fails with a RuntimeException.
                    PARAMETERMAPPING_JDBC_FIELD = ParameterMapping.class.getDeclaredField("jdbcType");
                    PARAMETERMAPPING_JDBC_FIELD.setAccessible(true);
                } catch (NoSuchFieldException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
                // Always true, so this step runs for every statement.
                return true;
            }

            // 按 BaseResultMap 中的 jdbcType 补全未指定 jdbcType 的参数
            @SneakyThrows
            @Override
            public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation) {
                if(!processFlag) {
                    MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
                    Configuration configuration = mappedStatement.getConfiguration();
                    // From now on MyBatis binds a null parameter that has no jdbcType as
                    // JdbcType.OTHER, for every statement of this Configuration.
                    configuration.setJdbcTypeForNull(JdbcType.OTHER);
                    processFlag = true;
                }

                List<ParameterMapping> parameterMappings = oldSql.getParameterMappings();
                ResultMap baseResultMap = getBaseResultMap(invocation);
                // Statements whose namespace has no BaseResultMap are returned untouched.
                if(baseResultMap == null){
                    return oldSql;
                }
                List<ResultMapping> resultMappings = baseResultMap.getResultMappings();
                HashMap<String, JdbcType> propertyJdbcTypeMap = new HashMap<>();
                // Builds a map from property name to jdbcType; if a property appears twice the
                // later mapping wins, and the value may be null.
                for (ResultMapping resultMapping : resultMappings) {
                    String property = resultMapping.getProperty();
                    JdbcType resultJdbcType = resultMapping.getJdbcType();
                    propertyJdbcTypeMap.put(property, resultJdbcType);
                }
                for (ParameterMapping parameterMapping : parameterMappings) {
                    JdbcType jdbcType = parameterMapping.getJdbcType();
                    // Only mappings without a jdbcType are filled. For example, a parameter "name"
                    // with none, where BaseResultMap maps name to VARCHAR, gets VARCHAR. A
                    // property that is not in the map stays null.
                    if(jdbcType == null){
                        String property = parameterMapping.getProperty();
                        JdbcType type = propertyJdbcTypeMap.get(property);
                        if(type != null){
                            PARAMETERMAPPING_JDBC_FIELD.set(parameterMapping, type);
                        }
                    }
                }
                return oldSql;
            }
        },
        // 给 sql 中的达梦关键字加上双引号
        KEYWORD {
            // Substring checks in shouldProcess let tokens match inside longer words, such as
            // VALUE inside VALUES; only process decides what gets quoted.
            final String[] targetToken = {"COMMENT", "SYNONYM", "SYSTEM", "STAT", "RULE", "PAGE", "MAP", "JOB", "DAILY", "CATALOG", "ROLE_ID", "VALUE", "TYPE"};

            @Override
            public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
                String upperCaseSql = originSql.getSql().toUpperCase();
                for (String token : targetToken) {
                    if (upperCaseSql.contains(token)) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation) {
                String processSql = oldSql.getSql();
                for (String s : targetToken) {
                    // The match is case-insensitive, and $0 keeps the original case. The
                    // lookbehind needs whitespace, a comma or a dot before the token, and the
                    // lookahead needs whitespace or a comma after it. So "select id, type from t"
                    // becomes "select id, \"type\" from t", while VALUES is left alone and a token
                    // followed by ")" or at the end is not quoted.
                    processSql = processSql.replaceAll("(?i)(?<=[\\s,.])+" + s + "(?=[\\s,])+", "\"$0\"");
                }
                oldSql.setSql(processSql);
                return oldSql;
            }
        },

        /**
         * The deprecated constants inherit shouldProcess returning false, so they are never
         * applied.
         */
        @Deprecated SUBDATE,

        // 给 group by 语句加上兼容提示
        GROUP_BY {
            private final String COMPATIBILITY_IDENTIFICATION = "/*+ GROUP_OPT_FLAG(1)*/";

            @Override
            public boolean shouldProcess(DynamicBoundSql dynamicSqlBound, Invocation invocation) {
                // Only spaces are removed, so "group  by" and "GROUP BY" both become GROUPBY, but
                // a tab or newline between the two words is not matched.
                String normalSql = dynamicSqlBound.getSql().replace(" ", "");
                String upperCaseSql = normalSql.toUpperCase();
                // Requiring the hint to be absent keeps the step from adding it twice to SQL that
                // already carries it.
                return upperCaseSql.contains("GROUPBY") && !upperCaseSql.contains(COMPATIBILITY_IDENTIFICATION.replace(" ", "").toUpperCase());
            }

            @Override
            public DynamicBoundSql process(DynamicBoundSql dynamicSqlBound, Invocation invocation) {
                String sqlNew = dynamicSqlBound.getSql().replaceFirst("(?i)(?<=SELECT)[\\s\\S]*?(?=FROM)", " /*+ GROUP_OPT_FLAG(1)*/ $0");
                dynamicSqlBound.setSql(sqlNew);
                return dynamicSqlBound;
            }
        },

        // GROUP_CONCAT 替换为 WM_CONCAT
        GROUP_CONCAT {
            @Override
            public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
                String upperCaseSql = originSql.getSql().toUpperCase();
                // Requires the parenthesis right after the name, so GROUP_CONCAT with a space
                // before "(" is not rewritten.
                return upperCaseSql.contains("GROUP_CONCAT(");
            }

            @Override
            public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation) {
                String sql = oldSql.getSql();
                // name() is "GROUP_CONCAT", so the pattern matches any case of "GROUP_CONCAT(". In
                // the replacement, "\\(" yields a literal "(", so "group_concat(x)" becomes
                // "WM_CONCAT(x)".
                String funcOld = "(?i)" + name() + "\\(";
                String funcNew = "WM_CONCAT\\(";
                sql = sql.replaceAll(funcOld, funcNew);
                oldSql.setSql(sql);
                return oldSql;
            }
        },

        @Deprecated RETURNING_ID,

        @Deprecated INSERT_PK;

        /**
         * One cached reference for all constants, volatile so the double-checked lock below
         * publishes it safely.
         */
        private static volatile Map<String, ResultMap> resultMaps;

        /**
         * @param originSql    mybatis 生成的 sql
         * @param invocation 代理方法的内容
         * @return 是否要处理
         */
        public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
            // By default a step is not applied.
            return false;
        }

        /**
         * 仅当 {@link #shouldProcess(DynamicBoundSql, Invocation)} 返回 为true时调用
         * @param oldSql     待处理的 sql
         * @param invocation 代理方法的内容
         * @return 处理后的 sql
         */
        public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation) {
            return oldSql;
        }

        @SneakyThrows
        @SuppressWarnings("unchecked")
        private static Map<String, ResultMap> getResultMaps(Invocation invocation) {
            // Double-checked locking, so the map is read once. The Configuration of the first
            // caller is the one cached for all later calls.
            if (resultMaps == null) {
                synchronized (DMKeywordInterceptor.class) {
                    if (resultMaps == null) {
                        MappedStatement mappedStatement = (MappedStatement) invocation.getArgs()[0];
                        Configuration configuration = mappedStatement.getConfiguration();
                        Field resultMapField = Configuration.class.getDeclaredField("resultMaps");
                        resultMapField.setAccessible(true);
                        // Stores the map object that the field holds, not a snapshot of its
                        // entries.
                        resultMaps = (Map<String, ResultMap>) resultMapField.get(configuration);
                    }
                }
            }
            return resultMaps;
        }

        // 取当前 mapper 命名空间下的 BaseResultMap
        private static ResultMap getBaseResultMap(Invocation invocation) {
            Object firstArg = invocation.getArgs()[0];
            if (firstArg instanceof MappedStatement) {
                MappedStatement statement = (MappedStatement) firstArg;
                String id = statement.getId();
                // The namespace is the id up to its last dot, so "com.x.UserMapper.selectById"
                // gives "com.x.UserMapper". An id with no dot makes substring throw, outside the
                // try below.
                String mapperNameSpace = id.substring(0, id.lastIndexOf("."));
                Map<String, ResultMap> resultMaps = getResultMaps(invocation);
                ResultMap baseResultMap = null;
                try {
                    // MyBatis's strict map can throw for a key it does not hold; the empty catch
                    // turns that into a null result.
                    baseResultMap = resultMaps.get(mapperNameSpace + ".BaseResultMap");
                } catch (Exception e) {
                }
                return baseResultMap;
            }
            return null;
        }

    }
}
