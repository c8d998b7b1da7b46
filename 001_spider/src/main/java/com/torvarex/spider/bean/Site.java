/*
 * Lombok bean with generated getters, setters and toString, one property per column of a site
 * record. The numeric fields are boxed, so columns that were never set stay null rather than 0.
 */
package com.torvarex.spider.bean;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * haihe_site 表的站点记录
 */
@Getter
@Setter
@ToString
public class Site {
    private Integer siteId;
    private String siteName;
    private String pids;
    private Integer level;
    private Integer type;
    private String classify;
    private String province;
    private String prefecture;
    private String municipality;
    private Integer active;
    private Integer pagetype;
    private Integer frequency;
    private Integer status;
    private Date crawlTime;
    private Date updateTime;
    private Integer repetition;
}
