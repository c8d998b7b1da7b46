/*
 * MyBatis mapper of Site queries; each method takes a Site or SiteInc as its filter object, or
 * named @Param values, for the SQL bound to it.
 */
package com.torvarex.spider.mapper;

import com.torvarex.spider.bean.Site;
import com.torvarex.spider.bean.SiteInc;
import com.torvarex.spider.model.SiteInfo;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface SiteQueryMapper {
    /**
     * 查询站点类型
     * @return
     */
    List<Site> getType();

    List<Site> selectByPrimaryKey(SiteInc site);

    /**
     * Each row comes back as a map of column name to value, and the level argument is bound under
     * the name level.
     */
    List<Map<String, Object>> getClassify(@Param("level") Integer level);

    /**
     * 查询所有主页
     * @return
     */
    List<Site> getHomeSite();

    /**
     * 查询一级站点
     * @param site
     * @return
     */
    List<Site> getSiteHead(SiteInc site);

    /**
     * 查询栏目和专题
     * @param site
     * @return
     */
    List<Site> getDetailsPageSite(SiteInc site);

    SiteInfo getSiteById(@Param("siteId") Integer siteId);

    /**
     * The ids arrive as a Set bound under the name siteIds, so duplicates are removed before the
     * query runs.
     */
    List<Site> getSiteByIds(@Param("siteIds") Set<Integer> siteIds);

    /**
     * The result is a boxed Integer and can be null when the query yields no row.
     */
    Integer getChildrenNum(Site record);

    /**
     * 查询准备采集站点
     * @param siteInc
     * @return
     */
    List<SiteInfo> getPrepareCrawlSite(Site siteInc);

    /**
     * 查询准备采集站点(增量优化)
     * @param siteInc
     * @return
     */
    List<Site> getNewCrawlSite(Site siteInc);

    /**
     * 增量更新专用
     * @param siteInc
     * @return
     */
    List<Site> getSite(Site siteInc);

}
