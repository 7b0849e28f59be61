/*
 * Replaces Glide's RequestManager so the builders it hands out are ImageRequestBuilder and its
 * stored options are ImageRequestOptions. In Glide's RequestManager, the as... and load methods
 * reach as(Class), which here goes to asType and constructs the custom builder. The typed methods
 * then cast what the superclass returns. setRequestOptions converts any plain options before
 * storing them.
 */
package com.fendaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Hands out ImageRequestBuilder instances. Its overrides forward to named methods, as in the two
 * classes above.
 */
public class ImageRequestManager extends RequestManager {

    /**
     * Each override keeps the raw superclass return type and passes its argument to the named
     * method that has the typed return.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap resourceDrawable) {
        return this.loadBitmap(resourceDrawable);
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
    public RequestBuilder as(@NonNull Class resourceClass) {
        return this.asType(resourceClass);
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
    public RequestBuilder load(@Nullable String string) {
        return loadString(string);
    }

    /**
     * All arguments go straight to RequestManager; this class keeps no fields of its own.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly rather than through super, so as(Class) always yields an
        // ImageRequestBuilder. The casts in the as... and load methods need the superclass to
        // return such builders.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    /**
     * Glide's RequestManager.asBitmap calls as(Bitmap.class) and applies bitmap decode options, so
     * the object was built by asType and the cast holds. asGif, asDrawable and asFile follow the
     * same path.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder)super.asBitmap();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder)super.asGif();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder)super.asDrawable();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder)super.load(bitmap);
    }

    /**
     * In Glide, super.load(String) is asDrawable().load(string), so the string passes through
     * ImageRequestBuilder.load(String) to loadString, and the result is the builder asDrawable
     * created.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (ImageRequestBuilder)super.load(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (ImageRequestBuilder)super.load(file);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder)super.load(resourceId);
    }

    /**
     * Like the builder's load(Object), this is both the override and the typed method.
     */
    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder)super.load(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder)super.asFile();
    }

    /**
     * Every options object applied here ends up as an ImageRequestOptions. An instance of that
     * class passes through unchanged; any other RequestOptions is first merged into a fresh
     * ImageRequestOptions.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        if (options instanceof ImageRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // applyOptions merges the given options' set values into the fresh instance, so a
            // plain RequestOptions keeps its settings under the new type.
            super.setRequestOptions((new ImageRequestOptions()).applyOptions(options));
        }

    }
}
