/*
 * Shows a grid of images whose height is set by itemHeight. A string that parses as an integer is
 * loaded as a drawable resource with no delete button. Any other string is loaded as a file path
 * and given a delete button that reports the row's position to deleteListener.
 */
package com.fendaria.component.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;

import java.io.File;

public class WriteOpinionGridAdapter extends BaseQuickAdapter {

    /**
     * Every image is given this height. Until it is set, it is 0.
     */
    int itemHeight;
    OnDeleteListener deleteListener;

    @Override
    protected void convert(BaseViewHolder helper, Object data) {
        bindImage(helper, (String) data);
    }

    protected void bindImage(BaseViewHolder holder, String data) {
        ImageView imageView = holder.getView(R.id.item_grida_image);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight));
        ImageView delete = holder.getView(R.id.delete);
        // The position is read once, at bind time, and the delete click reports this captured
        // value.
        final int position = holder.getAdapterPosition();
        // Parsing decides the source. "123" is loaded as resource 123, while "/sdcard/a.jpg"
        // throws, so it is loaded as a file. RGB_565 uses two bytes per pixel.
        try {
            int icon = Integer.parseInt(data);
            Picasso.with(mContext).load(icon).config(Bitmap.Config.RGB_565).into(imageView);
            delete.setVisibility(View.GONE);
        } catch (Exception e) {
            Picasso.with(mContext).load(new File(data)).config(Bitmap.Config.RGB_565).into(imageView);
            delete.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on delete do nothing.
                if (deleteListener != null) {
                    deleteListener.onDelete(position);
                }
            }
        });

    }

    protected WriteOpinionGridAdapter() {
        super(0);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }
}
