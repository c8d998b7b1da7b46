package com.torvarex.spider.base;

public class Constants {
    /**
     * Same value as DBTYPE_MYSQL; the adapter accepts only the Oracle and MySQL values.
     */
    public static final String DBTYPE = "MySql";
    /**
     * 分页SQL语句中对于不同数据库需要进行调整
     *
     * DDA:DATA Source Driver Adapter
     */
    //oracle
    public static final String DBTYPE_ORACLE = "Oracle";
    //mysql
    public static final String DBTYPE_MYSQL = "MySql";


    // 默认页面大小
    public static final int PAGER_PAGE_SIZE = 10;
    // 允许设定页面大小上限值
    public final static int PAGER_PAGE_SIZE_MAX = 100;
}
