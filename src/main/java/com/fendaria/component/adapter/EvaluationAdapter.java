/*
 * Shows a grid of picked evaluation media, three square cells per screen row, each with a video
 * marker and a delete button. bindImage decides how to load each string: one that parses as an
 * integer is loaded as a local resource with no delete button, any other is loaded as an image
 * path or URL. Delete taps report the bound position to the DeleteListener given at construction.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.utils.ScreenUtil;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter {

    public interface DeleteListener {
        void onDelete(int position);
    }

    DeleteListener listener;
    /**
     * When 2, the delete button is hidden for non-numeric items; any other value shows it.
     */
    int mode;
    int itemSize;

    public EvaluationAdapter(Context mContext, @Nullable List<String> data, DeleteListener listener) {
        super(R.layout.item_evaluation, data);
        this.mContext = mContext;
        this.listener = listener;
        // Cell side in pixels: screen width minus 32dp, split into three; e.g. a 1080-px screen
        // where 32dp is 96 px gives (1080 - 96) / 3 = 328.
        itemSize = (ScreenUtil.getScreenWidthPix(mContext) - ScreenUtil.dip2px(mContext,32))/3;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        String img = (String) item;
        bindImage(helper, img);
    }

    /**
     * Matches by suffix only, in the listed all-lowercase or all-uppercase forms, so "a.Jpg" does
     * not match; a path with no dot at all counts as an image.
     */
    private boolean isImageFile(String path) {
        return path.endsWith("jpg") ||
                path.endsWith("gif") ||
                path.endsWith("png") ||
                path.endsWith("jpeg") ||
                path.endsWith("bmp") ||
                path.endsWith("heic") ||
                path.endsWith("JPG") ||
                path.endsWith("GIF") ||
                path.endsWith("PNG") ||
                path.endsWith("raw") ||
                path.endsWith("RAW") ||
                path.endsWith("JPEG") ||
                path.endsWith("BMP") ||
                path.endsWith("HEIC") ||
                !path.contains(".");
    }

    protected void bindImage(@NonNull final BaseViewHolder helper, final String item) {
        ImageView img = helper.getView(R.id.item_grida_image);
        //调整ImageView的高度
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
        img.setLayoutParams(params);

        // Items that fail the suffix test show the video flag.
        if (isImageFile(item)) {
            helper.setGone(R.id.item_video_flag, false);
        } else {
            helper.setGone(R.id.item_video_flag, true);
        }
        final ImageView del = helper.getView(R.id.delete);
        // Read once at bind time and passed unchanged to onDelete.
        final int position = helper.getAdapterPosition();
        try {
            // Numeric strings are treated as resource ids; parseInt throws for anything else,
            // which sends the item to the catch branch.
            int i = Integer.parseInt(item);
            //本地化
            HImageLoader.displayResource(mContext, i, img);
            del.setVisibility(View.GONE);
        } catch (Exception e) {
            if (item.contains("http")) {
                HImageLoader.displayImage(mContext, item, img);
                if (mode == 2) {
                    del.setVisibility(View.GONE);
                } else {
                    del.setVisibility(View.VISIBLE);
                }
            } else {
                HImageLoader.displayImage(mContext, item, img);
                if (mode == 2) {
                    del.setVisibility(View.GONE);
                } else {
                    del.setVisibility(View.VISIBLE);
                }
            }
        }

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(position);
                }
            }
        });

    }

}
