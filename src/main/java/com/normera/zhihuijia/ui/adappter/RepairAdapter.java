/*
 * Binds each RepairEntity to an item_repair_list row with its content as the title, its creation
 * time, a thumbnail from the first stored photo and a coloured status badge. LoadMoreModule allows
 * the library's paging footer.
 */
package com.normera.zhihuijia.ui.adappter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.normera.zhihuijia.R;
import com.normera.zhihuijia.data.entity.RepairEntity;

/**
 * 我的报修Adapter
 */
public class RepairAdapter extends BaseQuickAdapter<RepairEntity,BaseViewHolder> implements LoadMoreModule{


  /**
   * Context used for the Glide thumbnail request.
   */
  Context context;
  public RepairAdapter(Context context) {
    super(R.layout.item_repair_list);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, RepairEntity item) {
    helper.setText(R.id.titleTv,item.getContent());
    helper.setText(R.id.timeTv,item.getCreateTime());
    // The first of the comma-joined photos; if it fails, icon_default is shown instead.
    Glide.with(context)
        .load(item.getPicUrl() == null ? null : item.getPicUrl().split(",")[0])
        .apply(new RequestOptions().error(R.mipmap.icon_default))
        .into((ImageView) helper.getView(R.id.picImg));

      // Status "0" gets a red badge and "1" a gray one. Any other value, null included, reads 已完成
      // on yellow. Text and background are both set in every branch because recycled rows would
      // otherwise keep an earlier badge.
      if("0".equals(item.getStatus())){
          helper.setText(R.id.statusTv,"待处理");
          helper.setBackgroundResource(R.id.statusTv,R.drawable.half_circle_red);
      }else if("1".equals(item.getStatus())){
          helper.setText(R.id.statusTv,"处理中");
          helper.setBackgroundResource(R.id.statusTv,R.drawable.half_circle_gray);
      }else{
          helper.setText(R.id.statusTv,"已完成");
          helper.setBackgroundResource(R.id.statusTv,R.drawable.half_circle_yellow);
      }

  }
}
