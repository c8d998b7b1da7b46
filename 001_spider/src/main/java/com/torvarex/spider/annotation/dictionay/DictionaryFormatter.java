/*
 * Turns a code into its label by reading the cache named "dictionary" during parsing, and prints
 * values unchanged. The cache manager comes from field injection, the constructor or the setter.
 * The default comes from setDefaul, as the annotation factory does with the annotation's message.
 */
package com.torvarex.spider.annotation.dictionay;

import java.text.ParseException;
import java.util.Locale;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.format.Formatter;
import org.springframework.util.StringUtils;

public class DictionaryFormatter implements Formatter<String> {

    @Autowired
    private CacheManager cacheManager;

    public DictionaryFormatter(){}

    public DictionaryFormatter(CacheManager cacheManager){
        this.cacheManager = cacheManager;
    }

    /**
     * Returned in place of the input when the cache has no value, unless it is null or empty.
     */
    private String defaul;


    @Override
    public String parse(String text, Locale locale) throws ParseException {
        // Null and empty input skip the cache entirely and come back as given.
        if(StringUtils.isEmpty(text)){
            return text;
        }
        // Look the text up in the "dictionary" cache; fall back to the default, then to the text itself
        Cache.ValueWrapper cached = cacheManager.getCache("dictionary").get(text);
        // A missing entry and an entry holding null both become null here, so both take the
        // fallback path. For example, with key "1" mapped to "active", parse returns "active".
        String value = cached == null ? null : Objects.toString(cached.get(), null);
        if (StringUtils.isEmpty(value)) {
            if(!StringUtils.isEmpty(defaul)){
                return defaul;
            }
           return text;
        }
        return value;
    }

    @Override
    public String print(String text, Locale locale) {

        return text;
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void setDefaul(String defaul) {
        this.defaul = defaul;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public String getDefaul() {
        return defaul;
    }
}
