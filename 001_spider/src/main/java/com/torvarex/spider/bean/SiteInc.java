/*
 * Extends Site with paging, sorting, charset, detail-URL and mode flags, so one object can be
 * passed as a query filter; SiteQueryMapper takes a SiteInc in selectByPrimaryKey, getSiteHead and
 * getDetailsPageSite. The first five added fields are annotated to be left out of fastjson
 * serialization, while hasListPage, isRepetition, order, charset and detailsUrl carry no such
 * annotation. validate inspects only the inherited Site filters.
 */
package com.torvarex.spider.bean;

import com.alibaba.fastjson.annotation.JSONField;

import org.apache.commons.lang3.StringUtils;

public class SiteInc extends Site{
    // 以下为增量属性
    @JSONField(serialize = false)
    private boolean usePid = false;         //是否使用pid
    @JSONField(serialize = false)
    private boolean useChildrenNum = false; //是否使用下级站点数量
    @JSONField(serialize = false)
    private boolean isDetail = false;       //是否获取详情页url
    /**
     * page and pageSize are boxed and stay null until set, unlike the primitive flags, which start
     * false.
     */
    @JSONField(serialize = false)
    private Integer page;                   //分页查询开始页
    @JSONField(serialize = false)
    private Integer pageSize;               //分页查询页大小
    private boolean hasListPage = false;    //是否含有列表页
    private int isRepetition = 0;           //是否重复
    /**
     * order defaults to the name updateTime and charset to UTF-8; the setters accept any value,
     * null included, without checks.
     */
    private String order = "updateTime";    //排序字段
    private String charset = "UTF-8";       //编码
    private String detailsUrl;				//详情页地址

    /**
     * Returns true only when all nine inherited filters are unset: siteId, level and type must be
     * null, and siteName, pids, classify, province, prefecture and municipality must be null,
     * empty or whitespace per StringUtils.isBlank. A single set filter makes it false; for example
     * level 1 with everything else empty gives false. None of the fields added by this class are
     * checked. The result is a boxed Boolean and is never null.
     */
    public Boolean validate() {
        return (super.getSiteId() == null && StringUtils.isBlank(super.getSiteName()) && StringUtils.isBlank(super.getPids())
                && super.getLevel() == null && super.getType() == null && StringUtils.isBlank(super.getClassify())
                && StringUtils.isBlank(super.getProvince()) && StringUtils.isBlank(super.getPrefecture()) && StringUtils.isBlank(super.getMunicipality()));
    }

    public boolean isUsePid() {
        return this.usePid;
    }

    public boolean isUseChildrenNum() {
        return this.useChildrenNum;
    }

    public boolean isDetail() {
        return this.isDetail;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getPageSize() {
        return this.pageSize;
    }

    public boolean isHasListPage() {
        return this.hasListPage;
    }

    public int getIsRepetition() {
        return this.isRepetition;
    }

    public String getOrder() {
        return this.order;
    }

    public String getCharset() {
        return this.charset;
    }

    public String getDetailsUrl() {
        return this.detailsUrl;
    }

    public void setUsePid(final boolean usePid) {
        this.usePid = usePid;
    }

    public void setUseChildrenNum(final boolean useChildrenNum) {
        this.useChildrenNum = useChildrenNum;
    }

    /**
     * The getter is isDetail() and this setter is setDetail, so the bean property name is detail,
     * not isDetail.
     */
    public void setDetail(final boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void setPage(final Integer page) {
        this.page = page;
    }

    public void setPageSize(final Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setHasListPage(final boolean hasListPage) {
        this.hasListPage = hasListPage;
    }

    public void setIsRepetition(final int isRepetition) {
        this.isRepetition = isRepetition;
    }

    public void setOrder(final String order) {
        this.order = order;
    }

    public void setCharset(final String charset) {
        this.charset = charset;
    }

    public void setDetailsUrl(final String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    public String toString() {
        return "SiteInc(super=" + super.toString() + ", usePid=" + this.isUsePid() + ", useChildrenNum=" + this.isUseChildrenNum() + ", isDetail=" + this.isDetail() + ", page=" + this.getPage() + ", pageSize=" + this.getPageSize() + ", hasListPage=" + this.isHasListPage() + ", isRepetition=" + this.getIsRepetition() + ", order=" + this.getOrder() + ", charset=" + this.getCharset() + ", detailsUrl=" + this.getDetailsUrl() + ")";
    }
}
