package com.normera.zhihuijia.data.entity;

import java.util.List;

/**
 * One page of a list: records on page current (from 1) of pages, out of total rows, size per page.
 */
public class PageEntity<T> {
    private List<T> records;
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }
}
