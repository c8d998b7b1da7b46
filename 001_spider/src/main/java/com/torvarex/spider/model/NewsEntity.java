/*
 * Pairs an entity name with a count typed as Object, so the count can hold any value or null;
 * toString renders unset fields as null.
 */
package com.torvarex.spider.model;

public class NewsEntity {

    /**
     * 实体名称
     */
    private String entityName;
    /**
     * 实体数量
     */
    private Object entityNumber;

    public void setEntityName(final String entityName) {
        this.entityName = entityName;
    }

    /**
     * No type check is made, so any object is accepted as the number.
     */
    public void setEntityNumber(final Object entityNumber) {
        this.entityNumber = entityNumber;
    }

    public String getEntityName() {
        return this.entityName;
    }

    public Object getEntityNumber() {
        return this.entityNumber;
    }

    public String toString() {
        return "NewsEntity(entityName=" + this.getEntityName() + ", entityNumber=" + this.getEntityNumber() + ")";
    }

}
