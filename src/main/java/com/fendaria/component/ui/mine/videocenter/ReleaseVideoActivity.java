/*
 * Screen for publishing a video: the user picks one local video through an image picker, chooses a
 * goods item through a routed chooser screen, selects up to two of at most four server-supplied
 * tags and types a title, then submits. Both pickers return through onActivityResult, keyed by
 * request code 19 for the video and 20 for the goods, which fills videoPaths and selectedGoods.
 * Tags arrive from the presenter through showVideoTags, and each tag view carries its
 * VideoTagEntity as its view tag; toggleTag tracks the chosen views in selectedTags. submitVideo
 * checks these fields, joins the tag ids and hands everything to the presenter, whose outcome
 * comes back through onReleaseSuccess or onReleaseFailed.
 */
package com.fendaria.component.ui.mine.videocenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.presenter4.VideoUploadPresenter;
import com.fendaria.contract.VideoTagView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.GlideImageLoader;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.component.widget.imagepicker.ImagePicker;
import com.fendaria.component.widget.imagepicker.provider.ImagePickerProvider;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 发布视频
 */
@Route(path = "/mine/ReleaseVideoActivity")
public class ReleaseVideoActivity extends BaseActivity<VideoUploadPresenter, VideoTagView> implements VideoTagView {

    @BindView(R.id.release_add_img)
    ImageView mIvToChooseImg;
    @BindView(R.id.release_img)
    ImageView mIvImg;
    @BindView(R.id.release_choose_del)
    ImageView mIvDel;
    @BindView(R.id.release_video_tag)
    View mTagView;
    @BindView(R.id.release_add_txt)
    TextView mTxtToChooseImg;
    @BindView(R.id.release_to_add_goods)
    View mViewToAddGoods;
    @BindView(R.id.release_add_goods)
    View mViewGoods;
    @BindView(R.id.release_video_tag1)
    TextView mTag1;
    @BindView(R.id.release_video_tag2)
    TextView mTag2;
    @BindView(R.id.release_video_tag3)
    TextView mTag3;
    @BindView(R.id.release_video_tag4)
    TextView mTag4;
    /**
     * Local path of the chosen video; submitVideo and playVideo read only index 0. It is created
     * in initVideoPaths, filled by addVideoPath and emptied by clearVideo.
     */
    List<String> videoPaths = null;
    @BindView(R.id.item_home_iv)
    ImageView mGoodsIv;
    @BindView(R.id.iv_home_hot)
    ImageView mGoodsHot;
    @BindView(R.id.tv_manufacturer) TextView mGoodsMan;
    @BindView(R.id.item_home_tv)
    TextView mGoodsTitle;
    @BindView(R.id.item_home_money)
    TextView mGoodsMoney;
    @BindView(R.id.item_home_price)
    TextView mGoodsPrice;
    @BindView(R.id.item_home_count)
    TextView mGoodsCount;
    @BindView(R.id.tv_label)
    LabelLayoutView layoutView;
    @BindView(R.id.release_submit)
    TextView mSubmit;
    @BindView(R.id.release_title_et)
    EditText mEtTitle;
    /**
     * Goods item returned by the chooser; it is null until one is picked or after it is removed,
     * and submitVideo will not send while it is null.
     */
    GoodsEntity selectedGoods;
    /**
     * Chosen tag views in selection order, at most two; index 0 holds the first pick and index 1
     * is the slot a further pick overwrites.
     */
    List<TextView> selectedTags = new ArrayList<>();

    /**
     * In portrait the framework's own state saving is skipped, so nothing from super is written
     * into the Bundle; in landscape it is saved as usual.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // 仅在横屏时保存状态
        if (landscape) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it,
        // and bindSubmitClick needs mSubmit to be bound already.
        setContentLayout(R.layout.activity_release_video);
        ButterKnife.bind(this);
        setTitleRes(R.string.release_video_title);
        initVideoPaths();
        initTitleBar();
        bindSubmitClick();
        // Square goods image half the screen width after 24dp is taken off; on a 1080px screen
        // where 24dp is 72px the side is (1080 - 72) / 2 = 504px.
        int widthPixels = (ScreenUtil.getScreenWidth(this)-ScreenUtil.dip2px(this, 24))/2;
        mGoodsIv.setLayoutParams(new RelativeLayout.LayoutParams(widthPixels, widthPixels));
        // Requests the tag list. The answer arrives in showVideoTags, or in hideTags.
        onRetry();
    }

    /**
     * Maps each tag view's id to its field, so toggleTag gets the same TextView instance that
     * selectedTags holds.
     */
    @OnClick({R.id.release_video_tag1,R.id.release_video_tag2, R.id.release_video_tag3, R.id.release_video_tag4})
    void clickTag(View view){
        switch (view.getId()){
            case R.id.release_video_tag1:
                toggleTag(mTag1);
                break;
            case R.id.release_video_tag2:
                toggleTag(mTag2);
                break;
            case R.id.release_video_tag3:
                toggleTag(mTag3);
                break;
            case R.id.release_video_tag4:
                toggleTag(mTag4);
                break;
        }
    }

    /**
     * Keeps at most two tags chosen, a chosen one shown with bg_tag_check and white text. With an
     * empty list the tap is added; a tap on a chosen tag removes it and restores the normal style.
     * With one chosen, the new tag is added, and the size-two branch then also runs, sets slot 1
     * to that same view and restyles it normal then checked, so it ends checked. With A and B
     * chosen, tapping C puts C in slot 1 and returns B to normal while A stays.
     */
    void toggleTag(TextView tv){
        if(selectedTags.size()==0){
            selectedTags.add(tv);
            tv.setBackgroundResource(R.drawable.bg_tag_check);
            tv.setTextColor(getResources().getColor(R.color.common_color_white));
            return;
        }
        if(selectedTags.contains(tv)){
            selectedTags.remove(tv);
            tv.setBackgroundResource(R.drawable.bg_tag_normal);
            tv.setTextColor(getResources().getColor(R.color.common_color_ccc));
            return;
        }
        if(selectedTags.size()==1){
            selectedTags.add(tv);
            tv.setBackgroundResource(R.drawable.bg_tag_check);
            tv.setTextColor(getResources().getColor(R.color.common_color_white));
        }
        if(selectedTags.size()==2){
            // set returns the view it displaces, which gets the unchecked style back.
            TextView replaced = selectedTags.set(1,tv);
            replaced.setBackgroundResource(R.drawable.bg_tag_normal);
            replaced.setTextColor(getResources().getColor(R.color.common_color_ccc));
            tv.setBackgroundResource(R.drawable.bg_tag_check);
            tv.setTextColor(getResources().getColor(R.color.common_color_white));
        }
    }

    /**
     * Re-sends the tag request to the presenter; initData also calls it for the first request.
     */
    @Override
    public void onRetry() {
        presenter.getTag();
    }

    @Override
    protected Class getPresenterClass() {
        return VideoUploadPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return VideoTagView.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no Intent there is nothing to read, so both request codes stop here.
        if (data == null) {
            return;
        }
        // 19 is the code finishLoadMore passes to the picker; only the first returned path is
        // used, matching its one-item limit.
        if (requestCode == 19 && resultCode == RESULT_OK) {
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            if (images != null && images.size() > 0) {
                addVideoPath(images.get(0));
            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            // 20 is the code used when routing to the goods chooser, which returns the picked item
            // under the entity key; a missing item is only logged.
            GoodsEntity goodsEntity = data.getParcelableExtra("entity");
            if(goodsEntity!=null){
                showGoods(goodsEntity);
            }else{
                KLog.d("requestCode");
            }
        }
    }

    private void initVideoPaths() {
        videoPaths = new ArrayList<>();
    }

    private void initTitleBar() {
        // rightContainer comes from the base class; its right-hand word view becomes a cancel
        // action that closes the screen without submitting.
        TextView mTvRightWord = (TextView) rightContainer.findViewById(R.id.base_right_word);
        mTvRightWord.setPadding(0, dipToPx(11), dipToPx(11), dipToPx(11));
        mTvRightWord.setVisibility(View.VISIBLE);
        mTvRightWord.setText(R.string.release_video_cancel);
        mTvRightWord.setTextColor(getResources().getColor(R.color.common_color_black));
        mTvRightWord.setOnClickListener(this::onCancelClicked);
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * Opens the first video in an external player. The file is exposed as a FileProvider content
     * URI, and read and write permission on it is granted to every activity that answers the view
     * intent before the intent starts. videoPaths must not be empty; click calls this only when it
     * holds a path.
     */
    void playVideo() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = FileProvider.getUriForFile(this, ImagePickerProvider.getFileProviderAuthority(this), new
                File(videoPaths.get(0)));
        intent.setDataAndType(uri, "video/*");
        List<ResolveInfo> resInfoList = getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intent);
    }

    @OnClick({R.id.release_choose, R.id.release_choose_del, R.id.release_choose_goods, R.id.choose_goods_delete})
    void click(View view){
        switch (view.getId()){
            case R.id.release_choose:
                // With no video yet the tap opens the picker; once one is chosen the same tap
                // plays it instead.
                if(videoPaths==null || videoPaths.size()<=0){
                    finishLoadMore();
                }else{
                    playVideo();
                }
                break;
            case R.id.release_choose_del:
                clearVideo();
                break;
            case R.id.choose_goods_delete:
                // Clearing selectedGoods makes submitVideo stop at its goods check until another
                // item is chosen.
                selectedGoods = null;
                mViewToAddGoods.setVisibility(View.VISIBLE);
                mViewGoods.setVisibility(View.GONE);
                break;
            case R.id.release_choose_goods:
                // Passes the current item so the chooser can show it as chosen; the result comes
                // back to onActivityResult under request code 20.
                ARouter.getInstance().build("/mine/ChooseGoodsActivity").withParcelable("goods", selectedGoods).navigation(this, 20);
                break;
        }
    }

    /**
     * Opens the picker in single-select, video-only mode with no camera and no crop, preselecting
     * videoPaths, under request code 19.
     */
    void finishLoadMore() {
        ImagePicker.getInstance().setTitle("选择视频").setMultiMode(false).setCrop(false).setShowImage(false).setShowVideo(true)
                .setShowCamera(false).setSelectLimit(1)
                .setSelectedItems(videoPaths).setImageLoader(new GlideImageLoader()).start(ReleaseVideoActivity.this, 19);
    }

    /**
     * Shows the video's thumbnail through Glide, appends the path, and swaps the add prompt for
     * the delete button and the chosen icon; clearVideo reverses each of these steps.
     */
    void addVideoPath(String path){
        Glide.with(this).load(path).into(mIvImg);
        videoPaths.add(path);
        mIvDel.setVisibility(View.VISIBLE);
        mTxtToChooseImg.setVisibility(View.GONE);
        Picasso.with(this).load(R.mipmap.icon_release_choosed).into(mIvToChooseImg);
    }

    /**
     * Stores the item for submitVideo and fills the goods card, hiding the title and manufacturer
     * rows when those strings are empty.
     */
    void showGoods(GoodsEntity goods) {
        this.selectedGoods = goods;
        mViewGoods.setVisibility(View.VISIBLE);
        mViewToAddGoods.setVisibility(View.GONE);
        HImageLoader.displayImageSized(this,goods.thumb, mGoodsIv, "400");
        if (TextUtils.isEmpty(goods.title)) {
            mGoodsTitle.setVisibility(View.GONE);
        } else {
            mGoodsTitle.setVisibility(View.VISIBLE);
            mGoodsTitle.setText(goods.title);
        }
        if (TextUtils.isEmpty(goods.manufacturer)) {
            mGoodsMan.setVisibility(View.GONE);
        } else {
            mGoodsMan.setVisibility(View.VISIBLE);
            mGoodsMan.setText(goods.manufacturer);
        }
        // minprice is formatted as money, put into the item_home_money template and parsed as HTML
        // so markup in the template renders.
        mGoodsMoney.setText(Html.fromHtml(String.format(getResources().getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(goods.minprice))));

        // Adds the strike-through flag while keeping the existing paint flags.
        mGoodsPrice.getPaint().setFlags(mGoodsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mGoodsPrice.setText(Html.fromHtml(String.format(getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(goods.productprice))));
        // The sales row is hidden when the value is empty or parses to zero after
        // FixValues.fixStr2; otherwise the raw string is shown with a payer suffix.
        if (TextUtils.isEmpty(goods.sales) || Integer.parseInt(FixValues.fixStr2(goods.sales)) == 0) {
            mGoodsCount.setVisibility(View.GONE);
        } else {
            mGoodsCount.setVisibility(View.VISIBLE);
            mGoodsCount.setText(goods.sales + "人付款");
        }
        //显示标签；
        if(goods.lablename==null || goods.lablename.size()==0){
            layoutView.setVisibility(View.GONE);
        }else{
            layoutView.setVisibility(View.VISIBLE);
            // Each label name is wrapped in a RecordLabel so LabelLayoutView can show the list; a
            // null or empty list hides the view instead.
            List<RecordLabel> labels = new ArrayList<>();
            for (String s : goods.lablename) {
                RecordLabel label = new RecordLabel();
                label.setTextValue(s);
                labels.add(label);
            }
            layoutView.setStringList(labels);
        }
    }

    /**
     * Empties videoPaths, so the next tap on release_choose opens the picker again, and restores
     * the add prompt and icon.
     */
    void clearVideo(){
        videoPaths.clear();
        mIvDel.setVisibility(View.GONE);
        mTxtToChooseImg.setVisibility(View.VISIBLE);
        Picasso.with(this).load(R.mipmap.icon_release_video).into(mIvToChooseImg);
        Glide.with(this).load("").into(mIvImg);
    }


    /**
     * Fills the tag views in list order and attaches each entity as its view's tag, which
     * submitVideo later reads for the id. Unused slots become INVISIBLE rather than GONE, so they
     * keep their space. A null or empty list hides the whole tag area; a list of five or more
     * matches no branch and leaves the views as they were.
     */
    @Override
    public void showVideoTags(List<VideoTagEntity> entities) {
        if(entities==null || entities.size()==0){
            mTagView.setVisibility(View.GONE);
            return;
        }
        if(entities.size()==1){
            mTag1.setTag(entities.get(0));
            mTag1.setText(entities.get(0).title);
            setTagVisibility(true, false, false, false);
        }else if(entities.size()==2){
            mTag1.setTag(entities.get(0));
            mTag2.setTag(entities.get(1));
            mTag1.setText(entities.get(0).title);
            mTag2.setText(entities.get(1).title);
            setTagVisibility(true, true, false, false);
        }else if(entities.size()==3){
            mTag1.setTag(entities.get(0));
            mTag2.setTag(entities.get(1));
            mTag3.setTag(entities.get(2));
            mTag1.setText(entities.get(0).title);
            mTag2.setText(entities.get(1).title);
            mTag3.setText(entities.get(2).title);
            setTagVisibility(true, true, true, false);
        }else if(entities.size()==4){
            mTag1.setTag(entities.get(0));
            mTag2.setTag(entities.get(1));
            mTag3.setTag(entities.get(2));
            mTag4.setTag(entities.get(3));
            mTag1.setText(entities.get(0).title);
            mTag2.setText(entities.get(1).title);
            mTag3.setText(entities.get(2).title);
            mTag4.setText(entities.get(3).title);
            setTagVisibility(true, true, true, true);
        }

    }

    /**
     * Each flag maps to the tag view in the same position: true gives VISIBLE, false gives
     * INVISIBLE.
     */
    void setTagVisibility(boolean visibility1, boolean visibility2, boolean visibility3, boolean visibility4){
        if(visibility1){
            mTag1.setVisibility(View.VISIBLE);
        }else {
            mTag1.setVisibility(View.INVISIBLE);
        }
        if(visibility2){
            mTag2.setVisibility(View.VISIBLE);
        }else {
            mTag2.setVisibility(View.INVISIBLE);
        }
        if(visibility3){
            mTag3.setVisibility(View.VISIBLE);
        }else {
            mTag3.setVisibility(View.INVISIBLE);
        }
        if(visibility4){
            mTag4.setVisibility(View.VISIBLE);
        }else {
            mTag4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the whole tag row, as showVideoTags does for an empty list.
     */
    @Override
    public void hideTags() {
        mTagView.setVisibility(View.GONE);
    }

    /**
     * Both this and onReleaseFailed re-enable the button that submitVideo disabled.
     */
    @Override
    public void onReleaseSuccess() {
        mSubmit.setEnabled(true);
        finish();
    }

    /**
     * Leaves the screen open with all inputs in place, so the user can submit again.
     */
    @Override
    public void onReleaseFailed() {
        mSubmit.setEnabled(true);
        showToast("发布失败，请稍后尝试");
    }

    /**
     * 提交按钮绑定 (防止多次点击)
     */
    private void bindSubmitClick() {
        // throttleFirst lets the first click through and drops any other click on the button
        // within the next two seconds; the subscription is handed to addDisposable.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(mSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onSubmitClicked));
    }

    private void onSubmitClicked(Object o) throws Exception {
        submitVideo();
    }

    /**
     * Checks in order for a video, a non-blank title and then goods; the first failing check shows
     * a toast and stops. Tags are optional: the ids of the chosen tags are joined in selection
     * order, so ids 3 then 7 give 3,7, and no tags give an empty string. Only the first video path
     * is sent.
     */
    private void submitVideo(){
        if(videoPaths==null || videoPaths.size()==0){
            showToast("请选择视频");
            return;
        }
        String title = mEtTitle.getText().toString().trim();
        if(TextUtils.isEmpty(title)){
            showToast("请输入标题");
            return;
        }
        StringBuilder builder = null;
        if(selectedTags!=null && selectedTags.size()!=0){
            VideoTagEntity tagEntity;
            for(TextView tv: selectedTags){
                // The entity was attached as the view's tag in showVideoTags.
                tagEntity = (VideoTagEntity) tv.getTag();
                if(builder==null){
                    builder = new StringBuilder();
                    builder.append(tagEntity.id);
                }else{
                    builder.append(",").append(tagEntity.id);
                }
            }
        }
        if(selectedGoods==null){
            showToast("请选择商品");
            return;
        }
        // Stays disabled until onReleaseSuccess or onReleaseFailed turns it back on, so a second request
        // cannot start in between.
        mSubmit.setEnabled(false);
        presenter.handleVideo(videoPaths.get(0) ,title,
                builder!=null ? builder.toString() : "",selectedGoods.id);
    }

}
