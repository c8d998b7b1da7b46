package com.torvarex.spider.base;

import com.torvarex.spider.exception.DataAccessException;

import java.io.Serializable;
import java.util.List;

/**
 * BaseDao 封装的 基础数据库类(mybatis)
 */
public interface EntityDao<E, PK extends Serializable> {


    /**
     * 保存对象
     *
     * @param entity 需要保存对象
     */
    public int save(E entity) throws DataAccessException;

    /**
     * 批量保存
     */
    public void batchSave(List<E> entities) throws DataAccessException;

    /**
     * 保存或更新
     */
    public void saveOrUpdate(PK primaryKey, E entity) throws DataAccessException;

    /**
     * 分页查询
     */
    public PageResult findPage(PageRequest pageRequest) throws DataAccessException;


    /**
     * 通过 Id 查询对应数据
     *
     * @return 取到一条数据
     */
    public E getById(PK primaryKey) throws DataAccessException;

    /**
     * 通过idList查询数据集合
     *
     * @param idList id的范围
     * @return List<E>
     */
    public List<E> getByIdList(List<PK> idList) throws DataAccessException;


    /**
     * 更新数据
     *
     * @param entity 更新的实体
     */
    public void updateById(E entity) throws DataAccessException;

    /**
     * 删除数据
     *
     * @param id 删除根据 id
     */
    public int deleteById(PK id) throws DataAccessException;

    /**
     * 删除数据
     *
     * @param checkIds 删除根据 id，逗号分隔
     */
    public void deleteByIds(String checkIds) throws DataAccessException;

    /**
     * 查询所有数据
     */
    public List<E> findAll() throws DataAccessException;

    /**
     * 执行修改操作
     *
     * @param statementName sql操作的具体方法名称，例如insert
     * @param parameter     sql脚本中使用的参数对象
     */
    public int updateBySql(String statementName, Object parameter) throws DataAccessException;

    /**
     * 执行删除
     *
     * @param statementName sql操作的具体方法名称，例如deleteById
     * @param parameter     sql脚本中使用的参数对象
     */
    public int deleteBySql(String statementName, Object parameter) throws DataAccessException;

    /**
     * 执行插入方法
     *
     * @param statementName sql操作的具体方法名称，例如insert
     * @param parameter     sql脚本中使用的参数对象
     */
    public int insertBySql(String statementName, Object parameter) throws DataAccessException;

    /**
     * 执行查询方法(查询单条数据)
     *
     * @param statementName sql操作的具体方法名称，例如selectById
     * @param parameter     sql脚本中使用的参数对象
     */
    public Object selectOne(String statementName, Object parameter) throws DataAccessException;

    /**
     * 执行查询方法(查询多条数据)
     *
     * @param statementName sql操作的具体方法名称，例如findAll
     * @param parameter     sql脚本中使用的参数对象
     */
    public List selectList(String statementName, Object parameter) throws DataAccessException;

    /**
     * 执行查询数据总条数的方法
     *
     * @param statementName sql操作的具体方法名称，例如count
     * @param parameter     sql脚本中使用的参数对象
     */
    public Long selectCount(String statementName, Object parameter) throws DataAccessException;

}
