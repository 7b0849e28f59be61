package com.fendaria;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.d.g;
import com.bumptech.glide.i;
import com.bumptech.glide.load.d.a.j;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

/**
 * Each override of g's short-named methods forwards to a named method, which calls the matching
 * super method and casts back so chained calls keep this type. The casts require the superclass to
 * return an instance of this class; anything else throws ClassCastException.
 */
public final class ImageRequestOptions extends g implements Cloneable {

    @Override
    @CheckResult
    public g a() {
        // Both a() and clone() return copyOptions(), which is super.a().
        return copyOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return this.sizeMultiplier(sizeMultiplier);
    }

    /**
     * a(int) routes to placeholderRes and b(int) to errorRes; the two differ only by name, so
     * swapping a and b swaps the routes.
     */
    @Override
    @CheckResult
    @NonNull
    public g a(@DrawableRes int resourceId) {
        return this.placeholderRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull g options) {
        return this.applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull i priority) {
        return this.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull com.bumptech.glide.load.b_2 format) {
        return this.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull j strategy) {
        return this.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull h option, @NonNull Object value) {
        return this.setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public g a(@NonNull l transformation) {
        return this.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public g b(@DrawableRes int resourceId) {
        return this.errorRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public g b(@NonNull com.bumptech.glide.load.b.i strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public g b(@NonNull com.bumptech.glide.load.g transformation) {
        return this.transformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public g b(@NonNull Class clazz) {
        return this.decodeType(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public g b(boolean skip) {
        return this.skipMemoryCache(skip);
    }

    /**
     * c(int) and c(boolean) share a name; the argument type alone picks timeoutMillis or
     * onlyRetrieveFromCache. b(int) and b(boolean) work the same way.
     */
    @Override
    @CheckResult
    @NonNull
    public g c(int timeout) {
        return this.timeoutMillis(timeout);
    }

    @Override
    @CheckResult
    @NonNull
    public g c(boolean onlyRetrieveFromCache) {
        return this.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * Declares CloneNotSupportedException, but this body never throws it.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return this.copyOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public g d() {
        return this.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public g d(boolean dontAnimate) {
        return this.dontAnimate(dontAnimate);
    }

    @Override
    @CheckResult
    @NonNull
    public g e() {
        return this.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public g f() {
        return this.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public g g() {
        return this.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public g h() {
        return this.circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public g i() {
        return this.cropOptional();
    }

    @Override
    @NonNull
    public g j() {
        return this.lockOptions();
    }

    @Override
    @NonNull
    public g k() {
        return this.unlockOptions();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions)super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions skipMemoryCache(boolean skip) {
        return (ImageRequestOptions)super.b(skip);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageRequestOptions)super.c(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.b.i strategy) {
        return (ImageRequestOptions)super.b(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions priority(@NonNull i priority) {
        return (ImageRequestOptions)super.a(priority);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions placeholderRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions)super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions errorRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions)super.b(resourceId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions dontAnimate(boolean b) {
        return (ImageRequestOptions)super.d(b);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions overrideSize(int width, int height) {
        return (ImageRequestOptions)super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions timeoutMillis(int timeout) {
        return (ImageRequestOptions)super.c(timeout);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions transformation(@NonNull com.bumptech.glide.load.g transformation) {
        return (ImageRequestOptions)super.b(transformation);
    }

    @CheckResult
    public final ImageRequestOptions copyOptions() {
        return (ImageRequestOptions)super.a();
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOption(@NonNull h<T> option, @NonNull T value) {
        return (ImageRequestOptions)super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions decodeType(@NonNull Class<?> clazz) {
        return (ImageRequestOptions)super.b(clazz);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions encodeFormat(@NonNull com.bumptech.glide.load.b_2 strategy) {
        return (ImageRequestOptions)super.a(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions dontTransform() {
        return (ImageRequestOptions)super.d();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions downsample(@NonNull j strategy) {
        return (ImageRequestOptions)super.a(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions)super.e();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions)super.f();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions)super.g();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions)super.h();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions cropOptional() {
        return (ImageRequestOptions)super.i();
    }

    /**
     * Takes l<Bitmap>; the override a(l) passes the raw type through unchecked.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions transform(@NonNull l<Bitmap> transformation) {
        return (ImageRequestOptions)super.a(transformation);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptions(@NonNull g options) {
        return (ImageRequestOptions)super.a(options);
    }

    @NonNull
    public final ImageRequestOptions lockOptions() {
        return (ImageRequestOptions)super.j();
    }

    @NonNull
    public final ImageRequestOptions unlockOptions() {
        return (ImageRequestOptions)super.k();
    }
}
