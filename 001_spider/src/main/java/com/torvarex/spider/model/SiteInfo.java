/*
 * Holds one site's crawl settings as Lombok properties, and every field is boxed, so unset values
 * read as null.
 */
package com.torvarex.spider.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SiteInfo {
    private Integer siteId;
    private Integer type;
    private String siteName;
    private String url;
    private Integer level;
    private String tags;
    private String location;
    private String template;
    private String bizId;
    private String classify;
    private String reprint;
    private String appSpiderType;
    /**
     * The pids and pid strings are separate fields that are set independently.
     */
    private String pids;
    private String pid;
    private Integer status;
    private Integer active;
    private Long crawlTime;
    private Integer frequency;
    private Integer pageType;

}
