/*
 * Lets the user rate an ordered item, write a review and attach images or a video, then passes all
 * of it to EvaluatePresenter. initData binds views and injects route extras, then sets up the
 * header, submit button, rating label, character counter and a three-column media grid. The grid's
 * list holds the video first, then images, and often ends with a placeholder entry that opens the
 * picker; pickedImages, pickedVideos and uploadedPaths track the selection and what gets
 * submitted. Picked images are compressed off the main thread before they are shown, and the
 * submit button stays disabled while a submission is pending.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.component.adapter.EvaluationAdapter;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.GlideImageLoader;
import com.fendaria.component.widget.GridSpaceItemDecoration;
import com.fendaria.component.widget.compress.ImageCompressor;
import com.fendaria.component.widget.imagepicker.ImagePicker;
import com.fendaria.view.order.EvaluateView;
import com.fendaria.presenter.order.EvaluatePresenter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/AddEvaluationActivity")
public class AddEvaluationActivity extends BaseActivity<EvaluatePresenter, EvaluateView> implements EvaluateView,EvaluationAdapter.DeleteListener{

    //商品ID
    @Autowired(name = "goodsid")
    String goodsId;

    @BindView(R.id.add_eva_et)
    EditText mEtInput;
    @BindView(R.id.add_eva_tv_count)
    TextView mTxtCount;
    @BindView(R.id.add_eva_rating)
    RatingBar mRatingBar;

    @BindView(R.id.add_evaluation_tv)
    TextView TxtRating;
    /**
     * Not bound by ButterKnife; initRightButton finds it in the base header, so it is null until
     * initData runs.
     */
    TextView rightButton;

    @BindView(R.id.add_evaluation_image)
    ImageView mIvLogo;
    @BindView(R.id.add_evaluation_title)
    TextView mIvTitle;
    @BindView(R.id.add_evaluation_type)
    TextView mIvType;
    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "logo")
    String logo;
    @Autowired(name = "spec")
    String spec;

    /**
     * Passed unchanged to the presenter on submit and forwarded under altjiekou to the next
     * screen.
     */
    @Autowired(name = "exampleuserjiekou")
    int mPoint;

    @BindView(R.id.add_nine)
    RecyclerView mRecyclerView;

    EvaluationAdapter evaluationAdapter;
    /**
     * Backing list of the grid; the adapter is given this same list object, so changes here appear
     * after a notify or setNewData call.
     */
    List<String> imageList = null;
    /**
     * Original picker paths, also handed back to the picker as its preselection; kept
     * index-aligned with uploadedPaths.
     */
    List<String> pickedImages = null;
    List<String> pickedVideos = null;
    /**
     * Compressed image paths, or the originals if compression failed; these are what is submitted.
     */
    List<String> uploadedPaths = new ArrayList<>();
    List<String> newlyPickedImages = new ArrayList<>();

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_add_evaluation);
        ButterKnife.bind(this);
        setTitleText("用户评价");

        // Must run before initGoodsInfo, which reads logo, title and spec.
        ARouter.getInstance().inject(this);

        initGoodsInfo();
        initRightButton();
        initRatingListener();
        initCountText();
        initRecyclerView();

    }

    private void initRatingListener() {
        mRatingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) ->
                onRatingChanged(ratingBar, rating, fromUser));
    }

    /**
     * Only whole ratings 0 to 4 change the label; any other value, such as 4.5 or 5, keeps the
     * previous text.
     */
    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {


        if(rating==0){
            TxtRating.setText("非常差");
        }else if(rating==1){
            TxtRating.setText("差");
        }else if(rating==2){
            TxtRating.setText("一般");
        }else if(rating==3){
            TxtRating.setText("好");
        }else if(rating==4){
            TxtRating.setText("非常好");
        }

    }


    /**
     * Creates the selection lists and seeds imageList with only the placeholder, so the grid
     * starts as a single add tile. A failure while showing the logo or text is printed and
     * otherwise ignored.
     */
    private void initGoodsInfo() {

        imageList = new ArrayList<>();
        pickedImages = new ArrayList<>();
        pickedVideos = new ArrayList<>();
        // The placeholder is the drawable id as a string; other methods find and remove it by this
        // same value.
        imageList.add(String.valueOf(R.mipmap.icon_feed_img));

        try {
            HImageLoader.displayImage(this, logo, mIvLogo);
            mIvTitle.setText(title);
            mIvType.setText(spec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected Class getPresenterClass() {
        return EvaluatePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return EvaluateView.class;
    }

    private void initRightButton() {
        rightButton = (TextView) rightContainer.findViewById(R.id.base_right_word);
        rightButton.setPadding(0, dipToPx(11), dipToPx(11), dipToPx(11));
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("提交");
        rightButton.setTextColor(getResources().getColor(R.color.common_color_red));
        rightButton.setOnClickListener(view -> onSubmitClick(view));
    }

    /**
     * Disabled first so repeated taps cannot send twice; the empty-text check and both presenter
     * callbacks enable it again.
     */
    private void onSubmitClick(View view) {
        rightButton.setEnabled(false);
        submitEvaluation();
    }

    private void initCountText() {
        mTxtCount.setText(String.format(getString(R.string.add_already_input), "0"));
    }

    @OnTextChanged(value = R.id.add_eva_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterAmountTextChanged() {
        mTxtCount.setText(String.format(getString(R.string.add_already_input), String.valueOf(mEtInput.getText().toString().length())));
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(dipToPx(6));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(layoutManager);
        evaluationAdapter = new EvaluationAdapter(this, imageList, this);

        mRecyclerView.setAdapter(evaluationAdapter);

        evaluationAdapter.setOnItemClickListener((adapter, view, position) -> onImageItemClick(adapter, view, position));
    }

    /**
     * Only the last tile reacts, and only while the placeholder exists; a full grid has real media
     * last, so the tap does nothing.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == imageList.size() - 1) {
            if (imageList.contains(String.valueOf(R.mipmap.icon_feed_img))) {
                showMediaPickerDialog();
            }
        }
    }

    /**
     * onDelete calls this for position 0 when a video is present, so it removes the video from the
     * grid and from pickedVideos. The placeholder is appended first, at the end, so it never
     * shifts the index being removed.
     */
    void removeImage(int position){
        if (!imageList.contains(String.valueOf(R.mipmap.icon_feed_img))){
            imageList.add(String.valueOf(R.mipmap.icon_feed_img));
        }
        imageList.remove(position);
        pickedVideos.remove(position);
        evaluationAdapter.notifyDataSetChanged();
    }

    /**
     * Removes an image tile and its entries in pickedImages and uploadedPaths. With a video in
     * grid slot 0 (isCompleted true) those lists run one behind the grid, so grid position 2 is
     * pickedImages index 1.
     */
    void removePickedItem(int position, boolean isCompleted) {

        if (isCompleted) {
            // A video plus two images, or three images, fill the grid with no placeholder, so
            // deleting one frees a slot for it.
            if (pickedImages.size() == 2 && !imageList.contains(String.valueOf(R.mipmap.icon_feed_img))) {
                imageList.add(String.valueOf(R.mipmap.icon_feed_img));
            }
            pickedImages.remove(position-1);
            uploadedPaths.remove(position-1);
        } else {
            if (pickedImages.size() == 3 && !imageList.contains(String.valueOf(R.mipmap.icon_feed_img))) {
                imageList.add(String.valueOf(R.mipmap.icon_feed_img));
            }
            pickedImages.remove(position);
            uploadedPaths.remove(position);
        }

        imageList.remove(position);
        evaluationAdapter.notifyDataSetChanged();
    }

    /**
     * With a video, position 0 is the video and later positions are images shifted by one; without
     * one, every position is an image.
     */
    @Override
    public void onDelete(int position) {

        if (pickedVideos != null && pickedVideos.size() >= 1) {
            if (position == 0) {
                removeImage(position);
            } else {
                removePickedItem(position, true);
            }
        } else {
            removePickedItem(position, false);
        }
    }

    void showMediaPickerDialog() {
        String[] options = {"上传图片", "上传视频"};

        DialogHelper.showRadioDialog(this, "选择图片/视频", options, value -> onPickerOptionSelected(options, value));
    }

    /**
     * Request code 18 opens a multi-select image picker and 19 a single-video picker, each
     * preloaded with the current selection. The image limit counts the video: with one video
     * picked it is 3 - 1 = 2.
     */
    private void onPickerOptionSelected(String[] options, String value) {
        if (value.equalsIgnoreCase(options[0])) {
            if (pickedImages.size() >= 3) {
                showToast("最多上传一个一个视频或3张图片");
                return;
            }
            ImagePicker.getInstance()
                    .setTitle("选择图片")
                    .setShowImage(true)
                    .setMultiMode(true)
                    .setShowVideo(false)
                    .setCrop(false)
                    .setSelectLimit(3 - pickedVideos.size())
                    .setSelectedItems(pickedImages)
                    .setImageLoader(new GlideImageLoader())
                    .start(this, 18);
        } else {

            if (pickedVideos.size() >= 1 || pickedImages.size() >= 3) {
                showToast("最多上传一个视频或3张图片");
                return;
            }

            ImagePicker.getInstance().
                    setTitle("选择视频")
                    .setShowImage(false)
                    .setMultiMode(false)
                    .setShowVideo(true)
                    .setCrop(false)
                    .setSelectLimit(1)
                    .setSelectedItems(pickedVideos)
                    .setImageLoader(new GlideImageLoader())
                    .start(this, 19);
        }
    }

    /**
     * handleSelectedImages treats an image result as the full current selection, not only
     * additions. A video result replaces pickedVideos and goes to the front of the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) {
            return;
        }
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {

            ArrayList<String> results = data.getStringArrayListExtra("selectItems");

            if (results != null && results.size() > 0) {
                handleSelectedImages(results);
            }
        }
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra("selectItems");

            if (results != null && results.size() > 0) {
                pickedVideos.clear();
                pickedVideos.addAll(results);
                imageList.addAll(0,results);//最后一个数据是添加按钮
                // Example: [image, placeholder] becomes [video, image, placeholder], three
                // entries, so the add tile stays; [image, image, placeholder] grows to four and
                // the placeholder is dropped.
                if (imageList.size() > 3) {
                    imageList.remove(String.valueOf(R.mipmap.icon_feed_img));
                }
                evaluationAdapter.setNewData(imageList);
            }

        }
    }


    /**
     * Reconciles the selection with what is shown: unselected images leave pickedImages, imageList
     * and uploadedPaths at the same index, and only new paths go to newlyPickedImages for
     * compression. The video is taken off the grid first so grid indexes match pickedImages;
     * showUploadedImages puts it back.
     */
    private void handleSelectedImages(ArrayList<String> results) {



        if (pickedVideos != null && pickedVideos.size() >= 1 && imageList.size() >= 1) {
            imageList.remove(0);//有视频的时候去除第一项
        }

        if (pickedImages == null || pickedImages.size() == 0) {
            newlyPickedImages = new ArrayList<>(results);
        } else {

            newlyPickedImages = new ArrayList<>();

            for (int i = 0; i < pickedImages.size(); i++) {
                if (!results.contains(pickedImages.get(i))) {
                    pickedImages.remove(i);
                    imageList.remove(i);
                    uploadedPaths.remove(i);
                    // Steps back so the element shifted into index i is checked too.
                    i--;
                }
            }

            for (int i = 0; i < results.size(); i++) {
                if (!pickedImages.contains(results.get(i))) {
                    newlyPickedImages.add(results.get(i));
                }
            }
        }

        pickedImages.addAll(newlyPickedImages);

        // Compression runs on an IO thread, results return on the main thread, and the chain stops
        // delivering when the activity is destroyed.
        showProgressDialog();
        //图片压缩后在展示
        Flowable.just(newlyPickedImages)
                .observeOn(Schedulers.io())
                .map(paths -> compressImages(paths))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object value) {
                        onCompressed((List<File>) value);
                    }

                    public void onCompressed(List<File> files) {
                        dismissProgressDialog();
                        List<String> paths = new ArrayList<>();
                        for (File file : files) {
                            paths.add(file.getAbsolutePath());
                        }
                        showUploadedImages(paths);
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        // On failure the uncompressed originals are shown and later submitted
                        // instead.
                        dismissProgressDialog();
                        showUploadedImages(newlyPickedImages);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Picks a target size by batch size: 160 for one image, 120 for two or three, 80 for more; an
     * empty list gets no target size. An exception from get() fails the stream.
     */
    private List compressImages(List paths) throws Exception {

        if (paths == null || paths.size() == 0) {
            return ImageCompressor.with(this).load(paths).get();
        }
        if (paths.size() == 1) {
            return ImageCompressor.with(this).setTargetSize(160).load(paths).get();
        } else if (paths.size() <= 3) {
            return ImageCompressor.with(this).setTargetSize(120).load(paths).get();
        } else {
            return ImageCompressor.with(this).setTargetSize(80).load(paths).get();
        }
    }

    /**
     * Rebuilds the grid: drops the last entry, expected to be the placeholder, puts the video back
     * in front, appends the new paths and re-adds the placeholder below three tiles. Example: a
     * video and one new image give [video, image, placeholder].
     */
    private void showUploadedImages(List<String> paths) {
        uploadedPaths.addAll(paths);
        imageList.remove(imageList.size() - 1);

        if (pickedVideos != null && pickedVideos.size() >= 1) {
            imageList.addAll(0, pickedVideos);
        }

        imageList.addAll(paths);

        if (imageList.size() < 3) {
            imageList.add(String.valueOf(R.mipmap.icon_feed_img));
        }


        evaluationAdapter.setNewData(imageList);
    }

    /**
     * The score is the whole stars plus one, so 3.5 stars becomes 3 and then 4. Blank text stops
     * submission; videos and compressed image paths go to the presenter.
     */
    private void submitEvaluation() {

        int score  = (int) mRatingBar.getRating();

        score = score+1;

        String content = mEtInput.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast("请填写评价内容");
            rightButton.setEnabled(true);
            return;
        }
        presenter.handleAddEvaluation(this.orderId, goodsId, score, content, pickedVideos, uploadedPaths, mPoint);
    }

    @Override
    public void showEvaluateSuccess() {
        rightButton.setEnabled(true);
        goToMyEvaluation();
    }


    /**
     * Passes the same order and item ids on, with mPoint under altjiekou, then finishes so back
     * does not return to the submitted form.
     */
    public void goToMyEvaluation() {
        showToast("奖励50积分");

        ARouter.getInstance().build("/mine/MyEvaluationActivity")
                .withString("orderId", this.orderId)
                .withString("goodsid", this.goodsId)
                .withInt("altjiekou",mPoint)
                .navigation();
        finish();
    }

    @Override
    public void showEvaluateFailure() {
        rightButton.setEnabled(true);
        showToast("评价失败，请稍后重试");
    }

    @Override
    protected void initStatusView() {

    }
}
