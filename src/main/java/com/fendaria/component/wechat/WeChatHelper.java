/*
 * Wraps the WeChat SDK's IWXAPI in a lazily created singleton for payment, web-page and video
 * sharing, and launching a mini program. Each request is built from its fields and passed to
 * api.sendReq. Share thumbnails are scaled to 150x150 and PNG-encoded by bitmapToBytes, which
 * recycles the bitmap it encodes. The URL-based shares download their thumbnail on the calling
 * thread and catch every exception, so a failure only prints a stack trace and sends nothing.
 */
package com.fendaria.component.wechat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.component.service.update.IoUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WeChatHelper {

    private static WeChatHelper mWXHelper = null;
    private IWXAPI api;

    private WeChatHelper() {
        // 微信APPID
        api = WXAPIFactory.createWXAPI(MApplication.getContext(), "YOUR_WECHAT_APP_ID");
    }

    /**
     * 获得Helper实例
     */
    public static WeChatHelper getInstance() {
        if (mWXHelper == null) {
            mWXHelper = new WeChatHelper();
        }
        return mWXHelper;
    }


    /**
     * Every value but packageValue comes from the caller, and packageValue is always "Sign=WXPay".
     * The result of sendReq is not checked.
     */
    public void pay(String AppId, String NonceStr, String PrepayId, String Timestamp, String PartnerId, String Sign, String extData) {
        PayReq req = new PayReq();
        req.appId = AppId;
        req.nonceStr = NonceStr;
        req.packageValue = "Sign=WXPay";
        req.partnerId = PartnerId;
        req.prepayId = PrepayId;
        req.timeStamp = Timestamp;
        req.sign = Sign;
        req.extData = extData;
        api.sendReq(req);
    }

    /**
     * 分享链接到微信
     *
     * @param scene       分享类型
     * @param title       标题
     * @param description 描述
     * @param webUrl      链接
     */
    public void shareWebpage(Activity mContext, int scene, String title, String description, String webUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_logo);
        // The bundled logo is scaled to 150x150 with filtering before it is encoded as the
        // thumbnail.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        thumb.recycle();
        // bitmapToBytes recycles thumbBmp after encoding it, so the bitmap must not be used
        // afterwards.
        msg.thumbData = bitmapToBytes(thumbBmp, true);
            /* 构造一个Req */
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the type followed by the current time in milliseconds, for
        // example "webpage" followed by those digits.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享链接到微信
     *
     * @param scene       分享类型SendMessageToWX.Req.WXSceneSession 和  SendMessageToWX.Req.WXSceneTimeline
     * @param title       标题
     * @param description 描述
     * @param img_Url     图片路径
     * @param webUrl      链接
     */
    public void shareWebpageFromUrl(int scene, String title, String description, String img_Url, String webUrl) {
        InputStream is = null;
        try {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl =webUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // A malformed URL throws here, and the catch below means no share is sent.
            URL url = new URL(img_Url);
            //打开网络输入流
            is = url.openStream();
            //生成一个图片
            Bitmap mBitmap = BitmapFactory.decodeStream(is);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(mBitmap, 150, 150, true);
            // The original is recycled only when createScaledBitmap produced a separate
            // 150x150 copy.
            if (thumbBmp != mBitmap) {
                mBitmap.recycle();
            }
            msg.thumbData = bitmapToBytes(thumbBmp, true);
            /* 构造一个Req */
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // The stream is closed on both success and failure.
            IoUtils.closeQuietly(is);
        }
    }



    private String buildTransaction(String type) {
        // A null type yields only the millisecond timestamp as the tag.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 视频分享到微信
     *
     * @param scene      分享类型
     * @param title      标题
     * @param resumeText 描述
     * @param path       视频地址
     */
    public void shareVideo(int scene, String title, String resumeText, String path, String img_Url) {
        InputStream is = null;
        try {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = path;
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = title;
            msg.description = resumeText;
            URL url = new URL(img_Url);
            //打开网络输入流
            is = url.openStream();
            //生成一个图片
            Bitmap mBitmap = BitmapFactory.decodeStream(is);
            // Same thumbnail handling as shareWebpageFromUrl: the original is recycled only when
            // scaling produced a separate bitmap.
            Bitmap thumbBmp = Bitmap.createScaledBitmap(mBitmap, 150, 150, true);
            if (thumbBmp != mBitmap) {
                mBitmap.recycle();
            }
            msg.thumbData = bitmapToBytes(thumbBmp, true);
            /* 构造一个Req */
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Video shares use a "video" prefix, so their tags differ from web-page tags sent in
            // the same millisecond.
            req.transaction = buildTransaction("video");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * bitmap转byte数组
     *
     * @param bmp        位图
     * @param needRecycle 是否回收对象
     */
    public byte[] bitmapToBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect on
        // them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 跳转到微信小程序
     *
     * @param ghId 微信小程序的原始ID
     * @param path 跳转到小程序的页面
     */
    public void launchMiniProgram(String ghId, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = ghId; // 小程序ID
        req.path = path;
        // The mini-program type is always the release version; path chooses the page to open.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
