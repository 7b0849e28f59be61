package com.fendaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.d.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

import java.io.File;

/**
 * Mirrors ImageRequestOptions for requests. Each short-named override forwards to a named method,
 * which calls super and casts back to this type. The casts require super to return an instance of
 * this class.
 */
public class ImageRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Bitmap bitmap) {
        return this.loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@NonNull g options) {
        return this.applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable File file) {
        return this.loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    /**
     * The static argument type picks the overload: a String goes to loadString, an Integer to
     * loadResourceId, and anything else to load. A String held in an Object variable also goes to
     * load.
     */
    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Object model) {
        return this.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable String url) {
        return this.loadString(url);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable byte[] model) {
        return this.loadBytes(model);
    }

    @Override
    @CheckResult
    public k b() {
        return this.cloneBuilder();
    }

    /**
     * Never throws; returns cloneBuilder().
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return this.cloneBuilder();
    }

    /**
     * Package-private, so only code in com.fendaria can construct it;
     * ImageRequestManager.asType does.
     */
    ImageRequestBuilder(@NonNull e_2 glide, @NonNull l requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    /**
     * Named methods call super, not the short names on this, because those route back here and
     * would recurse without end.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyOptions(@NonNull g options) {
        return (ImageRequestBuilder)super.a(options);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder)super.a(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder)super.a(bitmap);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (ImageRequestBuilder)super.a(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadFile(@Nullable File file) {
        return (ImageRequestBuilder)super.a(file);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder)super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadBytes(@Nullable byte[] model) {
        return (ImageRequestBuilder)super.a(model);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder)super.b();
    }
}
