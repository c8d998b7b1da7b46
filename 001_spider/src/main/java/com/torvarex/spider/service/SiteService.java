/*
 * Looks up crawl sites and writes back crawl status and key/value config rows through three
 * injected mappers. Each query or update first fills a fresh Site or HaiheConfig object with the
 * caller's values, then passes it to a mapper as criteria or as the row to update. Crawl-status
 * updates turn epoch-millisecond times into Date values before the site row is updated.
 */
package com.torvarex.spider.service;

import com.torvarex.spider.bean.HaiheConfig;
import com.torvarex.spider.bean.Site;
import com.torvarex.spider.mapper.HaiheConfigMapper;
import com.torvarex.spider.mapper.SiteManageMapper;
import com.torvarex.spider.mapper.SiteQueryMapper;
import com.torvarex.spider.model.SiteInfo;
import com.torvarex.spider.model.request.CrawlStatusRequestModel;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SiteService {

    @Autowired
    private SiteManageMapper siteManageMapper;

    @Autowired
    private SiteQueryMapper siteQueryMapper;

    @Autowired
    private HaiheConfigMapper haiheConfigMapper;


    /**
     * 获取待爬站点
     * @param type
     * @param active
     * @param pageType
     * @return
     */
    public List<SiteInfo> getPrepareCrawlSite(Integer type,Integer active,Integer pageType){
        // Only type, active and pageType are set on the probe, so every other field stays null
        // when the mapper receives it as criteria.
        Site site = new Site();
        site.setType(type);
        site.setActive(active);
        site.setPagetype(pageType);
        List<SiteInfo> prepareCrawlSite = siteQueryMapper.getPrepareCrawlSite(site);
        return prepareCrawlSite;
    }

    public SiteInfo getSiteById(Integer id){
        SiteInfo site = siteQueryMapper.getSiteById(id);
        return site;
    }
    /**
     * 更新任务状态
     * @param crawlStatus
     */
    public void update(CrawlStatusRequestModel crawlStatus){
        Site site = new Site();
        site.setSiteId(crawlStatus.getSiteId());
        site.setSiteName(crawlStatus.getSiteName());
        site.setFrequency(crawlStatus.getFrequency());
        site.setStatus(crawlStatus.getStatus());
        // Times arrive as epoch milliseconds and are converted only when present, so a null leaves
        // that Date field unset; for example, 1000 becomes one second after the epoch.
        Long crawlTime = crawlStatus.getCrawlTime();
        if(crawlTime!=null){
            site.setCrawlTime(new Date(crawlTime));
        }
        Long updateTime = crawlStatus.getUpdateTime();
        if(updateTime!=null){
            site.setUpdateTime(new Date(updateTime));
        }
        site.setRepetition(crawlStatus.getRepetition());
        // The row is chosen by the siteId copied from the request.
        siteManageMapper.updateByPrimaryKeySelective(site);
    }


    public String getVal(String param){
        HaiheConfig haiheConfig =
                haiheConfigMapper.selectByPrimaryKey(param);
        return haiheConfig.getVal();
    }

    public void updateHaiheConfig(String val,String param){
        HaiheConfig haiheConfig = new HaiheConfig();
        haiheConfig.setVal(val);
        haiheConfig.setParam(param);
        // The param value identifies the config row, and val is the value written to it.
        haiheConfigMapper.updateByPrimaryKeySelective(haiheConfig);
    }

    public Site getSite(Site site) {
        // A null probe returns null without querying the mapper.
        if (site == null) {
            return null;
        }

        List<Site> sites = siteQueryMapper.getSite(site);

        // Only the first match is returned, and a null or empty result list gives null.
        return sites == null || sites.isEmpty() ? null : sites.get(0);
    }

}
