/*
 * Callbacks a paged list screen exposes to its presenter: replacing or appending data, load-more
 * and refresh states, the empty view, and the current page and page size.
 */
package com.normera.zhihuijia.ui.base;

import java.util.List;

public interface BaseListView extends BaseView{

    void refreshList(List data);

    void loadMoreList(List data);

    void loadMoreFail();

    void showNoDataView();

    void hideNiDataView();

    void loadMoreEnd();

    void reducePage();

    void enableLoadMore(boolean isEnableLoadMore);

    void stopRefresh();

    void loadMoreComplete();

    Integer getPage();

    Integer getPageSize();
}
