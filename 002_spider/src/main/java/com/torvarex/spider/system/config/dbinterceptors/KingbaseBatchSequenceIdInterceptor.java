/*
 * Hooks StatementHandler.prepare and, for multi-row inserts, replaces the first placeholder of
 * every all-placeholder value group with nextval of a sequence named after the table. The matching
 * parameter mapping is dropped for each group. The sequence name is the table token after INSERT
 * INTO plus "_id_seq", in lowercase. The result is written into the delegate's BoundSql before
 * prepare goes on. Single-row inserts are written back trimmed, and other statements pass through
 * unchanged.
 */
package com.torvarex.spider.system.config.dbinterceptors;

import com.alibaba.druid.util.StringUtils;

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
 * 批量插入时用表的序列生成每组的首个参数(id)
 *
 */
@Intercepts({@Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class, Integer.class})})
public class KingbaseBatchSequenceIdInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        System.out.println("KingbaseBatchSequenceIdInterceptor拦截器intercept()方法执行了");
        StatementHandler statementHandler = (StatementHandler) invocation.getTarget();

        BoundSql boundSql = statementHandler.getBoundSql();

        MetaObject metaObject = SystemMetaObject.forObject(statementHandler);
        String originalSql = boundSql.getSql().trim();

        // 仅处理 insert 语句
        if (originalSql.toLowerCase().startsWith("insert")) {
            String modifiedSql = null;
            // 确认是批量插入
            if (isBatchInsert(originalSql)) {
                // Takes the first token after INSERT INTO up to whitespace, so "INSERT INTO
                // user_info (id) VALUES" gives "user_info". A name written right against its "("
                // is taken together with the column list.
                String regex = "(?i)INSERT\\s+INTO\\s+(\\S+)\\s+";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(originalSql);
                String tableName="";
                if (matcher.find()) {
                    tableName = matcher.group(1);
                }
                if(StringUtils.isEmpty(tableName)){
                    System.err.println("没有匹配到表名:"+originalSql);
                    // With no table name the statement is prepared without writing the trimmed or
                    // rewritten SQL back.
                    return invocation.proceed();
                }
                String seqName=tableName+"_id_seq";
                System.out.println("seqName="+seqName);
                List<ParameterMapping> parameterMappings = boundSql.getParameterMappings();

                // Lowercased, so table "USER_INFO" uses sequence "user_info_id_seq".
                modifiedSql = replaceIdPlaceholdersWithSequence(originalSql, parameterMappings,seqName.toLowerCase());
            } else {
                modifiedSql = originalSql;
            }

            // 修改 SQL 语句
            metaObject.setValue("delegate.boundSql.sql", modifiedSql);
        }

        return invocation.proceed();
    }

    private boolean isBatchInsert(String sql) {
        // 检查是否包含多个 VALUES 关键字或多个值组，这是批量插入的标志
        Pattern pattern = Pattern.compile("(?i)VALUES\\s*\\(|\\)\\s*,\\s*\\(");
        Matcher matcher = pattern.matcher(sql);
        int count=0;
        while (matcher.find()) {
            count++;
            if(count>1){
                return true;
            }
        }
        return false;
    }

    private String replaceIdPlaceholdersWithSequence(String sql, List<ParameterMapping> parameterMappings,String sequenceName) {
        // 使用正则表达式匹配 VALUES 子句中的 ? 占位符组
        Pattern pattern = Pattern.compile("\\(\\s*\\?\\s*(,\\s*\\?\\s*)*\\)");
        Matcher matcher = pattern.matcher(sql);
        StringBuffer sb = new StringBuffer();
        List<Integer> indexesToRemove = new ArrayList<>();
        // 把每组的第一个占位符替换为序列调用
        int parameterIndex = 0;
        while (matcher.find()) {
            String group = matcher.group();
            // Only the first "?" of the group is replaced, so "(?, ?)" becomes
            // "(nextval('user_info_id_seq'), ?)".
            String replacement = matcher.group().replaceFirst("\\?", "nextval('" + sequenceName + "')");
            matcher.appendReplacement(sb, replacement);
            // 记录需要移除的参数索引
            indexesToRemove.add(parameterIndex);
            // Advances by the group's size so the next recorded index is the first placeholder of
            // the next group.
            parameterIndex += countQuestionMarks(group);
        }

        // Copies whatever follows the last matched group.
        matcher.appendTail(sb);
        // 从后往前移除，越界的索引跳过
        for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
            int index = indexesToRemove.get(i);
            if (index < parameterMappings.size()) {
                parameterMappings.remove(index);
            }
        }

        String newSql = sb.toString();
        System.out.println("替换后得sql="+newSql);
        return newSql;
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
