/*
 * Hooks StatementHandler.prepare and rewrites multi-row inserts so the first column and its value
 * in every row are dropped. The parameter mappings are cut to match, one per placeholder group.
 * The new SQL is written into the delegate's BoundSql through MetaObject before prepare goes on.
 * Single-row inserts are written back trimmed, and other statements pass through unchanged.
 */
package com.torvarex.spider.system.config.dbinterceptors;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.ibatis.executor.statement.StatementHandler;
import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.mapping.ParameterMapping;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Plugin;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;

/**
 * 批量插入时移除首列及其对应参数
 *
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class KingbaseBatchSaveInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        System.out.println("KingbaseBatchSaveInterceptor拦截器intercept()方法执行了");
        // The property path "delegate.boundSql.sql" used below expects a handler with a delegate
        // property, as MyBatis's RoutingStatementHandler has.
        StatementHandler statementHandler = (StatementHandler) invocation.getTarget();

        BoundSql boundSql = statementHandler.getBoundSql();

        MetaObject metaObject = SystemMetaObject.forObject(statementHandler);
        // Trimmed so that the startsWith check works with leading whitespace; the trimmed text is
        // what gets written back.
        String originalSql = boundSql.getSql().trim();

        // 仅处理 insert 语句
        if (originalSql.toLowerCase().startsWith("insert")) {
            String modifiedSql = null;
            // 确认是批量插入
            if (isBatchInsert(originalSql)) {
                List<ParameterMapping> parameterMappings = boundSql.getParameterMappings();

                // The first parameter of each group is dropped only when the SQL was rewritten; the
                // group offsets are counted from the original placeholders.
                modifiedSql = removeFirstColumnAndValue(originalSql, parameterMappings);
                if (!modifiedSql.equals(originalSql)) {
                    removeIdParameterMappings(originalSql, parameterMappings);
                }
                System.out.println("modifiedSql="+modifiedSql);
            } else {
                // A single-row insert is written back only trimmed.
                modifiedSql = originalSql;
            }

            // 修改 SQL 语句
            metaObject.setValue("delegate.boundSql.sql", modifiedSql);
        }

        // prepare now builds the JDBC statement from the rewritten SQL and the shortened mapping
        // list.
        return invocation.proceed();
    }

    private boolean isBatchInsert(String sql) {
        // 存在 "),(" 分隔的多个值组即为批量插入
        Pattern pattern = Pattern.compile("(?i)\\)\\s*,\\s*\\(");
        Matcher matcher = pattern.matcher(sql);
        return matcher.find();
    }

    private void removeIdParameterMappings(String sql, List<ParameterMapping> parameterMappings) {
        // 使用正则表达式匹配 VALUES 子句中的 ? 占位符组
        Pattern pattern = Pattern.compile("\\(\\s*\\?\\s*(,\\s*\\?\\s*)*\\)");
        Matcher matcher = pattern.matcher(sql);
        List<Integer> indexesToRemove = new ArrayList<>();
        // 遍历所有匹配到的占位符组
        int parameterIndex = 0;
        while (matcher.find()) {
            String group = matcher.group();
            // 记录需要移除的参数索引（每组的第一个参数）
            indexesToRemove.add(parameterIndex);
            parameterIndex += countQuestionMarks(group);
        }

        // 从后往前移除，越界的索引跳过
        for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
            int index = indexesToRemove.get(i);
            if (index < parameterMappings.size()) {
                parameterMappings.remove(index);
            }
        }
    }

    private String removeFirstColumnAndValue(String sql, List<ParameterMapping> parameterMappings) {
        // 使用正则表达式匹配 INSERT INTO 语句的列名和值
        Pattern pattern = Pattern.compile("INSERT INTO\\s+\\w+\\s*\\(([^)]*)\\)\\s*VALUES\\s*(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(sql);

        if (matcher.find()) {

            String columns = matcher.group(1).trim();
            String values = matcher.group(2).trim();


            // 分割列名和值
            String[] columnArray = columns.split("\\s*,\\s*");
            // The outer parentheses are stripped first, so splitting on "),(" leaves none around
            // the groups and those of a call such as now() stay.
            String[] valueGroups = values.replaceAll("^\\(|\\)$", "").split("\\)\\s*,\\s*\\(");

            // With one column or fewer nothing can be dropped, so the SQL is left as it is.
            if (columnArray.length <= 1 || valueGroups.length == 0) {
                // 如果列数小于等于1或者没有值组，则不处理
                return sql;
            }

            // 移除第一个列名
            String[] updatedColumns = new String[columnArray.length - 1];
            System.arraycopy(columnArray, 1, updatedColumns, 0, columnArray.length - 1);

            // 移除每个值组的第一个值
            List<String> updatedValueGroups = new ArrayList<>();
            for (String valueGroup : valueGroups) {
                String cleanedValueGroup = valueGroup.trim();
                // Values are split on every comma, so a value such as concat(a, b) is taken as two
                // values.
                String[] valueArray = cleanedValueGroup.split("\\s*,\\s*");
                // A group with a single value is dropped entirely instead of being emitted empty.
                if (valueArray.length > 1) {
                    String[] updatedValues = new String[valueArray.length - 1];
                    System.arraycopy(valueArray, 1, updatedValues, 0, valueArray.length - 1);
                    updatedValueGroups.add("(" + String.join(", ", updatedValues) + ")");
                }
            }
            // 构建修改后的 SQL 语句
            String updatedSql = "INSERT INTO " + sql.substring(12, matcher.start(1)) + String.join(", ", updatedColumns) + ") VALUES " + String.join(", ", updatedValueGroups);
            return updatedSql;
        }
        return sql;

    }

    private int countQuestionMarks(String group) {
        int count = 0;
        int index = 0;
        // Counts every "?" in the group, so "(?, ?, ?)" gives 3.
        while ((index = group.indexOf("?", index)) != -1) {
            count++;
            index++;
        }
        return count;
    }

    private String modifyBatchInsertSql(String originalSql, String sequenceName) {
        // 假设 originalSql 是 "INSERT INTO table_name VALUES (?, ?, ?), (?, ?, ?), ..."
        // 寻找 VALUES 子句
        int valuesPos = originalSql.indexOf("VALUES");
        if (valuesPos == -1) {
            return originalSql; // 如果没有找到 VALUES 子句，则返回原始 SQL
        }

        // 提取 VALUES 子句内容
        String valuesClause = originalSql.substring(valuesPos + "VALUES".length()).trim();
        System.out.println("valuesClause=" + valuesClause);

        // 把每个逗号（连同前面可选的左括号）替换为序列调用
        String modifiedValuesClause = valuesClause.replaceAll("\\(?,", "(nextval('" + sequenceName + "'), ");

        // 将修改后的 VALUES 子句合并回原 SQL
        String newSql = originalSql.substring(0, valuesPos) + "VALUES " + modifiedValuesClause;
        System.out.println("newSql=" + newSql);
        return newSql;
    }


    @Override
    public Object plugin(Object target) {
        return Plugin.wrap(target, this);
    }

    @Override
    public void setProperties(Properties properties) {
    }


}
