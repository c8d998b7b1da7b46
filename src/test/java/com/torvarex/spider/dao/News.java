package com.torvarex.spider.dao;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/** Entity of the test DAO; its mapper namespace is com.torvarex.spider.dao.NewsMapper. */
@Getter
@Setter
public class News {
    private Long id;
    private String title;
    private Date createTime;

    public News() {
    }

    public News(String title, Date createTime) {
        this.title = title;
        this.createTime = createTime;
    }
}
