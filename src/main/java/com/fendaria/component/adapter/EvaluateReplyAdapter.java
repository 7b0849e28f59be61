/*
 * Binds one reply row of an evaluation list: avatar, nickname, text, time, star rating and an
 * optional nested image grid. convert casts each item to IGDListReplyEntity.ListBean and hands it
 * to bindReply, which fills the recycled view from that item alone. Text fields with empty values
 * are set gone rather than left blank, and image taps inside the nested grid are passed out
 * through the ImageClickListener when one has been set.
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
import com.fendaria.model.entity.IGDListReplyEntity;

import java.util.List;

public class EvaluateReplyAdapter extends BaseQuickAdapter{

    /**
     * Passed to every nested ReplyEvaluateImagesAdapter created in bindReply; the grid's span
     * count itself is fixed at 4 there.
     */
    private int imageColumns;
    public EvaluateReplyAdapter(Context mContext, int imageColumns) {
        super(R.layout.item_evaluate);
        this.mContext = mContext;
        this.imageColumns=imageColumns;
    }

    /**
     * Receives the tapped view, its index within the reply's images and the reply's whole image
     * list, so a viewer can open at that index.
     */
    public interface ImageClickListener{
        void onImageClick(View view, int position, List<IGDListReplyEntity.ListBean.ImagesBean> bigIvList);
    }

    public ImageClickListener listener;

    public void setListener(ImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, Object item) {
        bindReply(helper, (IGDListReplyEntity.ListBean) item);
    }

    protected void bindReply(@NonNull final BaseViewHolder helper, final IGDListReplyEntity.ListBean item) {
        ImageView headIv = helper.getView(R.id.civ_head);
        // An empty or null avatar URL loads the square error image directly, so a recycled row
        // does not keep another user's avatar.
        if (!TextUtils.isEmpty(item.getHeadimg())) {
            Picasso.with(mContext).load(item.getHeadimg()).error(R.mipmap.img_err_sqare).placeholder(R.mipmap.img_err_sqare).into(headIv);
        } else {
            Picasso.with(mContext).load(R.mipmap.img_err_sqare).error(R.mipmap.img_err_sqare).placeholder(R.mipmap.img_err_sqare).into(headIv);
        }

        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setGone(R.id.tv_nike_name, false);
        } else {
            helper.setGone(R.id.tv_nike_name, true);
            helper.setText(R.id.tv_nike_name, item.getNickname());
        }

        if (TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.tv_evaluate, false);
        } else {
            helper.setGone(R.id.tv_evaluate, true);
            helper.setText(R.id.tv_evaluate, item.getContent());
        }

        if (TextUtils.isEmpty(item.getTime())) {
            helper.setGone(R.id.tv_time_specifications, false);
        } else {
            helper.setGone(R.id.tv_time_specifications, true);
            helper.setText(R.id.tv_time_specifications,item.getTime());
        }

        // The stars string must parse as a float, for example "4.5" gives four and a half stars;
        // parseFloat throws on null or non-numeric text.
        helper.setRating(R.id.rb_star,Float.parseFloat(item.getStars()));

        if(item.getImages()!=null && item.getImages().size()>0){
            helper.setGone(R.id.rl_images, true);
            // A fresh adapter and layout manager are made on each bind, so a recycled row shows
            // only this reply's images.
            ReplyEvaluateImagesAdapter imagesAdapter=new ReplyEvaluateImagesAdapter(mContext,imageColumns);
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            manager.setOrientation(GridLayoutManager.VERTICAL);
            RecyclerView rv_images = (RecyclerView) helper.getView(R.id.rv_images);
            rv_images.setLayoutManager(manager);
            rv_images.setAdapter(imagesAdapter);
            imagesAdapter.setNewData(item.getImages());
            imagesAdapter.notifyDataSetChanged();
            // The listener field is read at click time, so a listener set after binding still
            // receives taps.
            imagesAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (listener != null) {
                        listener.onImageClick(view, position, item.getImages());
                    }
                }
            });
        }else{
            // Replies without images hide the whole image block.
            helper.setGone(R.id.rl_images, false);
        }
    }

}
