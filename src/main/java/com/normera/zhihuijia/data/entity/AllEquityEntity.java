/*
 * Groups equity items under one category name; requestAllEquity returns a list of these, each
 * holding its category label and EquityEntity list.
 */
package com.normera.zhihuijia.data.entity;

import java.util.List;

public class AllEquityEntity {
    private String cateName;
    private List<EquityEntity> list;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<EquityEntity> getList() {
        return list;
    }

    public void setList(List<EquityEntity> list) {
        this.list = list;
    }
}
