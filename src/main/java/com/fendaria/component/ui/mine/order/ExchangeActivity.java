/*
 * Runs the exchange request screen for one item of an order: it shows the goods, lets the user
 * pick a reason, write a description and attach up to nine photos, and then submits through
 * RefundPresenter. The reason picker is built from the presenter's server list, or from a local
 * string array when that list is empty. The picked reason's id is stored back in the presenter.
 * displayList, selectedPaths and uploadPaths are kept index-aligned. Each pick from the image
 * picker is compressed off the main thread before the photos join the grid. submitRefund validates
 * the inputs and hands the compressed paths to the presenter.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.component.adapter.EvaluationAdapter;
import com.fendaria.component.widget.GridSpaceItemDecoration;
import com.fendaria.component.widget.GlideImageLoader;
import com.fendaria.component.widget.compress.ImageCompressor;
import com.fendaria.component.widget.imagepicker.ImagePicker;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.component.widget.xpop.ImageViewerPopup;
import com.fendaria.component.widget.xpop.callback.ImageViewerCallback;
import com.fendaria.component.widget.xpop.core.ImageViewerPopupView;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.presenter.order.RefundPresenter;
import com.fendaria.view.order.RefundView;
import com.fendaria.utils.ActivityTack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 换货
 */

@Route(path = "/mine/ExchangeActivity")
public class ExchangeActivity extends BaseActivity<RefundPresenter, RefundView> implements RefundView {

    @BindView(R.id.refund_image)
    ImageView mIvGoodsLogo;
    @BindView(R.id.refund_goods_title)
    TextView mTxtGoodsTitle;
    @BindView(R.id.refund_goods_spec)
    TextView mTxtGoodsSpec;
    @BindView(R.id.refund_goods_price)
    TextView mTxtGoodsPrice;
    @BindView(R.id.refund_goods_count)
    TextView mTxtGoodsCount;
    @BindView(R.id.refund_reason)
    TextView mTxtReason;
    @BindView(R.id.refund_content_et)
    EditText mEtContent;
    @BindView(R.id.refund_content_tv_count)
    TextView mTxtCount;
    @BindView(R.id.refund_nine)
    RecyclerView mRecyclerView;

    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "title")
    String goodsTitle;
    @Autowired(name = "logo")
    String goodsLogo;
    @Autowired(name = "spec")
    String goodsSpec;
    @Autowired(name = "price")
    String goodsPrice;
    @Autowired(name = "total")
    String goodsTotal;
    @Autowired(name = "ordergoodsid")
    String ordergoodsId;

    /**
     * Holds displayList by reference, so that list must be changed in place rather than replaced
     * once the grid is set up.
     */
    EvaluationAdapter evaluationAdapter; //图片列表适配器

    /**
     * Stays null until the reason list is first built, either by the click handler or by
     * onTypeListLoaded.
     */
    private OptionsPickerView reasonPicker = null; //原因选择器


    /**
     * Grid entries, made of the image paths followed by the add-button placeholder while fewer
     * than nine images are held. The placeholder is the drawable id written as a string.
     */
    List<String> displayList = new ArrayList<>();
    /**
     * Original picker paths, one per grid image and in the same order.
     */
    List<String> selectedPaths = new ArrayList<>();
    /**
     * Paths actually uploaded, either compressed copies or the originals when compression failed.
     * They are index-aligned with selectedPaths.
     */
    List<String> uploadPaths = new ArrayList<>();
    /**
     * Paths added by the latest pick. The compression fallback reads it asynchronously.
     */
    List<String> newPaths = new ArrayList<>();

    /**
     * The layout must be set before ButterKnife binds views. Injection must come before
     * bindGoodsInfo and onRetry, because they read the injected goods fields and orderId.
     * bindGoodsInfo must come before setupImageGrid so the adapter receives the fresh displayList.
     */
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_exchange);
        ButterKnife.bind(this);
        setTitleText("换货");
        ARouter.getInstance().inject(this);
        resetInputCount();
        bindGoodsInfo();
        setupImageGrid();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Asks the presenter for the server's reason list for this order.
        presenter.getReason(orderId);
    }

    /**
     * Returns the component to create a concrete presenter.
     */
    @Override
    protected Class<RefundPresenter> getPresenterClass() {
        return RefundPresenter.class;
    }

    /**
     * Returns the contract of view to as the type parameter of presenter.
     */
    @Override
    protected Class<RefundView> getModelClass() {
        return RefundView.class;
    }

    private void resetInputCount() {
        // The counter format takes the current character count; it starts at "0".
        mTxtCount.setText(String.format(getString(R.string.feedback_already_input), "0"));
    }

    @OnTextChanged(value = R.id.refund_content_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // Counts every character, including spaces, although submitRefund trims the text.
        mTxtCount.setText(String.format(getString(R.string.feedback_already_input), String.valueOf(mEtContent.getText().toString().length())));
    }

    @OnClick({R.id.refund_choose_reason, R.id.refund_submit})
    void click(View v) {

        switch (v.getId()) {
            case R.id.refund_choose_reason: //原因选择
                // Only the build is conditional, so show always runs on the existing or the newly
                // built picker.
                if (reasonPicker == null)
                    finishLoadMore();
                reasonPicker.show();
                break;
            case R.id.refund_submit: //提交申请
                submitRefund();
                break;
        }
    }


    @SuppressWarnings("unchecked")
    private void finishLoadMore() {
        List<String> typeList;

        if (presenter.getTypeList() == null || presenter.getTypeList().size() == 0) { //没有服务端原因时使用本地原因列表
            typeList = Arrays.asList(getResources().getStringArray(R.array.choose_reason));
        } else {
            typeList = presenter.getTypeList();
        }

        // The lambda captures typeList, so the selected index always refers to the same list the
        // picker displayed.
        reasonPicker = new OptionsPickerView.OptionsPickerBuilder(this, (options1, options2, options3, v) -> onReasonSelected(typeList, options1, options2, options3, v)).build();
        reasonPicker.setPicker(typeList);
    }

    /**
     * options1 is the index of the chosen row in typeList. The type id goes to the presenter, and
     * the title is shown, which submitRefund later reads as the reason.
     */
    private void onReasonSelected(List typeList, int options1, int options2, int options3, View v) {
        presenter.setType(findTypeId((String) typeList.get(options1)));
        mTxtReason.setText((CharSequence) typeList.get(options1));
    }

    /**
     * With no server list, this returns the title's index in R.array.choose_reason as a string.
     * Otherwise it returns the id of the first entry whose title matches, ignoring case. It
     * returns "-1" when nothing matches.
     */
    String findTypeId(String title) {
        int i;
        List<String> tempTypeList = presenter.getTypeList();
        if (tempTypeList == null || tempTypeList.size() == 0) {
            String[] typeList = getResources().getStringArray(R.array.choose_reason);
            for (i = 0; i < typeList.length; i++) {
                if (title.equalsIgnoreCase(typeList[i]))
                    return String.valueOf(i);
            }
        } else {
            // Emptiness is checked on the string list, but titles are matched against the entity
            // list to obtain their ids.
            List<VideoTagEntity> tempTypeListP = presenter.getTypeListP();
            for (VideoTagEntity videoTagEntity : tempTypeListP) {
                if (title.equalsIgnoreCase(videoTagEntity.title)) {
                    return videoTagEntity.id;
                }
            }
        }
        return "-1";
    }


    /**
     * Replaces the lists with fresh instances and seeds displayList with only the placeholder, so
     * an empty grid shows just the add button.
     */
    private void bindGoodsInfo() {
        displayList = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        uploadPaths = new ArrayList<>();
        displayList.add(String.valueOf(R.mipmap.icon_feed_img));
        HImageLoader.displayImage(this, goodsLogo, mIvGoodsLogo);
        mTxtGoodsTitle.setText(goodsTitle);
        mTxtGoodsSpec.setText(goodsSpec);
        mTxtGoodsPrice.setText("￥" + goodsPrice);
        mTxtGoodsCount.setText("x" + goodsTotal);

    }

    private void setupImageGrid() {
        // Three columns with vertical scrolling turned off, so the grid sizes itself inside the
        // page instead of scrolling on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(dipToPx(6.0F));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false); //禁止滑动
        evaluationAdapter = new EvaluationAdapter(this, displayList, new EvaluationAdapter.DeleteListener() {
            @Override
            public void onDelete(int posi) {
                // At nine images the placeholder is absent, so it is appended first. After the
                // removal it is still last. For example, with nine images and position 4 deleted,
                // the grid becomes eight images plus the add button.
                if (selectedPaths.size() == 9 && !displayList.contains(String.valueOf(R.mipmap.icon_feed_img))) {
                    displayList.add(String.valueOf(R.mipmap.icon_feed_img));
                }
                // The same index is removed from all three lists to keep them aligned.
                displayList.remove(posi);
                selectedPaths.remove(posi);
                uploadPaths.remove(posi);
                evaluationAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(evaluationAdapter);
        evaluationAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
    }


    /**
     * The last position is the add button only while fewer than nine images are held. Otherwise
     * every tap opens the viewer.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击最后的添加项时打开图片选择
        if (position == displayList.size() - 1 && selectedPaths.size() < 9) {
            // The current selection is preselected, so the picker returns the complete new
            // selection rather than only the additions. Request code 18 must match the check in
            // onActivityResult.
            ImagePicker.getInstance()
                    .setTitle("选择图片")
                    .setShowCamera(true)
                    .setShowImage(true)
                    .setShowVideo(false)
                    .filterGif(false)
                    .setSelectLimit(9)
                    .setSelectedItems(selectedPaths)
                    .setImageLoader(new GlideImageLoader())
                    .start(this, 18);
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.item_grida_image);
            // The viewer shows the original selectedPaths, not the compressed upload copies.
            new ImageViewerPopup.Builder(this)
                    .dismissOnTouchOutside(Boolean.valueOf(true))
                    .asImageViewer(imageView,position,  selectedPaths,true, false, -1, -1, -1, false, new ImageViewerCallback() {
                        @Override
                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                            //更新srcView为当前项
                            try {
                                // Keeps the pager position within the number of images. For
                                // example, with 3 images, position 4 maps to grid child 1.
                                // Failures are swallowed so a missing child view does not crash
                                // the viewer.
                                int pos = position % selectedPaths.size();
                                ImageView imageView;
                                imageView = (ImageView) mRecyclerView.getChildAt(pos).findViewById(R.id.item_grida_image);
                                popupView.updateSrcView(imageView);
                            } catch (Exception e) {
                            }
                        }
                    }, new ImageViewerImageLoader())
                    .show(); //展示出来
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent returns before any request code is checked.
        if (data == null) return;
        if (requestCode == 18 && resultCode == RESULT_OK) { //多选图片 返回结果是ArrayList集合
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("selectItems");
            // An empty result means everything was deselected, so all lists reset and only the add
            // button remains.
            if (selectedPaths == null || selectedPaths.size() == 0) {
                this.selectedPaths.clear();
                uploadPaths.clear();
                displayList.clear();
                displayList.add(String.valueOf(R.mipmap.icon_feed_img));
                evaluationAdapter.setNewData(displayList);
                return;
            }
            handleSelectedImages(selectedPaths);
        }
    }

    /**
     * Reconciles the picker's full selection with what is already held, then compresses only the
     * newly added paths.
     */
    void handleSelectedImages(ArrayList<String> selectedPaths) {
        int i;
        if (this.selectedPaths == null || this.selectedPaths.size() == 0) { //首次选择
            newPaths = new ArrayList<>(selectedPaths);
        } else { // 判断之前是否已经选过
            newPaths = new ArrayList<>();
            // Drops held paths the user deselected from all three lists. i-- re-checks the element
            // that shifted into the removed slot. For example, held [a,b,c] with picker result
            // [a,c,d] leaves [a,c] and then collects newPaths [d].
            for (i = 0; i < this.selectedPaths.size(); i++) {
                if (!selectedPaths.contains(this.selectedPaths.get(i))) {
                    this.selectedPaths.remove(i);
                    displayList.remove(i);
                    uploadPaths.remove(i);
                    i--;
                }
            }

            for (i = 0; i < selectedPaths.size(); i++) {
                if (!this.selectedPaths.contains(selectedPaths.get(i))) {
                    newPaths.add(selectedPaths.get(i));
                }
            }
        }


        // selectedPaths is updated immediately, while uploadPaths only grows once compression
        // finishes.
        this.selectedPaths.addAll(newPaths);

        showProgressDialog();
        // The compression in map runs on the io scheduler. Results return on the main thread and
        // stop being delivered after onDestroy.
        Flowable.just(newPaths).observeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> changePaths) throws Exception {
                        if (changePaths == null || changePaths.size() == 0) {
                            return ImageCompressor.with(ExchangeActivity.this).load(changePaths).get();
                        }
                        // The target size depends on the count: one image uses 160, two or three
                        // use 120, and more than three use 80. An empty list is loaded without a
                        // target size.
                        if (changePaths.size() == 1) {
                            return ImageCompressor.with(ExchangeActivity.this).setTargetSize(160).load(changePaths).get();
                        } else if (changePaths.size() > 3) {
                            return ImageCompressor.with(ExchangeActivity.this).setTargetSize(80).load(changePaths).get();
                        }
                        return ImageCompressor.with(ExchangeActivity.this).setTargetSize(120).load(changePaths).get();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object entity) {
                        // Converts the compressed files to absolute paths before adding them to
                        // the grid.
                        List<File> fileList = (List<File>) entity;
                        dismissProgressDialog();
                        List<String> paths = new ArrayList<>();
                        for (File file : fileList) {
                            paths.add(file.getAbsolutePath());
                        }

                        addImagesToGrid(paths);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        dismissProgressDialog();
                        // On failure the uncompressed new paths are uploaded instead.
                        addImagesToGrid(newPaths);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Drops the last display entry, then appends the new images followed by the placeholder when
     * fewer than nine uploads are held. This keeps the add button last. The placeholder is added
     * to imageList itself. For example, two held images plus three new ones give five images and
     * the add button.
     */
    private void addImagesToGrid(List<String> imageList) {
        uploadPaths.addAll(imageList);
        displayList.remove(displayList.size() - 1);
        if (uploadPaths.size() < 9) {
            imageList.add(String.valueOf(R.mipmap.icon_feed_img));
        }
        displayList.addAll(imageList);
        evaluationAdapter.setNewData(displayList);
    }

    @Override
    public void onTypeListLoaded(List<VideoTagEntity> data) {
        finishLoadMore();
    }

    @Override
    public void onSubmitSuccess(String id) {
        // Opens the after-sale detail page with the order item id and the id returned by the
        // server.
        ARouter.getInstance()
                .build("/mine/PostSaleDetailActivity")
                .withString("id", ordergoodsId)
                .withString("refundid", id)
                .navigation();


        // Closes ApplyRefundActivity if it is on the tracked stack, so going back does not return
        // to that form.
        ActivityTack.getInstanse().removeActivityByClass(ApplyRefundActivity.class);
        finish();
    }

    /**
     * The checks run in order: reason, description, then photos. The first failure shows a toast
     * and stops. The reason type comes from the id stored by onReasonSelected.
     */
    private void submitRefund() {
        String reason = mTxtReason.getText().toString().trim();
        String remark = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择换货原因");
            return;
        }
        if (TextUtils.isEmpty(remark)) {
            showToast("请填写换货详细描述");
            return;
        }
        if (uploadPaths == null || uploadPaths.size() == 0) {
            showToast("请选择图片");
            return;
        }

        presenter.apply(orderId, ordergoodsId, presenter.getType(), reason, remark, "2", uploadPaths);
    }
}
