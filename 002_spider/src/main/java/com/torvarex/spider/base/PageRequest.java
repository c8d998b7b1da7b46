/*
 * Holds the paging and sort input. It starts at page 1 with the default size, and only the page
 * size is normalised on the way in.
 */
package com.torvarex.spider.base;

/**
 * 分页查询请求：页码从 1 开始，页大小默认 {@link Constants#PAGER_PAGE_SIZE}，不超过 {@link Constants#PAGER_PAGE_SIZE_MAX}
 */
public class PageRequest {

    private int pageNumber = 1;

    private int pageSize = Constants.PAGER_PAGE_SIZE;

    /** 排序字段，逗号分隔，如 "createTime desc, id" */
    private String orderField;

    /** asc 或 desc */
    private String orderDirection;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        // Stored as given, with no range check, unlike the page size.
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        // A size below 1 falls back to the default, and a larger one is capped. For example, 0 or
        // -5 gives PAGER_PAGE_SIZE, and any value above PAGER_PAGE_SIZE_MAX becomes
        // PAGER_PAGE_SIZE_MAX.
        this.pageSize = pageSize < 1 ? Constants.PAGER_PAGE_SIZE : Math.min(pageSize, Constants.PAGER_PAGE_SIZE_MAX);
    }

    public String getOrderField() {
        return orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public String getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }
}
