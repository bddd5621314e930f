/*
 * Lists equity categories. Each row shows the category name above a nested three-column grid of
 * that category's equities, and tapping an equity opens its detail screen. Each row builds its own
 * EquityAdapter from entity.getList(), so EquityAdapter draws the single items.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.AllEquityEntity;
import com.normera.zhihuijia.data.entity.EquityEntity;
import com.normera.zhihuijia.ui.activity.comm.EquityDetailActivity;
import com.normera.zhihuijia.utils.GoActivityUtils;

public class AllEquityAdapter extends BaseQuickAdapter<AllEquityEntity, BaseViewHolder> {

    /**
     * Used both for the nested grid's layout manager and for starting the detail activity.
     */
    Context context;

    public AllEquityAdapter(Context context) {
        super(R.layout.item_all_equity);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AllEquityEntity entity) {
        holder.setText(R.id.cateTv, entity.getCateName());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new inner adapter and layout manager are made on every bind, including when a recycled
        // row is rebound to another category, so the grid always holds the current category's
        // list.
        EquityAdapter mAdapter = new EquityAdapter(context, entity.getList());
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // position is relative to the inner grid, which is why mAdapter is queried rather
                // than the outer adapter. The equity's id and its content string, sent under the
                // "url" key, go to EquityDetailActivity.
                bundle.putString("id", mAdapter.getItem(position).getId());
                bundle.putString("url", mAdapter.getItem(position).getEquityContent());
                GoActivityUtils.startActivity(context, EquityDetailActivity.class, bundle);
            }
        });
    }
}
