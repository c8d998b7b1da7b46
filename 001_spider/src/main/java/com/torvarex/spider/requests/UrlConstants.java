package com.torvarex.spider.requests;

import java.io.InputStreamReader;
import java.util.Properties;

/**
 * @Description: 请求数据中心的URL常量类
 */
public class UrlConstants {

    // 请求文档数据中心的URL前缀
    private static final String PREFIX;
    // Kafka的URL
    public static final String kafkaUrl;

    static {
        Properties properties = new Properties();
        try {
            // The file is read as UTF-8 from the classpath root.
            properties.load(new InputStreamReader(
                    UrlConstants.class.getClassLoader().getResourceAsStream("urlConstants.properties"), "UTF-8"));
        } catch (Exception e) {
            // Any failure to read the file fails the class's initialisation with this error. This
            // includes the file being missing, where getResourceAsStream gives null and the reader
            // constructor throws.
            throw new IllegalStateException("urlConstants.properties could not be read", e);
        }
        // The path constants below are set after this block because static initialisation runs in
        // textual order. Declared above it, PREFIX would still be null and a path would read
        // "null/station-query/getPrepareCrawlSite".
        PREFIX = properties.getProperty("PREFIX");
        // A key missing from the file leaves the value null. For PREFIX, that puts "null" at the
        // front of every path.
        kafkaUrl = properties.getProperty("kafkaUrl");
    }

    /**********************************************************************************************************
     **********************************************站点相关接口************************************************
     **********************************************************************************************************/

    //POST: 请求定时任务
    public static final String QUEUE_TIMING_TASK_REQUEST_PATH = PREFIX + "/station-query/getPrepareCrawlSite";


    //PUT: 更新爬虫采集结果
    public static final String UPDATE_CRAWL_STATUS_REQUEST_PATH = PREFIX + "/station-manage/updateSite";

    //POST: 请求单个待抓取初始化任务
    public static final String QUEUE_SINGLE_SITE_INFO_REQUEST_PATH = PREFIX + "/station-query/getPrepareCrawlSite";


    /**********************************************************************************************************
     **********************************************配置项相关接口**********************************************
     **********************************************************************************************************/

    //POST: 请求海合配置项信息
    public static final String QUEUE_HAIHE_CONFIG_REQUEST_PATH = PREFIX + "/haiheConfig-service/getHaiheConfig";


    //POST: 更新海合配置项参数
    public static final String UPDATE_HAIHE_CONFIG_REQUEST_PATH = PREFIX + "/haiheConfig-service/updateHaiheConfig";
}
