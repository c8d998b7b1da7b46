/*
 * Carries one crawled news item as plain properties, with getters, setters and toString generated
 * by Lombok. Numeric times sit beside their string forms, the sentiment, cluster and entity
 * results sit beside the raw text, and engagement counts are kept as boxed integers. Nothing here
 * links paired fields, so each must be set on its own.
 */
package com.torvarex.spider.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class NewsInfo2 {
    private Long id;
    private Long createdAt;
    private String createdAtStr;//创建时间
    private Long pubTime;
    private String pubTimeStr;//发布时间
    private String refererUrl;
    private String urlMD5;//hash
    private String parentSource;
    private Integer sourceId;//频道ID
    private String subject;
    private String description;
    private String city;
    /**
     * Lombok setters keep the list reference passed in, so later changes to that list show up in
     * this object.
     */
    private List<String> pics;//图片
    private List<String> videos;
    private Integer isCralwer;
    private String cover;
    private String digest; //摘要
    private String htmlDescription;
    private String siteName;
    private String tbNickname;
    private String source; //来源
    private String cluster; //聚类ID
    /**
     * The string cluster and this Long clusterId are set independently, and nothing keeps them in
     * sync.
     */
    private Long clusterId; //聚类ID
    private Integer emotionScore;//情感分值
    private Integer emotionTendency;//情感倾向 -1负面 0中性 1正面
    private String keywords;
    private List<String> summaryKeywordList;  //关键词
    private String classify; //分类
    private String tags; //标签
    private String reprint;
    private String province; //省份
    private Integer productType;
    private Integer clusterFlag; //0未聚类，1为已聚类
    private String sourceName; //网站名称
    private String author; //作者
    private String sourceUrl;
    private List<String> summaryPhrase; //情感词
    private String country;
    private String langType; //语种
    private Integer productId;
    private Integer monitorTopicId;//关联监测主题
    private Integer monitorkeywordId;//关联监测关键词
    // 新旧舆情关联字段处理start
    private Long newestFeedbackId;//备份最新一条关联反馈
    private Long newestTime;//备份最新一条关联反馈created_time
    private String newestFeedbackSubject;//备份最新一条关联反馈主题
    // 新旧舆情关联字段处理end
    private Integer spiderTopicId; //关联爬虫组id
    private String translateSubject;//标题机器翻译
    private String crawlerKeywords;//关键词
    private String wechatId;
    private String bizId; // 业务ID
    private String articleType; // 文章类型
    private Integer readNumber; //阅读数
    private Integer likeNumber; //点赞数
    private Integer forwardNumber; //转发数
    private Integer commentNumber;//评论数

    private Double scoreXigua; //西瓜视频评分
    private String categoryXigua; //西瓜视频类目
    private String logoUrl; //logo地址
    private Integer isOriginal; //是否原创
    private Integer isIllegal; //是否非法账号
    /*实体识别*/
    private List<NewsEntity> personEntity;  //人物实体
    private List<NewsEntity> regionEntity;  //地区实体
    private List<NewsEntity> organizationEntity; //组织机构实体
    private List<NewsEntity> titleEntity; //职务身份实体
    private List<NewsEntity> timeEntity; //时间实体
    private List<NewsEntity> otherEntity; //其他实体
    private List<String> entityList;  // 旧实体识别结果
    private List<String> labelList; //标签列表

    /**
     * A primitive int, so it defaults to 0 and can never be null, unlike the boxed Integer fields.
     */
    private int layoutIndex; // lucene切分序号

    /**
     * A list here, while SiteInfo holds pids as one String, so copying between them needs a
     * conversion.
     */
    private List<String> pids;
    private Integer  description_length;
    private Integer level;
    private String area;
    private String location;
    private Integer planId;

}
