/*
 * Shows a screen with a QR code that encodes the server base URL with the signed-in user's mobile
 * number and type=1, next to the user's avatar. initData builds the layout and sizes the code
 * container and the code image from the screen width, then encodes the code at that size. A long
 * press on the code opens a one-item dialog whose item writes the bitmap as a JPEG to external
 * storage. The bitmap is held in qrBitmap from loading until onDestroy recycles it.
 */
package com.fendaria.component.ui.mine.score;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.common.net.NetUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.component.widget.qrcode.zxing.QrCodeEncoder;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.bean.User;
import com.fendaria.utils.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 消费收款
 */
@Route(path = "/mine/score/PointPaymentActivity")
public class PointPaymentActivity extends BaseActivity {

    @BindView(R.id.want_top_img)
    ImageView wantTopImg;
    @BindView(R.id.want_money_qr_code)
    ImageView wantMoneyQrCode;
    @BindView(R.id.want_money_doubt)
    ImageView wantMoneyDoubt;
    @BindView(R.id.want_middle_code)
    RelativeLayout wantMiddleCode;
    @BindView(R.id.want_head)
    CircleImageView wantHead;
    @BindView(R.id.want_middle)
    RelativeLayout wantMiddle;
    /**
     * Signed-in user, read once in initData; if it is null, neither the code nor the avatar is
     * loaded.
     */
    private User user;
    /**
     * Bitmap shown as the code image's background and also the one that gets saved; null until
     * encoding succeeds, and null again after onDestroy.
     */
    Bitmap qrBitmap = null;
    /**
     * Side length in pixels used for encoding, set by initQrCodeSize.
     */
    int qrCodeSize;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the pixel memory at once; setting the field to null afterwards keeps
        // onSaveItemClick from compressing a recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    /**
     * Screen width and top margin in pixels, cached in initData for finishLoadMore.
     */
    int screenWidth = 0;

    float topMargin = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_point_payment);
        ButterKnife.bind(this);
        setTitleText("消费收款");
        showContentView();

        screenWidth = ScreenUtil.getScreenWidthPix(this);
        topMargin = getResources().getDimension(R.dimen.mar_pad_len_75px);

        // initQrCodeSize sets qrCodeSize, which loadQrCode uses. If loadQrCode ran first, the
        // code would be encoded at size 0.
        initQrCodeSize();
        finishLoadMore();
        user = UserSession.getUser();
        loadQrCode();
    }

    /**
     * Sizes the QR code image to half the screen width, centered in its parent.
     */
    private void initQrCodeSize() {
        // Example: on a 1080-pixel-wide screen the view is 540 by 540 pixels, and the same value
        // is the encoding size, so the bitmap matches its view.
        qrCodeSize = ScreenUtil.getScreenWidthPix(this) / 2;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(qrCodeSize, qrCodeSize);
        params.setMargins(0, ScreenUtil.dip2px(this, 10f), 0, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        wantMoneyQrCode.setLayoutParams(params);
    }

    /**
     * Sizes the code container to 80% of the screen width, horizontally centered.
     */
    private void finishLoadMore() {
        // Multiplying before dividing keeps integer precision: 1080 * 8 / 10 gives an 864-pixel
        // square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth * 8 / 10, screenWidth * 8 / 10);
        params.topMargin = (int) topMargin;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        wantMiddleCode.setLayoutParams(params);
    }

    /**
     * 加载二维码
     */
    private void loadQrCode() {
        if (user == null) {
            return;
        }
        // For a mobile of 12345 this builds the base URL followed by ?mobile=12345&type=1.
        StringBuffer buffer = new StringBuffer();
        buffer.append(NetUtils.getBaseUrl());
        buffer.append("?");
        buffer.append("mobile=");
        buffer.append(user.mobile);
        buffer.append("&");
        buffer.append("type=1");
        // The avatar is loaded before encoding, so it still appears even if createQrCode returns
        // null.
        HImageLoader.displayImage(this, UserSession.getUser().avatar, wantHead);
        if (!TextUtils.isEmpty(buffer.toString())) {
            // Encodes the text in black at qrCodeSize, passing the launcher-share drawable as a
            // logo.
            this.qrBitmap = QrCodeEncoder.createQrCode(buffer.toString(), qrCodeSize, getResources().getColor(R.color.common_color_black), BitmapFactory
                .decodeResource(getResources(), R.drawable.ic_launcher_share));

            if (qrBitmap != null) {
                wantMoneyQrCode.setBackground(new BitmapDrawable(qrBitmap));
                // The long-press listener is attached only when a bitmap exists, so the save
                // dialog cannot open with nothing to save.
                wantMoneyQrCode.setOnLongClickListener(v -> onQrCodeLongClick(v));
            }
        }
    }

    /**
     * Shows a dialog offering to save the QR code image.
     *
     * @param v the long-clicked view
     *
     * @return always true, the long click is consumed
     */
    private boolean onQrCodeLongClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = {"保存图片"};
        // The dialog has a single item, so any selection triggers the save and which is never
        // checked.
        builder.setItems(items, (dialog, which) -> onSaveItemClick(dialog, which));
        builder.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * on save item
     *
     * @param dialog which dialog
     * @param which  which clicked
     */
    private void onSaveItemClick(DialogInterface dialog, int which) {
        wantMoneyQrCode.setDrawingCacheEnabled(true);
        if (qrBitmap != null) {
            saveBitmap(qrBitmap);
        }
    }

    /**
     * save bitmap
     *
     * @param bitmap the image to write as JPEG
     */
    public void saveBitmap(Bitmap bitmap) {
        // A random UUID name means each save creates a new file rather than overwriting an earlier
        // one.
        String filename = generateFileName() + ".JPEG";
        // 获取SD卡路径
        String sdCardPath;
        // 判断sd卡是否存在
        boolean isHasSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isHasSdCard) {
            sdCardPath = Environment.getExternalStorageDirectory().getPath() + "/消费热点/";
            File file = new File(sdCardPath + filename);
            try {
                // mkdirs creates the folder under external storage on first use.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // try-with-resources closes the stream even if compress or flush throws; quality
                // 100 is the highest JPEG setting.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }
                showToast("保存成功");
                // The media scanner broadcast makes the new file visible to gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + sdCardPath + filename)));
            } catch (IOException e) {
                e.printStackTrace();
                showToast("保存失败！");
            }
        } else {
            showToast("保存失败！");
        }
    }

    /**
     * file name generate
     *
     * @return is file name
     */
    private String generateFileName() {
        return UUID.randomUUID().toString();
    }

    /**
     * No presenter class or model class is supplied to BaseActivity for this screen.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }
}
