/*
 * Intercepts MyBatis Executor update and query calls. Before letting each call proceed, it uses
 * reflection to replace the MappedStatement's private sqlSource field with the result of
 * DynamicSqlSource.getDynamicSqlSource, built from the current source and the invocation. The
 * nested enum holds SQL rewrites, each pairing a shouldProcess test with a process step on a
 * DynamicBoundSql. They quote reserved words, add a group-by hint, rename GROUP_CONCAT, and fill
 * in missing parameter JDBC types from the mapper's BaseResultMap. The result map registry is read
 * once from the Configuration by reflection and cached in a static field shared by all constants.
 */
package com.torvarex.spider.system.config.interceptors.dm;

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
		@Signature(type = Executor.class, method = "update", args = { MappedStatement.class, Object.class }),
		@Signature(type = Executor.class, method = "query", args = { MappedStatement.class, Object.class,
				RowBounds.class, ResultHandler.class }) })
public class DMKeywordInterceptor implements Interceptor {

	@Override
	@SuppressWarnings("deprecation")
	public Object intercept(Invocation invocation) throws Throwable {
		MappedStatement mappedStatement = (MappedStatement)invocation.getArgs()[0];
		Class clazz = mappedStatement.getClass();

		Field field = clazz.getDeclaredField("sqlSource");
		field.setAccessible(true);
		SqlSource sqlSource = (SqlSource)field.get(mappedStatement);
		// The statement object is changed in place, so the new source stays on the MappedStatement
		// after this call returns and is what later executions of the same statement start from.
		field.set(mappedStatement, DynamicSqlSource.getDynamicSqlSource(sqlSource, invocation));
		return invocation.proceed();
	}

	@Override
	public Object plugin(Object target) {
		return Plugin.wrap(target, this);
	}

	@Override
	public void setProperties(Properties properties) {

	}

	public static enum ProcessTokenEnum{
		SET_NULL_JDBC_TYPE {
			//jdbcType 属性的设置，只处理一遍就可以了，没有必要处理多遍
			boolean processFlag = false;
			@Override
			public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
				return true;
			}

			@Override
			@SneakyThrows
			public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation){
				// The flag lives on the enum constant, a single instance, so
				// setJdbcTypeForNull(OTHER) runs against the Configuration of the first statement
				// seen and is not repeated for any later one.
				if (!processFlag){
					MappedStatement mappedStatement = (MappedStatement)invocation.getArgs()[0];
					Configuration configuration = mappedStatement.getConfiguration();
					configuration.setJdbcTypeForNull(JdbcType.OTHER);
					processFlag = true;
				}
				List<ParameterMapping> parameterMappings = oldSql.getParameterMappings();
				// Types come from the result map named BaseResultMap in the statement's namespace;
				// without one, the SQL is returned with its parameter mappings untouched.
				ResultMap baseResultMap = getBaseResultMap(invocation);
				if (baseResultMap == null){
					return oldSql;
				}
				List<ResultMapping> resultMappings = baseResultMap.getResultMappings();
				// 存储了属性名和数据库JDBCType的对应关系
				HashMap<String, JdbcType> propertyJdbcTypeMap = new HashMap<String, JdbcType>();
				// If two result mappings share a property name, the later one's JDBC type wins.
				for (ResultMapping resultMapping : resultMappings) {
					String property = resultMapping.getProperty();
					JdbcType jdbcType_act = resultMapping.getJdbcType();
					propertyJdbcTypeMap.put(property, jdbcType_act);
				}
				for (ParameterMapping parameterMapping : parameterMappings) {
					//有一些simple类型数据，它的jdbcType一般都是会有值的，本身也不需要被替换。
					JdbcType jdbcType = parameterMapping.getJdbcType();
					if (jdbcType == null){
						//通过对应的property属性,找到属性对应的JDBCTYPE数据类型
						String property = parameterMapping.getProperty();
						JdbcType type = propertyJdbcTypeMap.get(property);
						if (type != null){
							// The mapping object of this bound SQL is altered through the
							// reflected field, e.g. a #{createdTime} parameter with no jdbcType
							// takes TIMESTAMP when BaseResultMap maps createdTime with jdbcType
							// TIMESTAMP; properties absent from the result map stay null.
							PARAMETERMAPPING_JDBC_FIELD.set(parameterMapping, type);
						}
					}
				}
				return oldSql;
			}

			private final Field PARAMETERMAPPING_JDBC_FIELD;
			{
				// Resolved once when the constant is created; if the field is missing, enum
				// initialisation fails with a RuntimeException.
				try {
					PARAMETERMAPPING_JDBC_FIELD = ParameterMapping.class.getDeclaredField("jdbcType");
				} catch (NoSuchFieldException e) {
					throw new RuntimeException(e);
				}
				PARAMETERMAPPING_JDBC_FIELD.setAccessible(true);
		 	}
		},
		/**
		 * 应对达梦关键字问题处理。如果 SQL中包含dm中的关键字，需要使用""将关键字括起来的
		 * 相关SQL如下：
		 * <pre>
		 * 		<sql id="duplicateColumn">
		 * 		 create table t_create_table_tmp (
		 * 			<foreach collection="list" separator="," item="item" open="(" close=")">
		 * 					<if test="item.defaultValue != null and item.notNull != null and item.notNull == true">
		 * 						${item.name}  varchar(100) default ${item.defaultValue} not null
		 * 					</if>
		 * 					<if test="item.defaultValue != null and (item.notNull == null or item.notNull == false)">
		 * 						${item.name} varchar(100) default ${item.defaultValue}
		 * 					</if>
		 * 					<if test="item.defaultValue == null and (item.notNull == null or item.notNull == false)">
		 * 						${item.name} varchar(100)
		 * 					</if>
		 * 					<if test="item.defaultValue == null and item.notNull == true">
		 * 						${item.name} varchar(100) not null
		 * 					</if>
		 * 				</foreach>
		 * 		 </sql>
		 * 		</pre>
		 *
		 */
		KEYWORD {
			final String[] targetToken = new String[]{"COMMENT" , "SYNONYM","SYSTEM" , "STAT" , "RULE" , "PAGE" , "MAP" , "JOB" , "DAILY",
					"CATALOG" ,"ROLE_ID" ,"VALUE", "TYPE"};
			@Override
			public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
				// A plain substring test, so a keyword inside a longer word, such as TYPE in
				// DATATYPE, also returns true; process then decides what actually gets quoted.
				String upperCaseSql = originSql.getSql().toUpperCase();
				for (String s : targetToken) {
					if (upperCaseSql.contains(s)) {
						return true;
					}
				}
				return false;
			}

			@Override
			public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation) {
				String processSql = oldSql.getSql();
				// Only a token preceded by whitespace, comma or dot and followed by whitespace or
				// comma is wrapped, keeping its original case: "select type, name from t" becomes
				// select "type", name from t. A keyword followed by ')' or at the very end of the
				// SQL is left as is.
				for (String s : targetToken) {
					// 将关键字使用""包络，以转义
					processSql = processSql.replaceAll("(?i)(?<=[\\s,.])+"+s+"(?=[\\s,])+","\"$0\"");
				}
				oldSql.setSql(processSql);
				return oldSql;
			}
		},
		@Deprecated
		SUBDATE,

		/**
		 * group by 优化：在 SELECT 后加入 GROUP_OPT_FLAG(1) 提示
		 *
		 * GROUP_OPT_FLAG(flag)
		 *
		 * 描述：指定查询语句中 group 分组的优化方案
		 *
		 * 参数：
		 *
		 * flag，整形，优化方案，默认未 0
		 *
		 * 0：表示无特殊优化
		 *
		 * 1：表示分组运算都采用后期分组
		 *
		 * 2：表示分组运算都采用前期分组
		 *
		 * 3：表示利用数据之间的关系，采用较快的后期分组算法
		 *
		 * 备注：
		 *
		 * 后期分组(SORTED_GROUP_BY/SORT_SET_OP)
		 *
		 * 前期分组(HASH_GROUP_BY/HASH_SET_OP)
		 *
		 * 后期分组：先排序、聚集再分组；其优势在于：无需构建分组哈希表，占用空间较小
		 * 例如：select count(*) from table1 group by col1
		 *
		 * 前期分组：先构建分组哈希表、再利用分组表进行聚集运算；其优势在于：无需排序，适合数据量较小的情况
		 *
		 * 例如：select min(col2),max(col3) from table1 group by col1
		 */
		GROUP_BY {

			/**
			 * 因为plus是作为一个hint的存在，需要作为字符”/*+“的批注内容放在sql中，所以这里使用String类型
			 */
			private final String COMPATIBILITY_IDENTIFICATION = "/*+ GROUP_OPT_FLAG(1)*/";

			@Override
			public boolean shouldProcess(DynamicBoundSql dynamicSqlBound, Invocation invocation) {
				// Only spaces are removed, so a GROUP BY split by a tab or newline is not seen;
				// the existing-hint check compares against the hint in the same space-free
				// upper-case form.
				String originSql = dynamicSqlBound.getSql().replace(" ","");
				originSql = originSql.toUpperCase();
				// 如果没有group by或者已经存在GROUP_OPT_FLAG的兼容了，就不用处理了。
				return originSql.contains("GROUPBY") && !originSql.contains(COMPATIBILITY_IDENTIFICATION.replace(" ", "").toUpperCase());
			}

			@Override
			public DynamicBoundSql process(DynamicBoundSql dynamicSqlBound, Invocation invocation) {
				// The lazy match spans from the first SELECT to the next FROM, and the hint is put
				// in front of it: "select a from t group by a" becomes "select " + hint + "  a
				// from t group by a". Only the first SELECT gets the hint.
				String sqlNew = dynamicSqlBound.getSql().replaceFirst("(?i)(?<=SELECT)[\\s\\S]*?(?=FROM)",
						" "+COMPATIBILITY_IDENTIFICATION+" $0");
				dynamicSqlBound.setSql(sqlNew);
				return dynamicSqlBound;
			}
		},
		GROUP_CONCAT{

			@Override
			public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation) {
				String lowerSql = originSql.getSql().toUpperCase();
				return lowerSql.contains("GROUP_CONCAT(");
			}

			@Override
			public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation){
				String sql = oldSql.getSql();
				//把name转为正则表达式。  name()：GROUP_CONCAT
				String funcOld = "(?i)" + name() +"\\(";
				String funcNew = "WM_CONCAT\\(";
				//GROUP_CONCAT(  ->  WM_CONCAT(
				sql = sql.replaceAll(funcOld,funcNew);
				oldSql.setSql(sql);
				return oldSql;
			}
		},
		@Deprecated
		RETURNING_ID,
		@Deprecated
		INSERT_PK;

		//默认不处理
		public boolean shouldProcess(DynamicBoundSql originSql, Invocation invocation){
			// Constants without their own body (SUBDATE, RETURNING_ID, INSERT_PK) inherit these
			// defaults and leave the SQL unchanged.
			return false;
		}
		//默认sql不变
		public DynamicBoundSql process(DynamicBoundSql oldSql, Invocation invocation){
			return oldSql;}

		/**
		 * Shared by every constant and set once, from the Configuration of the first invocation
		 * that asks for it; volatile so the double-checked read below sees a fully assigned
		 * reference.
		 */
		private volatile static Map<String, ResultMap> resultMaps;

		@SneakyThrows
		private static Map<String, ResultMap> getResultMaps(Invocation invocation) {
			if (resultMaps == null) {
				synchronized (DMKeywordInterceptor.class) {
					if (resultMaps == null) {
						MappedStatement mappedStatement = (MappedStatement)invocation.getArgs()[0];
						Configuration configuration = mappedStatement.getConfiguration();
						Field resultMapField = Configuration.class.getDeclaredField("resultMaps");
						resultMapField.setAccessible(true);
						// This is the Configuration's own map object, so result maps registered on
						// it later are visible through the cached reference.
						resultMaps = (Map<String, ResultMap>)resultMapField.get(configuration);
					}
				}
			}
			return resultMaps;
		}
		private static ResultMap getBaseResultMap(Invocation invocation){
			Object firstArg = invocation.getArgs()[0];
			if (firstArg instanceof MappedStatement) {
				MappedStatement statement = (MappedStatement)firstArg;
				//返回的是MappedStatement的Id，也就是具体与执行方法绑定的id,比如：id下的值
				String id = statement.getId();
				//取得接口的包路径名，dao的全路径接口
				String mapperNameSpace = id.substring(0, id.lastIndexOf("."));
				Map<String, ResultMap> resultMaps = getResultMaps(invocation);
				ResultMap baseResultMap = null;
				// Any exception from the lookup is swallowed and leaves null, which process treats
				// as no result map.
				try {
					baseResultMap =  resultMaps.get(mapperNameSpace + "." + "BaseResultMap");
				} catch (Exception ignored) {
				}
				return baseResultMap;
			}
			return null;
		}
	}
}
