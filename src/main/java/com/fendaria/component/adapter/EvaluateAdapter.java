/*
 * Binds product reviews: each EvaluateList.ListBean row shows an avatar, nickname, text, time,
 * star rating and a grid of attached media. Text fields that are empty collapse their views. The
 * media grid uses a new EvaluateImagesAdapter for each row, built with the container width given
 * at construction. Taps on a media cell go to the EvaluateImageClickListener with the cell
 * position and the row's full image list.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.EvaluateList;

import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter {
    /**
     * Passed down to each EvaluateImagesAdapter, which makes every cell a square a quarter of this
     * width.
     */
    private int containerWidth;

    public  EvaluateImageClickListener imageClickListener;
    public void setOnEvaluateImageClickListener(EvaluateImageClickListener listener){
        imageClickListener = listener;
    }
    public EvaluateAdapter(Context mContext, int containerWidth) {
        super(R.layout.item_evaluate);
        this.mContext = mContext;
        this.containerWidth = containerWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindEvaluate(helper, (EvaluateList.ListBean) item);
    }

    protected void bindEvaluate(@NonNull BaseViewHolder holder, EvaluateList.ListBean item) {
        ImageView imageView = holder.getView(R.id.civ_head);
        // Loads the avatar URL when one is present and the local error image otherwise. The same
        // image serves as placeholder and as error fallback, so a failed URL load also ends on it.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            Picasso.with(mContext).load(item.getHeadimgurl()).error(R.mipmap.img_err_sqare).
                    placeholder(R.mipmap.img_err_sqare).into(imageView);
        } else {
            Picasso.with(mContext).load(R.mipmap.img_err_sqare).error(R.mipmap.img_err_sqare).
                    placeholder(R.mipmap.img_err_sqare).into(imageView);
        }

        if (TextUtils.isEmpty(item.getNickname())) {
            holder.setGone(R.id.tv_nike_name, false);
        } else {
            holder.setGone(R.id.tv_nike_name, true);
            holder.setText(R.id.tv_nike_name, item.getNickname());
        }

        if (TextUtils.isEmpty(item.getContent())) {
            holder.setGone(R.id.tv_evaluate, false);
        } else {
            holder.setGone(R.id.tv_evaluate, true);
            holder.setText(R.id.tv_evaluate, item.getContent());
        }

        if (TextUtils.isEmpty(item.getCreatetime())) {
            holder.setGone(R.id.tv_time_specifications, false);
        } else {
            holder.setGone(R.id.tv_time_specifications, true);
            holder.setText(R.id.tv_time_specifications, item.getCreatetime());
        }
        // level must parse as a float. A non-numeric string throws NumberFormatException and null
        // throws NullPointerException, which stops the bind.
        holder.setRating(R.id.rb_star, Float.parseFloat(item.getLevel()));

        // A null or empty image list hides the media block entirely.
        if (item.getImages() != null && item.getImages().size() > 0) {
            holder.setGone(R.id.rl_images, true);
            EvaluateImagesAdapter imagesAdapter = new EvaluateImagesAdapter(mContext, containerWidth);
            // The grid has four columns, but the images adapter caps its count at three, so at
            // most three cells show.
            GridLayoutManager EvaluateManager = new GridLayoutManager(mContext, 4);
            EvaluateManager.setOrientation(GridLayoutManager.VERTICAL);
            RecyclerView images = holder.getView(R.id.rv_images);
            images.setLayoutManager(EvaluateManager);
            images.setAdapter(imagesAdapter);
            imagesAdapter.setNewData(item.getImages());
            imagesAdapter.notifyDataSetChanged();
            // The listener is read when a cell is tapped, not when the row is bound, and it
            // receives the row's whole image list along with the tapped position.
            imagesAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if( imageClickListener != null){
                        imageClickListener.onImageClick(view,position,item.getImages());
                    }
                }
            });
        } else {
            holder.setGone(R.id.rl_images, false);
        }
    }

    public  interface EvaluateImageClickListener{
        void onImageClick(View view, int position, List<EvaluateList.ListBean.ImagesBean> listBeans );
    }
}
