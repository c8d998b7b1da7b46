/*
 * Extends the base template with one pattern string used to parse publish times.
 */
package com.torvarex.spider.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class PubTimeTemplate extends BaseTemplate {

    /** 发布时间模板 */
    private String parsePatterns;
}
