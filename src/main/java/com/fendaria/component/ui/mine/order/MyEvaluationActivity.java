/*
 * Shows one order review on a routed screen: product image, title and option, rating, text, an
 * image grid and time. initData builds the views, injects the route extras, then calls onRetry,
 * which asks the presenter for the review through one of two calls chosen by interfaceType.
 * showOrderComment and updateOrderComment fill the screen from differently shaped OrderComment
 * fields, and both replace the shared images list. Tapping a grid cell opens a popup viewer over
 * that list.
 */
package com.fendaria.component.ui.mine.order;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter4.OrderCommentPresenter;
import com.fendaria.contract.OrderCommentView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.CommonImgAdapter;
import com.fendaria.component.widget.GridSpaceItemDecoration;
import com.fendaria.component.widget.video.artplayer.VideoPlayerManager;
import com.fendaria.component.widget.video.artplayer.VideoPlayerListener;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.component.widget.xpop.ImageViewerPopup;
import com.fendaria.component.widget.xpop.core.ImageVideoViewerPopupView;
import com.fendaria.model.entity.ImagesEntity;
import com.fendaria.model.entity.OrderComment;
import com.fendaria.utils.FixValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
@Route(path = "/mine/MyEvaluationActivity")
public class MyEvaluationActivity extends BaseActivity<OrderCommentPresenter, OrderCommentView> implements OrderCommentView {

    @Autowired(name = "orderId")
    String orderId;

    @Autowired(name = "goodsid")
    String goodsId;

    /**
     * A value of 2 makes onRetry call getHaoRanJiekou. Any other value, including 0 when the extra
     * is missing, makes it call getOrderEvaluation.
     */
    @Autowired(name = "altjiekou")
    int interfaceType;

    @BindView(R.id.my_eva_rating)
    RatingBar mRatingBar;

    @BindView(R.id.my_eva_image)
    ImageView mIvLogo;

    @BindView(R.id.my_eva_title)
    TextView mTxtTitle;

    @BindView(R.id.my_eva_type)
    TextView mTxtType;

    @BindView(R.id.my_eva_rating_tv)
    TextView mTxtRatingType;

    @BindView(R.id.my_eva_content_tv)
    TextView mTxtContent;

    @BindView(R.id.evaluation_nine)
    RecyclerView mRecyclerView;

    @BindView(R.id.my_evaluation_time)
    TextView mTxtTime;


    CommonImgAdapter imgAdapter;
    /**
     * Starts empty and is handed to the adapter. Each loaded review replaces both this field and
     * the adapter data, and the image viewer and its position mapping read this field.
     */
    List<ImagesEntity> images = new ArrayList();

    @Override
    protected void onPause() {
        super.onPause();
        // The player is a shared singleton, so playback is paused whenever this screen leaves the
        // foreground.
        VideoPlayerManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release(this);
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_my_evaluation);
        // Views must be bound before setupRecyclerView uses mRecyclerView. Extras must be injected
        // before onRetry reads orderId, goodsId and interfaceType.
        ButterKnife.bind(this);
        setTitleText("我的评价");
        ARouter.getInstance().inject(this);
        VideoPlayerManager.getInstance().setPlayerListener(new VideoPlayerListener());
        setupRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        if (interfaceType == 2) {
            presenter.getHaoRanJiekou(orderId, goodsId);
        } else {
            presenter.getOrderEvaluation(orderId, goodsId);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return OrderCommentPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return OrderCommentView.class;
    }

    private void setupRecyclerView() {
        // The grid has three columns, and vertical scrolling is switched off so the grid itself
        // never scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(dipToPx(6.0F));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        imgAdapter = new CommonImgAdapter(this, images);
        mRecyclerView.setAdapter(imgAdapter);
        imgAdapter.setOnItemClickListener((adapter, view, i) -> onImageItemClick(adapter, view, i));
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
            ImagesEntity entity = (ImagesEntity) imgAdapter.getData().get(i);


            // The tapped cell's ImageView is passed to the viewer together with its position i and
            // the images field.
            ImageView view1 = (ImageView) view.findViewById(R.id.item_grida_image);

            new ImageViewerPopup.Builder(this)
                    .hasShadowBg(true)
                    .asImageViewer(view1, i, images, false, false, -1, -1, -1, false, new ImageVideoViewerPopupView.OnSrcViewUpdateListener() {
                        @Override
                        public void onSrcViewUpdate(ImageVideoViewerPopupView view, int i) {
                            try {
                                // the grid shows the same images, so map the pager position back to its cell
                                int i1 = i % images.size();
                                // With 3 images and pager position 4, cell 1 is used. An empty
                                // list or a missing child throws inside the try, and the source
                                // view is left unchanged.
                                view.updateSrcView((ImageView) mRecyclerView.getChildAt(i1).findViewById(R.id.item_grida_image));
                            } catch (Exception e) {

                            }
                        }
                    }, new ImageViewerImageLoader()).show();

        } catch (Exception e) {
            // Any failure while building the viewer is logged and the tap does nothing.
            e.printStackTrace();
        }

    }

    @Override
    public void showOrderComment(OrderComment comment) {
        // Without goods data the screen shows an empty image URL, a fixed shop title and a blank
        // option line.
        if (comment.goods != null) {
            HImageLoader.displayImage(this, comment.goods.thumb, mIvLogo);
            mTxtTitle.setText(comment.goods.title);
            mTxtType.setText(comment.goods.optiontitle);
        } else {
            HImageLoader.displayImage(this, "", mIvLogo);
            mTxtTitle.setText("示例商城");
            mTxtType.setText("");
        }

        mTxtRatingType.setText(comment.comment.levelname);
        // comment.comment must be non-null here. An empty level shows zero stars; otherwise level
        // must be an integer string such as "4", which sets four stars.
        if (TextUtils.isEmpty(comment.comment.level)) {
            mRatingBar.setRating(0);
        } else {
            mRatingBar.setRating(Integer.parseInt(comment.comment.level));
        }

        mTxtContent.setText(comment.comment.content);
        // Reassigning the field keeps the viewer's list in step with the grid after the adapter
        // switches to the new data.
        images = comment.comment.images;
        imgAdapter.setNewData(comment.comment.images);
        mTxtTime.setText(comment.comment.createtime);

    }

    @Override
    public void updateOrderComment(OrderComment comment) {
        // Reads the flat fields of OrderComment rather than the nested goods and comment objects
        // that showOrderComment uses.
        HImageLoader.displayImage(this, comment.thumb, mIvLogo);
        mTxtTitle.setText(comment.title);
        mTxtType.setText(comment.optiontitle);

        mTxtRatingType.setText(comment.start_title);
        if (TextUtils.isEmpty(comment.stars)) {
            mRatingBar.setRating(0);
        } else {
            // stars passes through FixValues.fixStr2, and the result must parse as an int.
            mRatingBar.setRating(Integer.parseInt(FixValues.fixStr2(comment.stars)));
        }
        mTxtContent.setText(comment.content);

        images = comment.images;
        imgAdapter.setNewData(comment.images);
        mTxtTime.setText(comment.time);
    }

}
