/*
 * Shows a promotion page with a background image, the user's avatar, a QR code for a share URL, an
 * explanation dialog and a share dialog. initData sizes the views from the screen width and asks
 * the presenter for data. Results arrive through showCommonResult, which stores the share info and
 * draws the QR code, and through showIntro, which stores the tips and loads the background. Once
 * the background bitmap arrives, its size decides where the middle panel sits. A long press on the
 * QR code offers to save it as a JPEG on external storage.
 */
package com.fendaria.component.ui.mine.tools;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.wechat.WeChatHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.qrcode.zxing.QrCodeEncoder;
import com.fendaria.contract.IntroView;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.entity.IntroEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter4.PromotionPresenter;
import com.fendaria.utils.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Want money activity
 */
@Route(path = "/mine/PromotionActivity")
public class PromotionActivity extends BaseActivity<PromotionPresenter, IntroView> implements IntroView {

    @BindView(R.id.want_top_img)
    ImageView mTopImg;
    @BindView(R.id.want_head)
    CircleImageView head;
    @BindView(R.id.want_middle)
    View mMiddleView;
    @BindView(R.id.want_middle_code)
    View mMiddleViewCode;
    @BindView(R.id.want_money_qr_code)
    ImageView mIvQrCode;
    /**
     * Side length in pixels of the QR image, half the screen width; initQrCodeLayout sets it and
     * it is passed to the encoder, so it must be set before generateQrCode runs.
     */
    int qrSize;
    /**
     * Set by showCommonResult; while it is null, generateQrCode and showShareDialog return at
     * once.
     */
    CommonEntity shareInfo;
    /**
     * Set by showIntro; its content fills the explanation dialog, and the default text is used
     * while it is null or empty.
     */
    IntroEntity introInfo;

    /**
     * Created by generateQrCode, shown as the QR view's background, and recycled in onDestroy.
     */
    Bitmap qrBitmap = null;
    int screenWidth = 0;
    /**
     * Pixel size of the loaded background bitmap; both stay zero until Glide delivers it.
     */
    int bgHeight = 0, bgWidth = 0;
    /**
     * Top margin in pixels, read from a dimension resource in initData.
     */
    float marginPad = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles after super.onDestroy and nulls the field, which onSaveItemSelected checks
        // before saving.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PromotionPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return IntroView.class;
    }

    /**
     * Filled by ARouter.inject in initData from the intent extra of the same name, and used as the
     * page title.
     */
    @Autowired(name = "titleType")
    String titleType = "";

    @Override
    protected void initData() {
        // The layout is set before ButterKnife.bind, because binding looks the views up in it.
        setContentLayout(R.layout.activity_promotion);
        ButterKnife.bind(this);
        // Injection comes before setTitleText so the title uses the extra rather than the empty
        // default.
        ARouter.getInstance().inject(this);

        setTitleText(titleType);
        hideTitleLine();

        // Screen width and margin are read before onRetry, because loadBackground and
        // finishLoadMore compute sizes from them when results arrive.
        screenWidth = ScreenUtil.getScreenWidthPix(this);
        marginPad = getResources().getDimension(R.dimen.mar_pad_len_75px);

        // Sizes the QR view and sets qrSize before any request, so a share result can draw the
        // code.
        initQrCodeLayout();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Requests both data sets; this is also the entry point for a retry.
        presenter.getInvitePage();
        presenter.getBgAndTips();
    }

    private void loadBackground(String url) {
        // An empty URL skips the image load but still sizes the code panel below.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Records the bitmap size before calling finishLoadMore, which reads
                            // bgHeight and bgWidth.
                            mTopImg.setImageBitmap(resource);
                            bgHeight = resource.getHeight();
                            bgWidth = resource.getWidth();
                            finishLoadMore();
                        }
                    });
        }

        // A square of 80% of the screen width, multiplied before dividing so integer truncation
        // happens once; a 1080 px screen gives 864 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth * 8 / 10,
                screenWidth * 8 / 10);
        params.topMargin = (int) marginPad;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mMiddleViewCode.setLayoutParams(params);
    }

    void initQrCodeLayout() {
        // Half the screen width; a 1080 px screen gives a 540 px square QR view.
        qrSize = ScreenUtil.getScreenWidthPix(this) / 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(qrSize, qrSize);
        // dip2px converts 10 dp to pixels for the top margin.
        lp.setMargins(0, ScreenUtil.dip2px(this, 10), 0, 0);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        mIvQrCode.setLayoutParams(lp);
    }

    void finishLoadMore() {
        RelativeLayout.LayoutParams params;
        // Width is 80% of the screen and height adds marginPad; with a 1080 px screen and a 40 px
        // margin the panel is 864 by 904.
        params = new RelativeLayout.LayoutParams(screenWidth * 8 / 10, (int) (screenWidth * 8 / 10 + marginPad));
        // Without a known background height the panel is centred; otherwise it is placed at a
        // fraction of the background's height as drawn at screen width.
        if (bgHeight <= 0) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            // The sum is done in double and cast at the end: a 1080 px screen with a 1080 by 1836
            // background gives 1080 * 1836 / 1080 * 407 / 918 = 814 px.
            params.topMargin = (int) (screenWidth * 1.0 * bgHeight * 1.0 / (bgWidth * 1.0) * 407 / 918);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        mMiddleView.setLayoutParams(params);
    }


    private void generateQrCode() {
        if (shareInfo == null) return;
        // The avatar is shown even when the share URL is empty.
        HImageLoader.displayHead(this, UserSession.getUser().avatar, head);
        if (!TextUtils.isEmpty(shareInfo.url)) {
            // Encodes the share URL at qrSize pixels in black, and also passes a launcher drawable
            // decoded from resources to the encoder.
            qrBitmap = QrCodeEncoder.createQrCode(shareInfo.url, qrSize,
                    getResources().getColor(R.color.common_color_black),
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_share));
            // The long-press save is attached only when a bitmap was produced, so a save always
            // has a QR code to write.
            if (qrBitmap != null) {
                mIvQrCode.setBackground(new BitmapDrawable(qrBitmap));
                mIvQrCode.setOnLongClickListener(this::onQrLongClick);
            }
        }
    }

    /**
     * Opens a one-item list dialog; choosing that item saves the QR bitmap.
     */
    private boolean onQrLongClick(View view) {
        AlertDialog.Builder choiceChannelDialog = new AlertDialog.Builder(this);
        choiceChannelDialog.setItems(
                new String[]{"保存图片"},
                this::onSaveItemSelected);
        choiceChannelDialog.show();

        // Returning true consumes the long press.
        return true;
    }

    /**
     * The list has one item, so which is always 0 and is not checked.
     */
    private void onSaveItemSelected(DialogInterface dialog, int which) {
        mIvQrCode.setDrawingCacheEnabled(true);
        if (qrBitmap != null) saveBitmap(qrBitmap);
    }

    public void saveBitmap(Bitmap bitmap) {
        // A random UUID names the file, so each save writes a new file instead of overwriting an
        // earlier one.
        String fileName = randomFileName() + ".JPEG";

        // Writes only when external storage is mounted; otherwise a failure toast is shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //手机已插入sd卡,进行读写操作
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/消费热点/";
            File myCaptureFile = new File(dirPath + fileName);

            try {
                // Creates the folder and an empty file when the file is missing; createNewFile or
                // the stream throw IOException into the catch below.
                if (!myCaptureFile.exists()) {
                    myCaptureFile.getParentFile().mkdirs();
                    myCaptureFile.createNewFile();
                }

                // try-with-resources closes the stream even if compress or flush throws; quality
                // 100 is the highest JPEG setting.
                try (FileOutputStream out = new FileOutputStream(myCaptureFile)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                }

                showToast("保存成功");
            } catch (IOException e) {
                e.printStackTrace();
                showToast("保存失败！");
                // Returning here skips the media-scan broadcast for a file that was not written.
                return;
            }
            // The media scanner broadcast asks the system to index the new file so it shows up in
            // gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + dirPath + fileName)));
        } else {
            //手机未插入sd卡,不进行读写操作
            showToast("保存失败！");
        }
    }


    private String randomFileName() {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }

    @OnClick({R.id.want_money_doubt, R.id.want_share})
    void clickDoubt(View v) {
        // Both bound buttons share this handler and are told apart by id.
        switch (v.getId()) {
            case R.id.want_money_doubt:
                // Falls back to the default tips while the intro has not loaded or has no text.
                if (introInfo == null || TextUtils.isEmpty(introInfo.content)) {
                    showDefaultTips();
                } else {
                    showTips(introInfo.content);
                }
                break;
            case R.id.want_share:
                showShareDialog();
                break;
            default:
        }
    }

    /**
     * Also falls back to the default text, so callers may pass empty content.
     */
    void showTips(String content) {
        if (TextUtils.isEmpty(content)) {
            showDefaultTips();
            return;
        }
        DialogHelper.showSingleButtonDialog(this, "推广说明", content, "确定", null);
    }

    void showDefaultTips() {
        // The default tips come from a string resource, and the listener's callbacks do nothing.
        DialogHelper.showSingleButtonDialog(this, "推广说明",
                getResources().getString(R.string.promotion_want_tips), "确定",
                new DialogHelper.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    void showShareDialog() {
        // There is nothing to share until showCommonResult has stored share info.
        if (shareInfo == null) return;
        DialogHelper.showShareDialog(this, true, true, false, false, new DialogHelper.ShareListener() {
            @Override
            public void onShareTarget(int target) {
                // Target 1 shares with scene argument 0 and target 2 with 1, both using the stored
                // title, description and URL; other targets are ignored.
                if (target == 1) {
                    WeChatHelper.getInstance().shareWebpage(
                            PromotionActivity.this,
                            0,
                            shareInfo.title,
                            shareInfo.description,
                            shareInfo.url);
                } else if (target == 2) {
                    WeChatHelper.getInstance().shareWebpage(
                            PromotionActivity.this,
                            1,
                            shareInfo.title,
                            shareInfo.description,
                            shareInfo.url);
                }
            }
        });
    }

    @Override
    public void showCommonResult(CommonEntity info) {
        // A null info is stored as well, and generateQrCode then returns without drawing.
        shareInfo = info;
        generateQrCode();
    }

    @Override
    public void showIntro(IntroEntity info) {
        // A null reply is ignored, leaving any earlier intro and background in place.
        if (info == null) return;
        introInfo = info;
        loadBackground(info.background_img);
    }
}
