package com.fendaria;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.b.a;
import com.bumptech.glide.d.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f;
import com.bumptech.glide.load.b.i;
import com.fendaria.common.net.NetUtils;

public class HImageLoader extends a {

    @Override
    public boolean c() {
        return super.c();
    }

    @Override
    public void a(@NonNull Context context, @NonNull f builder) {
        super.a(context, builder);
    }

    /**
     * Head options. Both drawable calls use default_head. This set differs from the square and
     * long sets only in that drawable and in calling c(Integer.MIN_VALUE) where they call d(). A
     * new options object is built on every call.
     */
    private static g defaultHeadOptions() {
        return new g()
                .d(isEnabled())
                .c(false)
                .a(defaultHeadRes())
                .b(defaultHeadRes())
                .c(Integer.MIN_VALUE)
                .a(com.bumptech.glide.load.b_2.PREFER_RGB_565)
                .d(isEnabled())
                .b(i.a);
    }

    /**
     * Square options, built fresh on every call. Both drawable calls use img_err_sqare.
     */
    private static g squareImageOptions() {
        return new g()
                .d(isEnabled())
                .c(false)
                .a(squareErrorRes())
                .b(squareErrorRes())
                .d()
                .a(com.bumptech.glide.load.b_2.PREFER_RGB_565)
                .d(isEnabled())
                .b(i.a);
    }

    /**
     * Same calls as the square set, with err_img_long as the drawable; only the position of d()
     * differs.
     */
    private static g longImageOptions() {
        return new g()
                .d(isEnabled())
                .c(false)
                .a(longErrorRes())
                .d()
                .b(longErrorRes())
                .a(com.bumptech.glide.load.b_2.PREFER_RGB_565)
                .d(isEnabled())
                .b(i.a);
    }

    /**
     * Routing: null or "" loads the square fallback drawable directly, and a value starting with
     * "http" (so also "https") is used as is. A value containing "storage" anywhere is taken as a
     * local path, and anything else as a relative path. Whitespace-only strings are not treated as
     * empty.
     */
    public static void displayImage(Context context, String url, ImageView imageView) {
        if(url == null || "".equalsIgnoreCase(url)){
            e_2.b(context).e()
                    .a(R.mipmap.img_err_sqare).a(squareImageOptions())
                    .a(imageView);
        }else {
            if(url.startsWith("http")){
                e_2.b(context).e()
                        .a(url).a(squareImageOptions())
                        .a(imageView);
            }else{
                if (url.contains("storage")){
                    e_2.b(context).e()
                            .a(url).a(squareImageOptions())
                            .a(imageView);
                }else{
                    // The prefix is joined with no separator, e.g. "a/b.jpg" becomes
                    // getBaseImgUrlPre() + "a/b.jpg", so the prefix must carry any trailing slash.
                    e_2.b(context).e()
                            .a(NetUtils.getBaseImgUrlPre() + url).a(squareImageOptions())
                            .a(imageView);
                }
            }

        }
    }

    /**
     * size only affects http URLs; local and relative paths load without the size query. size is
     * not checked, so it must be a number string.
     */
    public static void displayImageSized(Context context, String url, ImageView imageView,String size) {
        if(url == null || "".equalsIgnoreCase(url)){
            e_2.b(context).e()
                    .a(R.mipmap.img_err_sqare).a(squareImageOptions())
                    .a(imageView);
        }else {
            if(url.startsWith("http")){
                // A null or empty size falls back to 600, giving url +
                // "?imageView2/1/w/600/h/600"; size "300" gives "...w/300/h/300".
                if (TextUtils.isEmpty(size)) {
                    e_2.b(context).e()
                            .a(url + "?imageView2/1/w/600/h/600").a(squareImageOptions())
                            .a(imageView);
                }else {
                    e_2.b(context).e()
                            .a(url + "?imageView2/1/w/" + size + "/h/" + size).a(squareImageOptions())
                            .a(imageView);
                }

            }else{
                if (url.contains("storage")){
                    e_2.b(context).e()
                            .a(url).a(squareImageOptions())
                            .a(imageView);
                }else{
                    e_2.b(context).e()
                            .a(NetUtils.getBaseImgUrlPre() + url).a(squareImageOptions())
                            .a(imageView);
                }
            }

        }
    }

    /**
     * There is no "storage" check, so every non-http value gets the base prefix. An empty URL
     * loads icon_new_default_head, not the default_head used by the options.
     */
    public static void displayHead(Context context, String url, ImageView imageView) {
        if(url == null || "".equalsIgnoreCase(url)){
            e_2.b(context).e()
                    .a(R.mipmap.icon_new_default_head).a(defaultHeadOptions())
                    .a(imageView);
        }else {
            if(url.startsWith("http")){
                e_2.b(context).e()
                        .a(url).a(defaultHeadOptions())
                        .a(imageView);
            }else{
                e_2.b(context).e()
                        .a(NetUtils.getBaseImgUrlPre() + url).a(defaultHeadOptions())
                        .a(imageView);
            }
        }
    }

    public static void displayResource(Context context, @DrawableRes int resId, ImageView imageView) {
        e_2.b(context).e()
                .a(resId)
                .a(squareImageOptions()).a(imageView);
    }

    /**
     * Same routing as displayHead, with the long-image fallback.
     */
    public static void displayLongImage(Context context, String url, ImageView imageView) {
        if(url == null || "".equalsIgnoreCase(url)){
            e_2.b(context).e()
                    .a(R.mipmap.err_img_long).a(longImageOptions())
                    .a(imageView);
        }else {
            if(url.startsWith("http")){
                e_2.b(context).e()
                        .a(url).a(longImageOptions())
                        .a(imageView);
            }else{
                e_2.b(context).e()
                        .a(NetUtils.getBaseImgUrlPre() + url).a(longImageOptions())
                        .a(imageView);
            }
        }
    }

    /**
     * Same request as displayResource.
     */
    public static void displayResourceIcon(Context context, @DrawableRes int resId, ImageView imageView) {
        e_2.b(context).e()
                .a(resId)
                .a(squareImageOptions()).a(imageView);
    }

    @DrawableRes
    private static int squareErrorRes() {
        return R.mipmap.img_err_sqare;
    }

    @DrawableRes
    private static int longErrorRes() {
        return R.mipmap.err_img_long;
    }

    @DrawableRes
    private static int defaultHeadRes() {
        return R.mipmap.default_head;
    }

    /**
     * Always true, so both d(...) calls in each options set receive true.
     */
    private static boolean isEnabled(){
        return true;
    }
}
