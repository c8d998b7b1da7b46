/*
 * Splits an HTML fragment into an action URL and the remaining markup. The URL is taken from the
 * first sa tag inside the first p tag.
 */
package com.torvarex.spider.utils;

import com.google.common.collect.Maps;

import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.springframework.util.StringUtils;

public class DocumentUtil {

    /**
     * 解析页面的特殊标签
     */
    public static Map<String, String> parseDynamicContent(String dynamicContent) {

        Map<String, String> resultMap = Maps.newHashMap();

        if (StringUtils.isEmpty(dynamicContent)) {
            return resultMap; //直接返回空的
        }

        Document document = Jsoup.parse(dynamicContent);

        Elements elementsByTag = document.getElementsByTag("p");
        if (null == elementsByTag || elementsByTag.size() == 0) {
            return resultMap;
        }
        // Only the first p is searched: if it has no sa, an sa in a later paragraph is ignored and
        // the map stays empty.
        Element pElement = elementsByTag.get(0);
        Elements sa = pElement.getElementsByTag("sa");
        if (null == sa || sa.size() == 0) {
            return resultMap;
        }
        Element saElement = sa.get(0);
        // The tag is removed before the body is serialised, which keeps it out of dynamicContent.
        // For example, <p>hi<sa>/go</sa></p> gives actionUrl /go and dynamicContent <p>hi</p>.
        saElement.remove();
        resultMap.put("actionUrl",saElement.text());
        resultMap.put("dynamicContent",document.body().children().toString());
        return resultMap;
    }
}
