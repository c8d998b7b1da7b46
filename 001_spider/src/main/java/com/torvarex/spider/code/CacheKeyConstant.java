/*
 * Cache key prefixes; each value includes its surrounding single quotes.
 */
package com.torvarex.spider.code;

public interface CacheKeyConstant {

    String USER_ATTRIBUTES = "'s_ua:'";

    String AUTHOR_TYPE = "'s_at:'";


    String AUTHOR_SITE = "'s_as:'";

}
