/*
 * Gives entity DAOs a shared set of MyBatis operations: subclasses fix the entity and key types,
 * and every statement id is the entity class name plus "Mapper" followed by a fixed suffix such as
 * ".insert" or ".findPage", so the mapper XML must use that namespace and those ids. Simple CRUD
 * calls forward straight to the injected SqlSessionTemplate. pageQuery first counts rows, then
 * fetches one page using the offset, the page size and paging fragments from DBDriverAdapter.
 * Before the page query runs, any requested sort is checked against the namespace's BaseResultMap
 * and rewritten to real column names, and a direction other than asc or desc is rejected.
 */
package com.torvarex.spider.base;

import com.torvarex.spider.exception.DataAccessException;
import com.torvarex.spider.exception.SpiderException;
import com.google.common.collect.Maps;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.ibatis.mapping.ResultMapping;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * mybatis 基础dao封装
 */
@Repository
public abstract class BaseDao<E, PK extends Serializable> implements EntityDao<E, PK> {

    private static final Logger log = LoggerFactory.getLogger(BaseDao.class);

    /** mybatis session */
    @Autowired
    @Qualifier("spiderSqlSessionTemplate")
    protected SqlSessionTemplate sqlSessionTemplate;

    /**
     * One adapter shared by all DAOs; the two methods called on it only read their argument, so
     * sharing it carries no per-call state.
     */
    private static final DBDriverAdapter DBDA = new DBDriverAdapter();

    @Override
    public int save(E entity) {
        log.debug("--------->保存对象 : " + entity);
        // Returns the row count that MyBatis reports for the mapper's insert statement.
        return sqlSessionTemplate.insert(getInsertStatement(), entity);
    }

    @Override
    public void batchSave(List<E> entities) throws DataAccessException {
        // A null or empty list fails here with a RuntimeException, so the batch insert statement
        // is never sent with nothing to insert.
        if (CollectionUtils.isEmpty(entities)) {
            log.error("批量保存参数传递错误");
            throw new RuntimeException("批量保存参数传递错误:entities不能为空");
        }
        log.debug("--------->批量保存对象 : " + entities);
        sqlSessionTemplate.insert(getBatchInsertStatement(), entities);
    }

    @Override
    public void saveOrUpdate(PK primaryKey, E entity) throws DataAccessException {
        // A key counts as missing when it is null or an empty String. For example, key "" inserts
        // without any lookup, key 5L with no row from getById also inserts, and key 5L with an
        // existing row updates.
        boolean isNull = primaryKey instanceof CharSequence ? StringUtils.isEmpty(primaryKey) : (primaryKey == null);

        // The existence check costs one getById query; the key is used only for that check, while
        // save and updateById take everything from the entity itself.
        if (isNull || getById(primaryKey) == null) {
            this.save(entity);
        } else {
            this.updateById(entity);
        }
    }

    /**
     * 分页查询，包含总记录和分页查询后的数据
     */
    @Override
    public PageResult findPage(PageRequest pageRequest) {
        try {
            // Any failure from counting, validation or querying, including the SpiderException
            // thrown for a bad sort, reaches callers as a DataAccessException carrying the
            // original message.
            return pageQuery(this.sqlSessionTemplate, this.getPageStatementForPaging(), this.getCountStatementForPaging(),
                    pageRequest);
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataAccessException("数据操作失败，错误信息：" + e.getMessage());
        }
    }

    /**
     * Static, so callers can page with any pair of statements. The result always carries the page
     * number, size and order settings, but records are filled only when the count is above zero
     * and the page query returns rows.
     */
    public static PageResult pageQuery(SqlSessionTemplate sqlSessionTemplate, String statementName,
                                       String countStatementName, PageRequest pageRequest) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        PageResult pageResult = new PageResult(pageRequest.getPageNumber(), pageRequest.getPageSize());
        // The count statement receives the request's bean properties as a map, so its SQL can
        // refer to any getter-backed filter on PageRequest; a null count is treated as zero.
        Number totalCount = sqlSessionTemplate.selectOne(countStatementName,
                PropertyUtils.describe(pageRequest));
        pageResult.setTotalRecords(totalCount == null ? 0 : totalCount.intValue());
        pageResult.setOrderField(pageRequest.getOrderField());
        pageResult.setOrderDirection(pageRequest.getOrderDirection());

        log.debug("---------------> : 一共{}数据 ", totalCount);
        if (totalCount != null && totalCount.longValue() > 0) {
            Map<String, Object> filters = new HashMap<>(16);
            filters.put("offset", pageResult.getStartRecord());
            filters.put("pageSize", pageResult.getPageSize());
            // The database type is fixed to MySql here, so pageS is an empty string and pageE is a
            // limit clause that uses the offset and pageSize entries set just above.
            filters.put("pageS", DBDA.getPageS(Constants.DBTYPE_MYSQL));
            filters.put("pageE", DBDA.getPageE(Constants.DBTYPE_MYSQL));
            Map<String, Object> parameterObject = PropertyUtils.describe(pageRequest);
            // Request properties are copied after offset, pageSize, pageS and pageE, so a
            // PageRequest property with the same name replaces those values. orderField and
            // orderDirection are put afterwards so that the checked values replace the raw ones
            // from the request.
            filters.putAll(parameterObject);
            //判断orderField是否是数据库字段，是则替换为数据库字段，否则报错
            String orderField = getOrderField(sqlSessionTemplate, pageResult.getOrderField(), statementName);
            filters.put("orderField", orderField);
            String orderDirection = pageResult.getOrderDirection();
            // The direction is only checked here, not trimmed, so the value passed on is the
            // request's text as given.
            checkOrderDirection(orderDirection);
            filters.put("orderDirection", orderDirection);
            List list = sqlSessionTemplate.selectList(statementName, filters);
            if (!list.isEmpty()) {
                pageResult.setPageRecords(list);
            }
        }
        return pageResult;
    }

    /**
     * Null or empty passes; any other value must be asc or desc, in any letter case, once trimmed,
     * or a SpiderException stops the query.
     */
    private static void checkOrderDirection(String orderDirection) {
        if (!StringUtils.isEmpty(orderDirection)) {
            orderDirection = orderDirection.trim();
            if (!orderDirection.equalsIgnoreCase("desc") && !orderDirection.equalsIgnoreCase("asc")) {
                throw new SpiderException("请输入正确的排序规则");
            }
        }
    }

    /**
     * Splits a comma-separated sort list, maps each field to a column from BaseResultMap and keeps
     * an optional direction after a space. For example, if property createTime maps to column
     * create_time and id is also mapped, the input "createTime desc, id" becomes "create_time
     * desc,id".
     */
    private static String getOrderField(SqlSessionTemplate sqlSessionTemplate, String orderField, String statementName) {
        if (StringUtils.isEmpty(orderField)) {
            return null;
        }
        String replaceOrderField = null;
        // The namespace is everything before the last dot of the page statement id, and a result
        // map with the id BaseResultMap must exist in it.
        String nameSpace = statementName.substring(0, statementName.lastIndexOf("."));
        List<ResultMapping> resultMappingList = sqlSessionTemplate.getConfiguration().getResultMap(nameSpace + ".BaseResultMap").getResultMappings();
        // Keys are lower-cased property names and column names, both pointing to the column, so
        // either spelling matches regardless of case; sizing for two entries per mapping avoids
        // rehashing.
        Map<String, String> columnMap = Maps.newHashMapWithExpectedSize(resultMappingList.size() * 2);
        for (ResultMapping resultMapping : resultMappingList) {
            //同时保存字段名称和属性名称
            columnMap.put(resultMapping.getProperty().toLowerCase(), resultMapping.getColumn());
            columnMap.put(resultMapping.getColumn().toLowerCase(), resultMapping.getColumn());
        }
        String[] fieldArray = orderField.split(",");
        StringBuffer stringBuffer = new StringBuffer();
        for (String field : fieldArray) {
            field = field.trim();
            if (field.contains(" ")) {
                // Only the first two space-separated parts are used: the field and its direction.
                String[] subField = field.split(" ");
                checkOrderField(subField[0].trim(), columnMap, stringBuffer);
                String orderDirection = subField[1].trim();
                checkOrderDirection(orderDirection);
                stringBuffer.append(" ").append(orderDirection).append(",");
            } else {
                checkOrderField(field, columnMap, stringBuffer);
                stringBuffer.append(",");
            }
        }
        // Each field leaves a trailing comma, which is cut off here; if nothing was written, the
        // method returns null.
        if (stringBuffer.length() > 1) {
            replaceOrderField = stringBuffer.toString().substring(0, stringBuffer.length() - 1);
        }
        return replaceOrderField;
    }

    /**
     * Appends the column for one sort field or throws SpiderException. Lookup tries, in order,
     * alias.field, then the lower-cased field, then the field with surrounding backticks or double
     * quotes removed.
     */
    private static void checkOrderField(String field, Map<String, String> columnMap, StringBuffer stringBuffer) {
        //小写字段，如果是``或""包裹的则去掉
        String fieldLower = field.toLowerCase();
        //获取字段名称集合
        Set<String> columnSet = columnMap.keySet();
        if (field.contains(".")) {
            String[] split = field.split("\\.");
            // A dotted field needs exactly one dot and an alias made of letters, digits and
            // underscores that does not start with a digit; for example t.createTime becomes
            // t.create_time, with the alias kept as written.
            if (split.length != 2 || !isTableAlias(split[0])) {
                throw new SpiderException("存在非数据库字段，执行出错");
            }
            String orderField = split[1];
            // The map keys are lower-case, so the exact-case lookup only hits for a name that is
            // already lower-case; the second lookup covers mixed case.
            if (columnSet.contains(orderField)) {
                stringBuffer.append(split[0]).append(".").append(columnMap.get(orderField));
            } else if (columnSet.contains(orderField.toLowerCase())) {
                stringBuffer.append(split[0]).append(".").append(columnMap.get(orderField.toLowerCase()));
            } else {
                throw new SpiderException("存在非数据库字段，执行出错");
            }
        } else if (columnSet.contains(fieldLower)) {
            //排序字段是数据库字段
            stringBuffer.append(columnMap.get(fieldLower));
        } else if (fieldLower.startsWith("`") && fieldLower.endsWith("`")) {
            // The quotes are dropped and the bare mapped column name is written, so `create_time`
            // sorts by create_time.
            fieldLower = fieldLower.substring(1, fieldLower.length() - 1);
            if (!columnSet.contains(fieldLower)) {
                throw new SpiderException("存在非数据库字段，执行出错");
            }
            stringBuffer.append(columnMap.get(fieldLower));
        } else if (fieldLower.startsWith("\"") && fieldLower.endsWith("\"")) {
            fieldLower = fieldLower.substring(1, fieldLower.length() - 1);
            if (!columnSet.contains(fieldLower)) {
                throw new SpiderException("存在非数据库字段，执行出错");
            }
            stringBuffer.append(columnMap.get(fieldLower));
        } else {
            throw new SpiderException("存在非数据库字段，执行出错");
        }
    }

    /**
     * Null never matches; the pattern also rules out spaces, quotes and further dots.
     */
    private static boolean isTableAlias(String alias) {
        return alias != null && alias.matches("[A-Za-z_][A-Za-z0-9_]*");
    }

    /**
     * 查询一条数据
     */
    @Override
    public E getById(PK primaryKey) {
        log.debug("----------> 通过主键查询对象 : " + primaryKey);
        // The getById statement reads the key as the parameter named id.
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("id", primaryKey);
        return sqlSessionTemplate.selectOne(getByIdStatement(), paramMap);
    }

    @Override
    public List<E> getByIdList(List<PK> idList) {
        Map<String, Object> map = new HashMap<>(1);
        // The list is passed under the name ids for the mapper to iterate; it is not checked for
        // null or emptiness.
        map.put("ids", idList);
        return sqlSessionTemplate.selectList(getListByIdsStatement(), map);
    }

    @Override
    public void updateById(E entity) {
        log.debug("----------> 通过主键更新数据: " + entity);
        // The update statement takes the whole entity, so the entity must carry its key; the
        // affected count is only logged.
        int count = sqlSessionTemplate.update(getUpdateStatement(), entity);
        log.debug("--------------> 更新的数据 {} 条", count);
    }

    @Override
    public int deleteById(PK id) {
        log.debug("----------> 通过主键删除数据 : " + id);
        Map<String, Object> map = new HashMap<>(1);
        map.put("id", id);
        int affectCount = sqlSessionTemplate.delete(getDeleteStatement(), map);
        log.debug("--------------> 删除数据 {} 条", affectCount);
        return affectCount;
    }

    @Override
    public void deleteByIds(String checkIds) {
        log.debug("----------> 通过主键删除数据 : " + checkIds);
        // Null or empty input returns without touching the database.
        if (StringUtils.isEmpty(checkIds)) {
            return;
        }
        Map<String, Object> map = new HashMap<>(1);
        String[] split = checkIds.split(",");
        List<Long> longs = new ArrayList<Long>(split.length);
        // Empty parts from doubled or trailing commas are skipped, so "1,,3" deletes ids 1 and 3.
        // A part that is not a plain long, including one with spaces such as " 2", throws
        // NumberFormatException.
        for (String id : split) {
            if (StringUtils.isEmpty(id)) {
                continue;
            }
            longs.add(Long.valueOf(id));
        }
        map.put("ids", longs);
        int affectCount = sqlSessionTemplate.delete(getDeleteByIdsStatement(), map);
        log.debug("--------------> 删除数据 {} 条", affectCount);
    }


    /**
     * 通用的查询所有数据
     */
    @Override
    @Deprecated
    public List findAll() {
        // The findAll statement is called with a null parameter, so its SQL cannot use any filter.
        return sqlSessionTemplate.selectList(this.getPageStatementForAll(), null);
    }

    /**
     * 执行修改操作
     *
     * @param statementName sql操作的具体方法名称，例如insert
     * @param parameter     sql脚本中使用的参数对象
     */
    @Override
    public int updateBySql(String statementName, Object parameter) {
        // The short name is resolved inside this DAO's namespace, so updateBySql("updateStatus",
        // p) runs the statement updateStatus of that namespace.
        return this.sqlSessionTemplate.update(this.getNameSpace() + "." + statementName, parameter);
    }

    /**
     * 执行删除
     *
     * @param statementName sql操作的具体方法名称，例如deleteById
     * @param parameter     sql脚本中使用的参数对象
     */
    @Override
    public int deleteBySql(String statementName, Object parameter) {
        return this.sqlSessionTemplate.delete(this.getNameSpace() + "." + statementName, parameter);
    }

    /**
     * 执行插入方法
     *
     * @param statementName sql操作的具体方法名称，例如insert
     * @param parameter     sql脚本中使用的参数对象
     */
    @Override
    public int insertBySql(String statementName, Object parameter) {
        return this.sqlSessionTemplate.insert(this.getNameSpace() + "." + statementName, parameter);
    }

    /**
     * 执行查询方法(查询单条数据)
     *
     * @param statementName sql操作的具体方法名称，例如selectById
     * @param parameter     sql脚本中使用的参数对象
     */
    @Override
    public E selectOne(String statementName, Object parameter) {
        return this.sqlSessionTemplate.selectOne(this.getNameSpace() + "." + statementName, parameter);
    }

    @Override
    public List selectList(String statementName, Object parameter) {
        return this.sqlSessionTemplate.selectList(this.getNameSpace() + "." + statementName, parameter);
    }

    @Override
    public Long selectCount(String statementName, Object parameter) {
        // The count statement must return a Long; another numeric type fails with a
        // ClassCastException, while pageQuery accepts any Number.
        return this.sqlSessionTemplate.selectOne(this.getNameSpace() + "." + statementName, parameter);
    }


    /**
     * 返回NameSpace,通过反射获取泛型(E)类名，例如com.example.entity.Hotboard----com.example.entity.HotboardMapper
     */
    protected String getNameSpace() {
        // Resolved by reflection on each call. The concrete subclass must extend BaseDao directly
        // with a concrete class as E; otherwise one of the casts fails with ClassCastException.
        Type sType = getClass().getGenericSuperclass();
        Type[] generics = ((ParameterizedType) sType).getActualTypeArguments();
        @SuppressWarnings("unchecked")
        Class<E> mTClass = (Class<E>) generics[0];
        return mTClass.getName() + "Mapper";
    }

    /**
     * Each of these getters only appends a fixed statement id to the namespace, so the mapper XML
     * must declare insert, inserts, updateById, deleteById, deleteByIds, findPage, findAll, count,
     * getById and getByIdList for the operations that use them.
     */
    public String getInsertStatement() {
        return this.getNameSpace() + ".insert";
    }

    public String getBatchInsertStatement() {
        return this.getNameSpace() + ".inserts";
    }

    public String getUpdateStatement() {
        return this.getNameSpace() + ".updateById";
    }

    public String getDeleteStatement() {
        return this.getNameSpace() + ".deleteById";
    }

    public String getDeleteByIdsStatement() {
        return this.getNameSpace() + ".deleteByIds";
    }

    /**
     * 分页查询的语句名称
     */
    public String getPageStatementForPaging() {
        return this.getNameSpace() + ".findPage";
    }

    public String getPageStatementForAll() {
        return this.getNameSpace() + ".findAll";
    }

    public String getCountStatementForPaging() {
        return this.getNameSpace() + ".count";
    }

    public String getByIdStatement() {
        return this.getNameSpace() + ".getById";
    }

    private String getListByIdsStatement() {
        return this.getNameSpace() + ".getByIdList";
    }
}
