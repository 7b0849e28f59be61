package com.fendaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.d.g;
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.manager.h;
import com.bumptech.glide.manager.m;

import java.io.File;

/**
 * Hands out ImageRequestBuilder instances. Its short-named overrides forward to named methods, as
 * in the two classes above.
 */
public class ImageRequestManager extends l {

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Bitmap resourceDrawable) {
        return this.loadBitmap(resourceDrawable);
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
    public k a(@NonNull Class resourceClass) {
        return this.asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Object model) {
        return this.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @CheckResult
    @NonNull
    public k c() {
        return this.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public k d() {
        return this.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public k e() {
        return this.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public k f() {
        return this.asFile();
    }

    public ImageRequestManager(@NonNull e_2 glide, @NonNull h lifecycle, @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // Builds the builder directly rather than through super, so a(Class) always yields an
        // ImageRequestBuilder. The casts in the as... and load methods need the superclass to
        // return such builders.
        return new ImageRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder)super.c();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<com.bumptech.glide.load.d.e.c> asGif() {
        return (ImageRequestBuilder)super.d();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder)super.e();
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder)super.a(bitmap);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (ImageRequestBuilder)super.a(string);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (ImageRequestBuilder)super.a(file);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder)super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder)super.a(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder)super.f();
    }

    /**
     * Every options object applied here ends up as an ImageRequestOptions. An instance of that
     * class passes through unchanged; any other g is first merged into a fresh
     * ImageRequestOptions.
     */
    @Override
    protected void a(@NonNull g options) {
        if (options instanceof ImageRequestOptions) {
            super.a(options);
        } else {
            super.a((new ImageRequestOptions()).applyOptions(options));
        }

    }
}
