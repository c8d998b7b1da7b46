/*
 * Intercepts StatementHandler.prepare and rewrites multi-row INSERT statements, dropping the first
 * column and the first value of every row before the statement is prepared. An INSERT counts as
 * multi-row when its text holds a ')' followed by ',' and '('. removeFirstColumnAndValue rewrites
 * the SQL, and only when the text actually changed does removeIdParameterMappings drop the
 * matching parameter of each row, so placeholders and parameters stay aligned. The new SQL is
 * written back through MetaObject at delegate.boundSql.sql, so the intercepted handler must expose
 * a delegate holding that bound SQL.
 */
package com.torvarex.spider.system.config.interceptors.kingbase;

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

@Intercepts(
        {
                @Signature(type = StatementHandler.class, method = "prepare", args = {Connection.class,Integer.class})
        }

)
public class KingbaseBatchSaveInterceptor implements Interceptor {
    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        System.out.println("KingbaseBatchSaveInterceptor拦截器intercept()方法执行了");
        StatementHandler statementHandler = (StatementHandler) invocation.getTarget();
        //修饰预编译的sql语句
        BoundSql boundSql = statementHandler.getBoundSql();

        // 通过MetaObject优雅访问对象的属性，这里是访问statementHandler的属性；
        MetaObject metaObject = SystemMetaObject.forObject(statementHandler);

        // Trimmed before the prefix test so leading whitespace doesn't hide INSERT. For any INSERT
        // the trimmed text is written back even when it was not rewritten, while other statements
        // keep their SQL as is.
        String originalSql = boundSql.getSql().trim();
        //拿到编译之前的sql，boundSql.getSql():获取原始的预编译sql
        if (originalSql.toLowerCase().startsWith("insert")) {
            String modifiedSql = null;
            if(isBatchInsert(originalSql)){
                //获取原始SQL语句中的参数列表
                List<ParameterMapping> parameterMappings = boundSql.getParameterMappings();
                // Both steps must run on the original SQL and stay in step: the ID column and the
                // first "?" of each value group are removed from the SQL here, and only when the SQL
                // was rewritten is that placeholder dropped from the parameter list. Otherwise the
                // parameter count no longer matches the placeholders.
                //去掉ID列
                modifiedSql = removeFirstColumnAndValue(originalSql, parameterMappings);
                if (!modifiedSql.equals(originalSql)) {
                    removeIdParameterMappings(originalSql,parameterMappings);
                }
                System.out.println("modifiedSql="+modifiedSql);
            } else {
                modifiedSql = originalSql;
            }
            //通过反射修改sql语句
            metaObject.setValue("delegate.boundSql.sql", modifiedSql);
        }
        //放行
        return invocation.proceed();
    }

    private boolean isBatchInsert(String sql) {
        //对于批量插入动态sql生成，values值包含括号的部分来判断
        Pattern pattern = Pattern.compile("(?i)\\)\\s*,\\s*\\(");

        Matcher matcher = pattern.matcher(sql);
        return matcher.find();
    }

    /**
     * 移除每组占位符中第一个参数（ID）对应的ParameterMapping对象
     * @param sql
     * @param parameterMappings
     *
     *
     * insert into auth_data_range (id, `name`, code, `type`, `tenant_id`, `dept_id`, status, remark, created_by, created_time)  VALUES  (?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ,  (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
     */
    private void removeIdParameterMappings(String sql, List<ParameterMapping> parameterMappings) {
        // 匹配每一组 (?, ?, ...) 占位符
        Pattern pattern = Pattern.compile("\\(\\s*\\?\\s*(,\\s*\\?\\s*)*\\)");
        // Each match is a group made only of placeholders, and the running count records where
        // each group starts in the flat parameter list: for "(?, ?, ?), (?, ?, ?)" the starts are
        // 0 and 3.
        Matcher matcher = pattern.matcher(sql);
        List<Integer> indexesToRemove = new ArrayList<>();
        int parameterIndex = 0;
        while (matcher.find()) {
            String group = matcher.group();
            indexesToRemove.add(parameterIndex);
            parameterIndex += countQuestionMarks(group);
        }
        // 反向遍历，避免在移除过程中改变后续索引
        for (int i = indexesToRemove.size() - 1; i >= 0; i--) {
            int index = indexesToRemove.get(i);
            // Removing index 3 and then 0 keeps the earlier index valid; indexes beyond the list
            // end are skipped instead of throwing.
            if (index < parameterMappings.size()) {
                parameterMappings.remove(index);
            }
        }
    }

    /**
     *  批量插入动态sql生成：去掉第一列及每组VALUES中的第一个值
     *
     * @param sql
     * @param parameterMappings
     * @return
     */
    private String removeFirstColumnAndValue(String sql, List<ParameterMapping> parameterMappings) {
        // Remove the first column and the first value of every value group
        Pattern pattern = Pattern.compile("INSERT INTO\\s+\\w+\\s*\\(([^)]*)\\)\\s*VALUES\\s*(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher matcher = pattern.matcher(sql);

        if (matcher.find()) {
            String columns = matcher.group(1).trim();
            String values = matcher.group(2).trim();

            // Columns are split on commas. For values, the outer parentheses are stripped and the
            // text is split between rows, so "(?, ?), (?, ?)" yields the rows "?, ?" and "?, ?".
            String[] columnArray = columns.split("\\s*,\\s*");
            // 先去掉最外层括号，函数调用如 now() 的括号保留
            String[] valueGroups = values.replaceAll("^\\(|\\)$", "").split("\\)\\s*,\\s*\\(");

            // One column or none leaves the SQL untouched, and so the parameter mappings too.
            if (columnArray.length <= 1 || valueGroups.length == 0) {
                return sql; // Not enough columns/values to remove
            }

            String[] updatedColumns = new String[columnArray.length - 1];
            System.arraycopy(columnArray, 1, updatedColumns, 0, columnArray.length - 1);

            List<String> updatedValueGroups = new ArrayList<>();
            for (String valueGroup : valueGroups) {
                String cleanedValueGroup = valueGroup.trim();
                String[] valueArray = cleanedValueGroup.split("\\s*,\\s*");
                // A row holding a single value would be empty after removal and is left out of the
                // rebuilt VALUES list.
                if (valueArray.length > 1) {
                    String[] updatedValues = new String[valueArray.length - 1];
                    System.arraycopy(valueArray, 1, updatedValues, 0, valueArray.length - 1);
                    updatedValueGroups.add("(" + String.join(", ", updatedValues) + ")");
                }
            }
            // The text between "INSERT INTO " and the column list keeps the table name and the
            // opening parenthesis: "insert into t (id, name) VALUES (?, ?), (?, ?)" becomes
            // "INSERT INTO t (name) VALUES (?), (?)", with the keywords in upper case.
            String updatedSql = "INSERT INTO " +
                    sql.substring("INSERT INTO ".length(), matcher.start(1)) +
                    String.join(", ", updatedColumns) + ") " +
                    "VALUES " +
                    String.join(", ", updatedValueGroups);

            return updatedSql;
        }
        return sql;
    }

    private int countQuestionMarks(String group) {
        int count = 0;
        int fromIndex = 0;
        // fromIndex moves one past each hit so the same '?' is not counted twice.
        while ((fromIndex = group.indexOf("?", fromIndex)) != -1) {
            count++;
            fromIndex++;
        }
        return count;
    }

    /**
     * 修改SQL语句，为支持批量插入的语句添加序列生成ID,参数未修改
     * @param originalSql
     * @return
     */
    private String modifyBatchInsertSql(String originalSql,String sequenceName) {
        int valuesPos = originalSql.indexOf("VALUES");
        if (valuesPos == -1) {
            return originalSql;
        }

        String valuesClause = originalSql.substring(valuesPos + "VALUES".length()).trim();

        System.out.println("valuesClause="+valuesClause);

        String modifiedValuesClause = valuesClause.replaceAll("\\(?,", "\\(nextval('" + sequenceName + "'), ");
        String newSql = originalSql.substring(0, valuesPos) + "VALUES " + modifiedValuesClause;
        System.out.println("newSql="+newSql);
        return newSql;
    }

    @Override
    public Object plugin(Object o) {
        // Plugin.wrap returns a proxy only when the target implements StatementHandler, the type
        // named in the signature; other targets are returned as they are.
        return Plugin.wrap(o,this);
    }

    @Override
    public void setProperties(Properties properties) {
        //自定义属性的场景可以设置进去
    }
}
