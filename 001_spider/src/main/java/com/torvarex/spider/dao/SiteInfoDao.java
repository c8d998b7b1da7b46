/*
 * Selects sites due for crawling and stamps their crawl time, fetching the JdbcTemplate bean from
 * SpringUtils on each call.
 */
package com.torvarex.spider.dao;

import com.torvarex.spider.mapper.SiteInfoMapper;
import com.torvarex.spider.model.SiteInfo;
import com.torvarex.spider.util.SpringUtils;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

public class SiteInfoDao {
   public SiteInfoDao(){
   }
    public List<SiteInfo> queryTimingTaskList(Integer type){
        JdbcTemplate jdbcTemplate = SpringUtils.getBean(JdbcTemplate.class);
        // A row is due when it is active, of PAGETYPE 1 and the given type, and was either never
        // crawled or is past CRAWL_TIME plus FREQUENCY.
        List<SiteInfo> timingWebTaskList = jdbcTemplate.query("SELECT * FROM haihe_site WHERE TYPE ="+type+" and ACTIVE = 1" +
                " and PAGETYPE=1 and ((NOW()>CRAWL_TIME+FREQUENCY) or CRAWL_TIME is NULL)", new SiteInfoMapper());

        return timingWebTaskList;
    }

    public void updateCrawlTime(List<SiteInfo> siteInfoList){
        JdbcTemplate jdbcTemplate = SpringUtils.getBean(JdbcTemplate.class);
        for (SiteInfo siteInfo : siteInfoList){
            // Issues one UPDATE per site, so an empty list changes nothing.
            jdbcTemplate.update("UPDATE haihe_site SET CRAWL_TIME = NOW() WHERE SITE_ID = "+siteInfo.getSiteId());
        }

    }
}
