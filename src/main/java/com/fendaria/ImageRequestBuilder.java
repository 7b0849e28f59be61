/*
 * Subclasses Glide's RequestBuilder so that chained load, apply and clone calls return
 * ImageRequestBuilder. Each override with the superclass signature passes its argument to a typed
 * named method, which does the work; ImageRequestManager.asType is where instances are created.
 */
package com.fendaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Mirrors ImageRequestOptions for requests. Each override forwards to a named method, which
 * calls super and casts back to this type. The casts require super to return an instance of
 * this class.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * These overrides keep the superclass's raw RequestBuilder return type, so callers that want
     * the typed result must call loadBitmap or the other named methods directly.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        return this.loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder apply(@NonNull RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return this.loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String url) {
        return this.loadString(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable byte[] model) {
        return this.loadBytes(model);
    }

    /**
     * clone goes through cloneBuilder, so a copy stays an ImageRequestBuilder as long as
     * super.clone() keeps the runtime class, as Object.clone does.
     */
    @Override
    @CheckResult
    public RequestBuilder clone() {
        return this.cloneBuilder();
    }

    /**
     * Package-private, so only code in com.fendaria can construct it;
     * ImageRequestManager.asType does.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide,requestManager,transcodeClass,context);
    }

    /**
     * Named methods call super, not the overrides on this, because those route back here and
     * would recurse without end.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        return (ImageRequestBuilder)super.apply(options);
    }

    /**
     * load(Object) has no named twin: it is both the override and the typed method, and calls
     * super directly.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder)super.load(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder)super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (ImageRequestBuilder)super.load(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadFile(@Nullable File file) {
        return (ImageRequestBuilder)super.load(file);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<TranscodeType> loadBytes(@Nullable byte[] model) {
        return (ImageRequestBuilder)super.load(model);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> cloneBuilder() {
        return (ImageRequestBuilder)super.clone();
    }
}
