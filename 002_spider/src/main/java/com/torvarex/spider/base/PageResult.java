/*
 * Carries one page of query results together with the paging and sort settings used and the total
 * count. The record list starts empty, so callers can read it without a null check until
 * setPageRecords replaces it.
 */
package com.torvarex.spider.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果：总记录数与当前页数据
 */
public class PageResult<T> {

    private int pageNumber;

    private int pageSize;

    private int totalRecords;

    private String orderField;

    private String orderDirection;

    private List<T> pageRecords = new ArrayList<>();

    public PageResult() {
    }

    /**
     * The no-argument constructor leaves both page number and size at 0, so getStartRecord gives
     * (0 - 1) * 0 = 0.
     */
    public PageResult(int pageNumber, int pageSize) {
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * 当前页第一条记录的偏移量
     */
    public int getStartRecord() {
        // For example, page 3 with size 20 gives (3 - 1) * 20 = 40, and page 1 gives 0.
        return (pageNumber - 1) * pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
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

    public List<T> getPageRecords() {
        return pageRecords;
    }

    public void setPageRecords(List<T> pageRecords) {
        // Stores the given list itself, so a null list, or one that is shared elsewhere, ends up
        // in the result.
        this.pageRecords = pageRecords;
    }
}
