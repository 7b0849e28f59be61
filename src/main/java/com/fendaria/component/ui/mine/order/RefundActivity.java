/*
 * Lets a user file a return for one ordered item: the item's details arrive as route extras, a
 * reason is picked from a list, a description is typed, and up to nine photos are chosen,
 * compressed and shown in a three-column grid. Reason labels come from the presenter, or from
 * R.array.choose_reason while the presenter's list is empty. The picked label becomes a type id
 * stored on the presenter. Submitting checks the inputs and routes them, with the compressed photo
 * paths, to the refund detail screen.
 */
package com.fendaria.component.ui.mine.order;

import android.app.Activity;
import android.content.Intent;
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
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter.order.RefundPresenter;
import com.fendaria.view.order.RefundView;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.component.adapter.EvaluationAdapter;
import com.fendaria.component.widget.GlideImageLoader;
import com.fendaria.component.widget.GridSpaceItemDecoration;
import com.fendaria.component.widget.compress.ImageCompressor;
import com.fendaria.component.widget.imagepicker.ImagePicker;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.component.widget.xpop.ImageViewerPopup;
import com.fendaria.component.widget.xpop.callback.ImageViewerCallback;
import com.fendaria.component.widget.xpop.core.ImageViewerPopupView;
import com.fendaria.model.entity.VideoTagEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/mine/RefundActivity")
public class RefundActivity extends BaseActivity<RefundPresenter, RefundView> implements RefundView {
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
    /**
     * These seven route fields are filled from the launching Intent's extras by ARouter's inject
     * call in initData. Each stays null when its extra was not sent.
     */
    @Autowired(name = "orderId")
    String mOrderId;
    @Autowired(name = "title")
    String mTitle;
    @Autowired(name = "logo")
    String mLogo;
    @Autowired(name = "spec")
    String mSpec;
    @Autowired(name = "price")
    String mPrice;
    @Autowired(name = "total")
    String mTotal;
    @Autowired(name = "ordergoodsid")
    String mOrderGoodsId;
    /**
     * Built in initImageGrid over mDisplayImages; its delete and click callbacks edit the image
     * lists below.
     */
    EvaluationAdapter mAdapter;
    /**
     * Built on the first reason click, and built again whenever onTypeListLoaded runs.
     */
    private OptionsPickerView mReasonPicker = null;

    /**
     * The first three lists share indexes, so entry i of each is the same photo. mDisplayImages
     * may also hold one trailing add tile, the placeholder resource id as a string, which opens
     * the picker.
     */
    ArrayList<String> mDisplayImages = new ArrayList<>();//需要展示的九张图片
    ArrayList<String> mSelectedImages = new ArrayList<>();//选中的图片的原始地址
    ArrayList<String> mCompressedPaths = new ArrayList<>();//选中图片的压缩地址
    ArrayList<String> mNewImages = new ArrayList<>();//本次新选中的图片

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_refund);
        // The layout must be set and bound before any view field is used, and inject must run
        // before initGoodsInfo and onRetry read route fields such as mLogo and mOrderId.
        ButterKnife.bind(this);
        setTitleText("退货");
        ARouter.getInstance().inject(this);
        resetInputCount();
        // initGoodsInfo replaces the image lists, so it must run before initImageGrid hands
        // mDisplayImages to the adapter, which then shares that list.
        initGoodsInfo();
        initImageGrid();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Asks the presenter for the return reasons of mOrderId.
        presenter.getReason(mOrderId);
    }

    @Override
    protected Class getPresenterClass() {
        return RefundPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return RefundView.class;
    }

    private void resetInputCount() {
        mTxtCount.setText(String.format(getString(R.string.feedback_already_input), "0"));
    }

    @OnTextChanged(value = R.id.refund_content_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        // Counts the raw text length including spaces, while submit checks the trimmed text; for
        // example "  ab " shows 5.
        mTxtCount.setText(String.format(getString(R.string.feedback_already_input), String.valueOf(mEtContent.getText().toString().length())));
    }

    @OnClick({R.id.refund_choose_reason, R.id.refund_submit})
    void click(View v) {
        switch (v.getId()) {
            case R.id.refund_choose_reason:
                // The picker is built on first use from whichever reason list is available then.
                // Later clicks reuse it unless onTypeListLoaded has rebuilt it.
                if (mReasonPicker == null) {
                    showReasonPicker();
                }
                mReasonPicker.show();
                break;
            case R.id.refund_submit:
                // Validates the form and, if it passes, routes to the refund detail screen.
                finishLoadMore();
                break;
        }
    }

    private void finishLoadMore() {
        String reason = mTxtReason.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();
        // Checks run in the order reason, description, photos. The first failure shows its toast
        // and stops, so one tap shows at most one message.
        if (TextUtils.isEmpty(reason)) {
            showToast("请选择退货原因");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请填写退货详细描述");
            return;
        }
        // Only compressed paths are counted, so photos whose compression has not finished yet do
        // not satisfy this check.
        if (mCompressedPaths == null || mCompressedPaths.size() == 0) {
            showToast("请选择图片");
            return;
        }
        // mCompressedPaths goes through withObject, which relies on ARouter's
        // SerializationService, while every other value is a string extra. type is the id that
        // findTypeId stored on the presenter, and rtype is always "1" here.
        ARouter.getInstance().build("/mine/order/RefundDetailActivity")
                .withString("orderId", mOrderId)
                .withString("logo", mLogo)
                .withString("title", mTitle)
                .withString("spec", mSpec)
                .withString("price", mPrice)
                .withString("total", mTotal)
                .withString("ordergoodsid", mOrderGoodsId)
                .withString("type", presenter.getType())
                .withString("reason", reason)
                .withString("content", content)
                .withString("rtype", "1")
                .withObject("compressImgPaths", mCompressedPaths)
                .navigation(this);
    }

    /**
     * Maps a picker label to a type id. With no server list, the id is the label's index in
     * R.array.choose_reason. Otherwise it is the matching entity id. "-1" means no match.
     * typeName must not be null.
     */
    String findTypeId(String typeName) {
        List<String> typeList = presenter.getTypeList();
        String typeId = "-1";
        // Uses the same emptiness test as showReasonPicker, so a label is looked up in the list it
        // was shown from; with no server list, the third entry of choose_reason gives "2".
        if (typeList == null || typeList.size() == 0) {
            String[] sex = getResources().getStringArray(R.array.choose_reason);
            for (int i = 0; i < sex.length; i++) {
                if (typeName.equalsIgnoreCase(sex[i])) {
                    typeId = String.valueOf(i);
                    break;
                }
            }
        } else {
            // The label is matched case-insensitively against the entity titles from getTypeListP,
            // and the first match wins.
            List<VideoTagEntity> typeListP = presenter.getTypeListP();
            for (VideoTagEntity temp : typeListP) {
                if (typeName.equalsIgnoreCase(temp.title)) {
                    typeId = temp.id;
                    break;
                }
            }
        }
        return typeId;
    }

    private void showReasonPicker() {
        List<String> reasonList = null;
        // The same null-or-empty test as in findTypeId keeps the shown labels and the id lookup on
        // one source.
        if (presenter.getTypeList() == null || presenter.getTypeList().size() == 0) {
            String[] sex = getResources().getStringArray(R.array.choose_reason);
            reasonList = Arrays.asList(sex);
        } else {
            reasonList = presenter.getTypeList();
        }
        // reasonList is reassigned above, so the lambda needs a final copy to capture it.
        final List<String> finalReasonList = reasonList;
        mReasonPicker = new OptionsPickerView.OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // options1 is the chosen row index. The type id is stored on the presenter before the
            // label is shown, and submit reads the label back from mTxtReason.
            presenter.setType(findTypeId(finalReasonList.get(options1)));
            mTxtReason.setText(finalReasonList.get(options1));
        }).build();
        mReasonPicker.setPicker(reasonList);
    }

    private void initGoodsInfo() {
        // Fresh lists replace the field initialisers, and the tile added next makes the grid start
        // with only the add tile.
        mDisplayImages = new ArrayList<>();
        mSelectedImages = new ArrayList<>();
        mCompressedPaths = new ArrayList<>();

        mDisplayImages.add(String.valueOf(R.mipmap.icon_feed_img));
        HImageLoader.displayHead(this, mLogo, mIvGoodsLogo);
        mTxtGoodsTitle.setText(mTitle);
        mTxtGoodsSpec.setText(mSpec);
        mTxtGoodsPrice.setText("￥" + mPrice);
        mTxtGoodsCount.setText("x" + mTotal);
    }

    private void initImageGrid() {
        // Three columns. Vertical scrolling and nested scrolling are both turned off so the grid
        // does not scroll on its own.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            //禁止GridView滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(dipToPx(6));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter = new EvaluationAdapter(this, mDisplayImages, new EvaluationAdapter.DeleteListener() {
            @Override
            public void onDelete(int position) {
                //如果已经选了9张图片，此时图片不全，需要设置最后一张图片为添加
                if (mSelectedImages.size() == 9 && !mDisplayImages.contains(String.valueOf(R.mipmap.icon_feed_img))) {
                    mDisplayImages.add(String.valueOf(R.mipmap.icon_feed_img));
                }
                // The tile is added first and the photo removed after, so the grid keeps an add
                // tile; with nine photos and no tile, deleting position 3 leaves eight photos plus
                // the tile. Removing the same index from all three lists keeps them aligned.
                mDisplayImages.remove(position);
                mSelectedImages.remove(position);
                mCompressedPaths.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the last tile opens the picker, and only while fewer than nine photos are held;
            // at nine the last tile is a photo, so it opens the viewer instead.
            if (position == mDisplayImages.size() - 1 && mSelectedImages.size() < 9) {
                // setSelectedItems pre-ticks the current photos, so the picker returns the full
                // new selection rather than only additions. The result arrives in onActivityResult
                // under request code 18.
                ImagePicker.getInstance().setTitle("选择图片")
                        .setMultiMode(true)
                        .setShowCamera(true)
                        .setCrop(false)
                        .setPreviewEnabled(false)
                        .setSelectLimit(9)
                        .setSelectedItems(mSelectedImages)
                        .setImageLoader(new GlideImageLoader())
                        .start(this, 18);
            } else {
                ImageView imageView = (ImageView) view.findViewById(R.id.item_grida_image);
                new ImageViewerPopup.Builder(this)
                        .hasShadowBg(true)
                        .asImageViewer(imageView,
                                position,
                                mSelectedImages,
                                true,
                                false,
                                -1,
                                -1,
                                -1,
                                false,
                                new ImageViewerCallback() {
                                    @Override
                                    public void onSrcViewUpdate(ImageViewerPopupView popupView, final int curPosition) {
                                        try {
                                            // The modulo keeps the viewer's position within the
                                            // selected count, and the grid child at that index
                                            // supplies the source view. Any exception, such as a
                                            // missing child, is caught and the source view stays
                                            // as it was.
                                            int finalPos = curPosition % mSelectedImages.size();
                                            ImageView sourceView = (ImageView) mRecyclerView.getChildAt(finalPos).findViewById(R.id.item_grida_image);
                                            popupView.updateSrcView(sourceView);
                                        } catch (Exception e) {
                                        }
                                    }
                                },
                                new ImageViewerImageLoader()
                        )
                        .show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without an Intent there is nothing to read, so the lists stay unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("selectItems");
            //如果全部删除，则重设展示图片
            if (selectedImages == null || selectedImages.size() == 0) {
                mDisplayImages.clear();
                mSelectedImages.clear();
                mCompressedPaths.clear();
                mDisplayImages.add(String.valueOf(R.mipmap.icon_feed_img));
                mAdapter.setNewData(mDisplayImages);
                return;
            }

            handleSelectedImages(selectedImages);
        }
    }

    /**
     * Reconciles the picker's full selection with the current lists, then compresses only the
     * newly added photos off the main thread and appends them through appendImages.
     */
    void handleSelectedImages(ArrayList<String> selectedImages) {
        // With nothing selected before, every returned path is new.
        if (mSelectedImages == null || mSelectedImages.size() == 0) {
            mNewImages = new ArrayList<>(selectedImages);
        } else {
            mNewImages = new ArrayList<>();
            // Drops deselected photos from the three lists at the same index; i-- re-checks the
            // entry that shifts into the freed slot. For example, holding [a,b,c] with the picker
            // returning [a,c,d] removes b to leave [a,c], and the next loop collects [d].
            for (int i = 0; i < mSelectedImages.size(); i++) {
                if (!selectedImages.contains(mSelectedImages.get(i))) {
                    mSelectedImages.remove(i);
                    mDisplayImages.remove(i);
                    mCompressedPaths.remove(i);
                    i--;
                }
            }
            for (int i = 0; i < selectedImages.size(); i++) {
                if (!mSelectedImages.contains(selectedImages.get(i))) {
                    mNewImages.add(selectedImages.get(i));
                }
            }
        }
        // mSelectedImages grows at once, before compression finishes, while mCompressedPaths and
        // the grid grow only in appendImages.
        mSelectedImages.addAll(mNewImages);
        showProgressDialog();
        // Compression runs on the io scheduler and the result returns on the main thread. The
        // subscription ends when the activity is destroyed, and both the success and failure paths
        // dismiss the progress dialog.
        Flowable.just(mNewImages)
                .observeOn(Schedulers.io())
                .map(selecteds -> {
                    return compressImages(selecteds);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        dismissProgressDialog();
                        // On failure the uncompressed paths are appended instead, so
                        // mCompressedPaths still gains one entry per new photo.
                        appendImages(mNewImages);
                    }

                    @Override
                    public void OnSuccess(Object o) {
                        // OnSuccess receives the value that compressImages returned, handled here
                        // as a list of File.
                        handleCompressedFiles((List<File>) o);
                    }

                    public void handleCompressedFiles(List<File> compressedFiles) {
                        dismissProgressDialog();
                        List<String> paths = new ArrayList<>();
                        for (File temp : compressedFiles) {
                            paths.add(temp.getAbsolutePath());
                        }
                        appendImages(paths);
                    }
                });
    }

    private List compressImages(ArrayList<String> selecteds) throws Exception {
        // An empty or null list is passed on without a target size.
        if (selecteds == null || selecteds.size() == 0) {
            return ImageCompressor.with(this)
                    .load(selecteds)
                    .get();
        }
        // Fewer photos get a larger target size: 1 photo gives 160, 2 or 3 give 120, and 4 or more
        // give 80.
        int targetSize = 80;
        if (selecteds.size() == 1) {
            targetSize = 160;
        } else if (selecteds.size() <= 3) {
            targetSize = 120;
        }
        return ImageCompressor.with(this)
                .setTargetSize(targetSize)
                .load(selecteds)
                .get();
    }

    /**
     * Expects the add tile as the last grid entry. It swaps that tile for the new paths and
     * appends the tile to paths again only while fewer than nine photos are held; for example,
     * grid [tile] with new paths p and q becomes [p, q, tile].
     */
    private void appendImages(List<String> paths) {
        mCompressedPaths.addAll(paths);
        mDisplayImages.remove(mDisplayImages.size() - 1);
        if (mCompressedPaths.size() < 9) {
            paths.add(String.valueOf(R.mipmap.icon_feed_img));
        }
        mDisplayImages.addAll(paths);
        mAdapter.setNewData(mDisplayImages);
    }

    @Override
    public void onTypeListLoaded(List<VideoTagEntity> typeList) {
        // Rebuilds the picker so it offers the presenter's list, replacing any picker built
        // earlier from choose_reason.
        showReasonPicker();
    }

    @Override
    public void onSubmitSuccess(String result) {
        // Unlike submit, this routes only the item extras, with no reason, content, type or
        // photos, and navigates without this activity as context.
        ARouter.getInstance().build("/mine/order/RefundDetailActivity")
                .withString("orderId", mOrderId)
                .withString("logo", mLogo)
                .withString("title", mTitle)
                .withString("spec", mSpec)
                .withString("price", mPrice)
                .withString("total", mTotal)
                .withString("ordergoodsid", mOrderGoodsId)
                .navigation();
    }
}
