/*
 * Groups crawl status codes, 1 for normal and -1 for abnormal, with Chinese-language cause
 * messages for XPath and regex parse errors.
 */
package com.torvarex.spider.constant;

/**
 * 将所有常量统一写在这里
 */
public class Constants {
	
	public class CrawlStatus{
		public static final int NORMAL_CONDITION = 1;			//正常情况
		public static final int ABNORMAL_CONDITION = -1;	//异常状态
	}
	
	public class CrawlExceptionCause {
		public static final String XPATH_PARSE_EXCEPTION = "XPath解析错误";
		public static final String REGEX_PARSE_EXCEPTION = "Regex解析错误";
		
		
	}
}
