/*
 * Supplies the SQL fragments placed before and after a paging query for a given database type:
 * Oracle gets a rownum wrapper, while MySql gets an empty prefix and a limit suffix. The type is
 * matched case-sensitively against the constants in Constants, and any other value, null included,
 * makes either method throw SpiderException.
 */
package com.torvarex.spider.base;

import com.torvarex.spider.exception.SpiderException;

import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据库分页sql适配
 */
public class DBDriverAdapter {

    private static final Logger log = LoggerFactory.getLogger(DBDriverAdapter.class);

    /**
     * 数据库类型
     */
    protected String DATADriverType = null;

    static Properties properties = new Properties();


    /**
     * 获取数据库类型
     *
     * @return 数据库类型
     */
    public String getDATADriverType() {
        return DATADriverType;
    }

    /**
     * Oracle Database 拼接在 SQL 语句前面的
     *
     * @param DATADriverType 数据库类型
     * @return offset 之前的拼接字段
     * @throws SpiderException 不支持的数据库类型
     */
    public String getPageS(String DATADriverType) throws SpiderException {
        String pageS = "";
        if (Constants.DBTYPE_ORACLE.equals(DATADriverType)) {
            pageS = "select * from ( select row_.*, rownum rownum_ from ( ";
        } else if (Constants.DBTYPE_MYSQL.equals(DATADriverType)) {
            pageS = "";
        } else {
            throw new SpiderException("数据库底层错误："
                    + "[" + DATADriverType + "]" + "暂不支持此数据库类型，请检查配置文件！");
        }
        return pageS;
    }

    /**
     * Oracle Database 拼接在 offset, 之后的
     *
     * @param DATADriverType 数据库类型
     * @return #{offset}之后的拼接字符串
     * @throws SpiderException 不支持的数据库类型
     */
    public String getPageE(String DATADriverType) throws SpiderException {
        String pageE = "";
        if (Constants.DBTYPE_ORACLE.equals(DATADriverType)) {
            // The Oracle suffix closes the wrapper opened by getPageS and filters on rownum_ using
            // the lastRows and offset parameters, so the two methods must be used as a pair for
            // the same type.
            pageE = " ) row_ ) where rownum_ <= #{lastRows} and rownum_ > #{offset} ";
        } else if (Constants.DBTYPE_MYSQL.equals(DATADriverType)) {
            // The placeholders name the offset and pageSize entries of the parameter map; for
            // example, offset 20 and pageSize 10 give rows 21 to 30.
            pageE = "limit #{offset},#{pageSize}";
        } else {
            throw new SpiderException("数据库底层错误："
                    + "暂不支持数据库类型" + "[" + DATADriverType + "]" + "，请检查配置文件！");
        }
        return pageE;
    }
}
