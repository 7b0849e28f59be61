/*
 * Binds one cell of the three-column goods grid nested in ClassifyRightAdapter rows: a square
 * image and a name from a GoodsBean. The width given to the constructor is the grid's full width,
 * and each image takes one third of it.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.ClassifyEntity;

/**
 * 分类右侧二级条目Adapter
 */

public class ClassifyRightItemAdapter extends BaseQuickAdapter {

    /**
     * Total width in pixels shared by the three columns.
     */
    private int itemSize;

    public ClassifyRightItemAdapter(Context context, int width) {
        super(R.layout.item_right_item);
        this.mContext = context;
        this.itemSize = width;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindItem(helper, (ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX.ChildBean.GoodsBean) item);
    }

    /**
     * 给三列子条目赋值
     *
     * @param helper
     * @param item
     */
    protected void bindItem(@NonNull BaseViewHolder helper, ClassifyEntity.CategoryBean.ChildBeanX.GoodsBeanX.ChildBean.GoodsBean item) {
        ImageView imageView = helper.getView(R.id.item_right_iv);
        // Integer division: a width of 1000 gives 333-pixel squares and drops the remainder. The
        // image's parent must be a FrameLayout for these params.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemSize / 3, itemSize / 3);
        imageView.setLayoutParams(params);
        HImageLoader.displayImageSized(mContext, item.getThumb(), imageView, "300");

        helper.setText(R.id.item_right_tv, item.getName());
    }
}
