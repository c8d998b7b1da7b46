/*
 * Serializable message describing one cache change by cache name, key, value and type. The
 * no-argument constructor and the setters let it be rebuilt field by field.
 */
package com.torvarex.spider.cache.component;

import java.io.Serializable;

/**
 * 缓存变更消息：type 1 写入键值, 2 删除键, 3 清空缓存
 */
public class CacheEvent implements Serializable {

    private String name;
    /**
     * Key and value are typed Object, so Java serialization of the event works only when they are
     * serializable too.
     */
    private Object key;
    private Object value;
    /**
     * An event built with the no-argument constructor has type 0, which matches none of the three
     * kinds until setType is called.
     */
    private int type;

    public CacheEvent() {
    }

    public CacheEvent(String name, Object key, Object value, int type) {
        this.name = name;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
