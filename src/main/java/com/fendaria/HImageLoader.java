/*
 * Loads images into ImageView targets through Glide, choosing a model per call and one of three
 * RequestOptions sets. Each display method turns its input into a model. Null or empty gives a
 * bundled drawable. A value starting with http is loaded as is. Other values are usually prefixed
 * with NetUtils.getBaseImgUrlPre(). The private options builders get their placeholder and error
 * drawables from the three ...Res helpers, and isEnabled feeds their skipMemoryCache calls.
 */
package com.fendaria;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.fendaria.common.net.NetUtils;

public class HImageLoader extends AppGlideModule {

    /**
     * Both AppGlideModule overrides defer to the superclass and add nothing of their own.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return super.isManifestParsingEnabled();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    /**
     * Head options. Both drawable calls use default_head. This set differs from the square and
     * long sets only in that drawable and in calling override(Integer.MIN_VALUE) where they call
     * disallowHardwareConfig(). A new options object is built on every call.
     */
    private static RequestOptions defaultHeadOptions() {
        return new RequestOptions()
                .skipMemoryCache(isEnabled())
                .onlyRetrieveFromCache(false)
                .placeholder(defaultHeadRes())
                .error(defaultHeadRes())
                .override(Integer.MIN_VALUE)
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(isEnabled())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Square set: img_err_sqare as placeholder and error, RGB_565 decoding and ALL disk caching.
     * The memory cache is skipped because isEnabled() returns true.
     */
    private static RequestOptions squareImageOptions() {
        return new RequestOptions()
                .skipMemoryCache(isEnabled())
                .onlyRetrieveFromCache(false)
                .placeholder(squareErrorRes())
                .error(squareErrorRes())
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(isEnabled())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Same calls as the square set, with err_img_long as the drawable; only the position of
     * disallowHardwareConfig() differs.
     */
    private static RequestOptions longImageOptions() {
        return new RequestOptions()
                .skipMemoryCache(isEnabled())
                .onlyRetrieveFromCache(false)
                .placeholder(longErrorRes())
                .disallowHardwareConfig()
                .error(longErrorRes())
                .format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(isEnabled())
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        // equalsIgnoreCase against "" is true only for the empty string, so this is the
        // null-or-empty test. In that case the square error drawable itself becomes the model.
        if(url == null || "".equalsIgnoreCase(url)){
            Glide.with(context).asDrawable()
                    .load(R.mipmap.img_err_sqare).apply(squareImageOptions())
                    .into(imageView);
        }else {
            if(url.startsWith("http")){
                Glide.with(context).asDrawable()
                        .load(url).apply(squareImageOptions())
                        .into(imageView);
            }else{
                // Any non-http value that contains the substring storage, at any position, is
                // loaded unchanged instead of being prefixed.
                if (url.contains("storage")){
                    Glide.with(context).asDrawable()
                            .load(url).apply(squareImageOptions())
                            .into(imageView);
                }else{
                    Glide.with(context).asDrawable()
                            .load(NetUtils.getBaseImgUrlPre() + url).apply(squareImageOptions())
                            .into(imageView);
                }
            }

        }
    }

    /**
     * Like displayImage, but http URLs get a size query appended, and size is used for both width
     * and height.
     */
    public static void displayImageSized(Context context, String url, ImageView imageView,String size) {
        if(url == null || "".equalsIgnoreCase(url)){
            Glide.with(context).asDrawable()
                    .load(R.mipmap.img_err_sqare).apply(squareImageOptions())
                    .into(imageView);
        }else {
            if(url.startsWith("http")){
                if (TextUtils.isEmpty(size)) {
                    Glide.with(context).asDrawable()
                            .load(url + "?imageView2/1/w/600/h/600").apply(squareImageOptions())
                            .into(imageView);
                }else {
                    Glide.with(context).asDrawable()
                            .load(url + "?imageView2/1/w/" + size + "/h/" + size).apply(squareImageOptions())
                            .into(imageView);
                }

            }else{
                // Non-http values ignore size and follow the same storage and prefix routes as
                // displayImage.
                if (url.contains("storage")){
                    Glide.with(context).asDrawable()
                            .load(url).apply(squareImageOptions())
                            .into(imageView);
                }else{
                    Glide.with(context).asDrawable()
                            .load(NetUtils.getBaseImgUrlPre() + url).apply(squareImageOptions())
                            .into(imageView);
                }
            }

        }
    }

    /**
     * Head images use the head options. The empty-URL model is icon_new_default_head, which is not
     * the default_head drawable those options use as placeholder and error. There is no storage
     * branch, so every non-http value gets the base prefix.
     */
    public static void displayHead(Context context, String url, ImageView imageView) {
        if(url == null || "".equalsIgnoreCase(url)){
            Glide.with(context).asDrawable()
                    .load(R.mipmap.icon_new_default_head).apply(defaultHeadOptions())
                    .into(imageView);
        }else {
            if(url.startsWith("http")){
                Glide.with(context).asDrawable()
                        .load(url).apply(defaultHeadOptions())
                        .into(imageView);
            }else{
                Glide.with(context).asDrawable()
                        .load(NetUtils.getBaseImgUrlPre() + url).apply(defaultHeadOptions())
                        .into(imageView);
            }
        }
    }

    /**
     * Loads a drawable resource id with the square options; displayResourceIcon has the same body.
     */
    public static void displayResource(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).asDrawable()
                .load(resId)
                .apply(squareImageOptions()).into(imageView);
    }

    /**
     * Same routing as displayHead, with err_img_long as the empty-URL model and the long options
     * set.
     */
    public static void displayLongImage(Context context, String url, ImageView imageView) {
        if(url == null || "".equalsIgnoreCase(url)){
            Glide.with(context).asDrawable()
                    .load(R.mipmap.err_img_long).apply(longImageOptions())
                    .into(imageView);
        }else {
            if(url.startsWith("http")){
                Glide.with(context).asDrawable()
                        .load(url).apply(longImageOptions())
                        .into(imageView);
            }else{
                Glide.with(context).asDrawable()
                        .load(NetUtils.getBaseImgUrlPre() + url).apply(longImageOptions())
                        .into(imageView);
            }
        }
    }

    public static void displayResourceIcon(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).asDrawable()
                .load(resId)
                .apply(squareImageOptions()).into(imageView);
    }

    /**
     * Each options set gets its placeholder and error drawables from one of these helpers. The
     * empty-URL branches above still name img_err_sqare and err_img_long directly, so changing a
     * helper does not change those branches.
     */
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
     * Always true, so both skipMemoryCache(...) calls in each options set receive true.
     */
    private static boolean isEnabled(){
        return true;
    }
}
