/*
 * Collects one feedback submission: a type picked from a radio dialog, a phone number, free text
 * and up to four images, which are compressed off the main thread before upload. Three parallel
 * lists track images: selectedImagePaths holds the picker's original paths, uploadImagePaths the
 * paths sent with the feedback, and imageList the grid's data, ending with the add-image icon id
 * (as a string) while fewer than four images are shown. Index i is meant to name the same image in
 * every list, so adds and removes touch them together. Startup asks the presenter for feedback
 * types, and the throttled submit button validates input and passes it to the presenter, whose
 * success callback closes the screen.
 */
package com.fendaria.component.ui.mine.tools;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter4.FeedbackPresenter;
import com.fendaria.presenter4.FeedbackView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.component.adapter.EvaluationAdapter;
import com.fendaria.component.widget.GridSpaceItemDecoration;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.GlideImageLoader;
import com.fendaria.component.widget.compress.ImageCompressor;
import com.fendaria.component.widget.imagepicker.ImagePicker;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.component.widget.xpop.ImageViewerPopup;
import com.fendaria.component.widget.xpop.callback.ImageViewerCallback;
import com.fendaria.component.widget.xpop.core.ImageViewerPopupView;
import com.fendaria.model.entity.VideoTagEntity;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/FeedBackActivity")
public class FeedBackActivity extends BaseActivity<FeedbackPresenter, FeedbackView> implements FeedbackView, EvaluationAdapter.DeleteListener {
    @BindView(R.id.feed_back_type_tv)
    TextView mTxtType;
    @BindView(R.id.feed_back_submit)
    TextView mTxtSubmit;
    @BindView(R.id.add_feed_nine)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_feed_phone)
    EditText mEtFeedBack;
    @BindView(R.id.add_content_et)
    EditText mEtContent;
    @BindView(R.id.add_content_tv_count)
    TextView mTxtCount;

    /**
     * Grid data for the adapter, so it holds the placeholder icon entry in addition to image
     * paths.
     */
    List<String> imageList = new ArrayList<>();
    EvaluationAdapter evaluationAdapter;
    /**
     * Original picker paths, also passed back into the picker so earlier choices show as already
     * selected.
     */
    List<String> selectedImagePaths = new ArrayList<>();

    //压缩后待上传的图片路径
    List<String> uploadImagePaths = new ArrayList<>();

    //额外添加的数据
    List<String> newImagePaths = new ArrayList<>();

    @Override
    protected void initData() {
        // Layout and view binding must come first, since every init step below touches bound
        // views; initImageList also has to run before initRecyclerView because the adapter is
        // built from imageList.
        setContentLayout(R.layout.activity_feed_back);
        setTitleRes(R.string.feed_back_title);
        ButterKnife.bind(this);

        initCountText();
        initImageList();
        initRecyclerView();
        finishLoadMore();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Loads the server's feedback types; until they arrive, the pickers and lookups below fall
        // back to the local string array.
        presenter.getFeedBackType();
    }

    private void finishLoadMore() {
        // throttleFirst lets through only the first click in each two-second window, so a quick
        // double tap submits once.
        addDisposable(RxView.clicks(mTxtSubmit)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClicked));
    }

    private void onSubmitClicked(Object aVoid) throws Exception {
        submitFeedBack();
    }

    private void initImageList() {
        // Replaces the lists created by the field initializers and seeds the grid with only the
        // placeholder, so it first shows just the add tile.
        imageList = new ArrayList<>();
        selectedImagePaths = new ArrayList<>();
        uploadImagePaths = new ArrayList<>();
        imageList.add(String.valueOf(R.mipmap.icon_feed_img));
    }

    @Override
    protected Class getPresenterClass() {
        return FeedbackPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return FeedbackView.class;
    }

    @OnClick(R.id.feed_back_type)
    void click(View v) {
        switch (v.getId()) {
            case R.id.feed_back_type:
                showTypePicker();
                break;
        }
    }

    private void showTypePicker() {
        String[] items;
        // Server types win when present; an empty or null list falls back to the bundled string
        // array.
        if (presenter.getTypeList() == null || presenter.getTypeList().length == 0) {
            items = getResources().getStringArray(R.array.choose_feed_back);
        } else {
            items = presenter.getTypeList();
        }
        // The chosen display text goes to onTypeSelected, which turns it back into a type code.
        DialogHelper.showRadioDialog(this, "", items, this::onTypeSelected);
    }

    private void onTypeSelected(String item) {
        mTxtType.setText(item);
        // The presenter stores the code from getTypeValue, not the label shown in mTxtType.
        presenter.setType(getTypeValue(item));
    }

    /**
     * Maps a displayed label back to its type code, ignoring case and taking the first match. With
     * the local array the code is the index as a string, so picking the third entry gives "2";
     * with server types it is the id of the entry whose title matches. No match leaves "-1", which
     * submitFeedBack rejects.
     */
    String getTypeValue(String typeText) {
        String value = "-1";
        String[] items;
        // Uses the same condition as showTypePicker, so the lookup searches the same list the
        // label was picked from.
        if (presenter.getTypeList() == null || presenter.getTypeList().length == 0) {
            items = getResources().getStringArray(R.array.choose_feed_back);
            for (int i = 0; i < items.length; i++) {
                if (typeText.equalsIgnoreCase(items[i])) {
                    value = String.valueOf(i);
                    break;
                }
            }
        } else {
            List<VideoTagEntity> types = presenter.getTypeListP();
            for (VideoTagEntity typeTag : types) {
                if (typeText.equalsIgnoreCase(typeTag.title)) {
                    value = typeTag.id;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * 初始化计数器
     */
    private void initCountText() {
        // Fills the counter template with "0" before the user types anything.
        mTxtCount.setText(String.format(getString(R.string.feedback_already_input), "0"));
    }

    @OnTextChanged(value = R.id.add_content_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    //监听输入字符数量
    public void afterAmountTextChanged() {
        // Counts characters of the untrimmed text, while submitFeedBack trims before sending.
        mTxtCount.setText(String.format(getString(R.string.feedback_already_input), String.valueOf(mEtContent.getText().toString().length())));
    }

    private void initRecyclerView() {
        // Three columns; vertical scrolling is turned off so the grid never scrolls on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FeedBackActivity.this, 3) {
            //禁止RecyclerView滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridSpaceItemDecoration space = new GridSpaceItemDecoration(dipToPx(6));
        mRecyclerView.addItemDecoration(space);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        evaluationAdapter = new EvaluationAdapter(FeedBackActivity.this, imageList, this);
        mRecyclerView.setAdapter(evaluationAdapter);

        evaluationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last cell opens the picker only while fewer than four images are picked,
                // when it is the placeholder. With two images, imageList is [a, b, icon]: tapping
                // position 2 opens the picker and position 0 opens the viewer; with four images
                // there is no placeholder, so every cell opens the viewer.
                if (position == imageList.size() - 1 && selectedImagePaths.size() < 4) {
                    // Request code 18 is matched in onActivityResult; the limit of four matches
                    // the grid's cap.
                    ImagePicker.getInstance()
                            .setTitle("选择图片")//设置标题
                            .setMultiMode(true)
                            .setShowCamera(true)
                            .setCrop(false)
                            .setPreviewEnabled(false)
                            .setSelectLimit(4)
                            .setSelectedItems(selectedImagePaths)
                            .setImageLoader(new GlideImageLoader())
                            .start(FeedBackActivity.this, 18);
                } else {
                    //查看大图
                    ImageView srcView = view.findViewById(R.id.item_grida_image);
                    // The viewer pages through the original picker paths, not the compressed
                    // files, starting at the tapped position.
                    new ImageViewerPopup.Builder(FeedBackActivity.this)
                            .setEnableFullScreen(true)
                            .asImageViewer(srcView, position, selectedImagePaths, true, false,
                                    -1, -1, -1, false, new ImageViewerCallback() {
                                        @Override
                                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                            //dragDismiss或切换过程中更新srcView
                                            try {
                                                // The modulo maps the viewer's position back onto a
                                                // grid child; any exception, such as a null child,
                                                // is ignored so paging in the viewer carries on.
                                                int srcPos = position % selectedImagePaths.size();
                                                View recycleView = mRecyclerView.getChildAt(srcPos);
                                                popupView.updateSrcView(recycleView.findViewById(R.id.item_grida_image));
                                            } catch (Exception e) {

                                            }
                                        }
                                    }, new ImageViewerImageLoader())
                            .show();

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning here covers a picker closed with no result intent.
        if (data == null) {
            return;
        }
        if (requestCode == 18 && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            // An empty selection resets all three lists to the state initImageList sets up: only
            // the placeholder.
            if (images == null || images.size() == 0) {
                imageList.clear();
                selectedImagePaths.clear();
                uploadImagePaths.clear();
                imageList.add(String.valueOf(R.mipmap.icon_feed_img));
                evaluationAdapter.setNewData(imageList);
                return;
            }

            handleSelectedImages(images);
        }
    }

    /**
     * Diffs the picker's new selection against the current one, so only added images are
     * compressed. First run takes all of them; otherwise dropped images are removed from all three
     * lists, then images not yet selected become newImagePaths. Example: selected [a, b, c],
     * picker returns [a, c, d]; b is removed at index 1, newImagePaths is [d], and selection ends
     * as [a, c, d].
     */
    void handleSelectedImages(ArrayList<String> images) {
        if (null == selectedImagePaths || selectedImagePaths.size() == 0) {
            newImagePaths = new ArrayList<>(images);
        } else {
            //先去除非选中图片，再获取增加的图片
            newImagePaths = new ArrayList<>();
            for (int i = 0; i < selectedImagePaths.size(); i++) {
                if (!images.contains(selectedImagePaths.get(i))) {
                    selectedImagePaths.remove(i);
                    imageList.remove(i);
                    uploadImagePaths.remove(i);
                    // Steps back after a removal because the next element has shifted into index i
                    // and would otherwise be skipped.
                    i -= 1;
                }
            }

            for (int i = 0; i < images.size(); i++) {
                if (!selectedImagePaths.contains(images.get(i))) {
                    newImagePaths.add(images.get(i));
                }
            }
        }

        // Selection is updated right away, before compression finishes, while the other two lists
        // grow only in updateImageGrid.
        selectedImagePaths.addAll(newImagePaths);

        showProgressDialog();
        // Compression runs on the io scheduler and results come back on the main thread;
        // bindUntilEvent stops delivery once the activity is destroyed.
        Flowable.just(newImagePaths)
                .observeOn(Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(@NonNull Object o) throws Exception {
                        return compressImages((List<String>) o);
                    }

                    // Target size shrinks as more images are added at once: one image gets 160,
                    // two or three get 120, four or more get 80, and an empty list sets no target
                    // size. Adding three images therefore uses 120.
                    public List<File> compressImages(@NonNull List<String> images) throws Exception {
                        if (images == null || images.size() == 0) {
                            return ImageCompressor.with(FeedBackActivity.this)
                                    .load(images)
                                    .get();
                        } else if (images.size() == 1) {
                            return ImageCompressor.with(FeedBackActivity.this)
                                    .setTargetSize(160)
                                    .load(images)
                                    .get();
                        } else if (images.size() <= 3) {
                            return ImageCompressor.with(FeedBackActivity.this)
                                    .setTargetSize(120)
                                    .load(images)
                                    .get();
                        } else {
                            return ImageCompressor.with(FeedBackActivity.this)
                                    .setTargetSize(80)
                                    .load(images)
                                    .get();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        onImagesCompressed((List<File>) o);
                    }

                    // Turns the compressed files into absolute paths so the grid and upload lists
                    // hold strings like the other entries.
                    public void onImagesCompressed(List<File> files) {
                        dismissProgressDialog();
                        List<String> filePaths = new ArrayList<>();
                        for (File f : files) {
                            filePaths.add(f.getAbsolutePath());
                        }
                        updateImageGrid(filePaths);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        dismissProgressDialog();
                        // On failure the uncompressed original paths are used, so the grid and
                        // upload still get the images.
                        updateImageGrid(newImagePaths);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Drops the last entry, which is the placeholder since the picker only opens from it, appends
     * the new paths, and adds the placeholder back only while under four items. Example: [a, icon]
     * plus [b, c] gives [a, b, c, icon]; [a, b, icon] plus [c, d] gives four images and no
     * placeholder.
     */
    private void updateImageGrid(List<String> files) {
        uploadImagePaths.addAll(files);
        imageList.remove(imageList.size() - 1);
        imageList.addAll(files);
        if (imageList.size() < 4) {
            imageList.add(String.valueOf(R.mipmap.icon_feed_img));
        }
        evaluationAdapter.setNewData(imageList);
    }

    @Override
    public void onDelete(int position) {
        // A full grid has no placeholder, so one is added back before removing; [a, b, c, d]
        // deleting position 1 becomes [a, b, c, d, icon] and then [a, c, d, icon].
        if (selectedImagePaths.size() == 4) {
            if (!imageList.contains(String.valueOf(R.mipmap.icon_feed_img))) {
                imageList.add(String.valueOf(R.mipmap.icon_feed_img));
            }
        }
        // Removes the same index from all three lists to keep them aligned.
        imageList.remove(position);
        selectedImagePaths.remove(position);
        uploadImagePaths.remove(position);
        evaluationAdapter.notifyDataSetChanged();
    }

    /**
     * The phone is checked before the type, so with both invalid only the phone toast shows; the
     * content is not checked here.
     */
    private void submitFeedBack() {
        String type = presenter.getType();
        String phone = mEtFeedBack.getText().toString().trim();
        String content = mEtContent.getText().toString().trim();

        if (!presenter.checkPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }

        // "-1" is the value getTypeValue returns when no type label matched.
        if ("-1".equalsIgnoreCase(type)) {
            showToast("请选择反馈类型");
            return;
        }

        // Sends the paths in uploadImagePaths, which are compressed files or, if compression
        // failed, the originals.
        presenter.handleFeedBack(type, phone, content, uploadImagePaths);
    }

    @Override
    public void showFeedbackSuccess() {
        showToast("已接收到您的反馈，请耐心等待");
        // Closes the screen once the presenter reports the feedback was accepted.
        finish();
    }
}
