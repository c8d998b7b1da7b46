/*
 * Shared lifetime values in seconds, from one minute (60) up to thirty days (86400 × 30 =
 * 2592000), plus a separate default timeout.
 */
package com.torvarex.spider.cache.constant;

public interface CacheExpiredConstant {

    // 一分钟
    Integer ONE_MINUTE_EXPIRED_TIME = 60;
    // 五分钟
    Integer FIVE_MINUTE_EXPIRED_TIME = 300;

    // 一小时
    Integer ONE_HOUR_EXPIRED_TIME = 3600;
    // 二小时
    Integer ONE_TOW_HOUR_EXPIRED_TIME = 7200;

    // 一天
    Integer ONE_DAY_EXPIRED_TIME = 86400;

    // 一周
    Integer ONE_WEEK_EXPIRED_TIME = 86400 * 7;

    // 一月
    Integer ONE_MONTH_EXPIRED_TIME = 86400 * 30;



    // 缓存获取时候的超时时间
    Long DEFAULT_TIMEOUT = 5000L;
}
