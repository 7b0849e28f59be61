/*
 * Keeps Glide's chained option calls typed as ImageRequestOptions, the type ImageRequestManager
 * stores as its default options. The members form three groups. Superclass overrides delegate.
 * Final named methods do the superclass work and cast. Final methods such as sizeMultiplier share
 * a superclass name and parameters and redeclare it with a covariant return, needing no delegating
 * pair. The class is final, so no subclass can change these routes.
 */
package com.fendaria;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Each override of RequestOptions either forwards to a named method, which calls the matching
 * super method and casts back, or is that method itself, so chained calls keep this type. The
 * casts require the superclass to return an instance of this class; anything else throws
 * ClassCastException.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public ImageRequestOptions clone() {
        // Returns copyOptions(), which is super.clone().
        return copyOptions();
    }

    /**
     * placeholder(int) routes to placeholderRes and error(int) to errorRes; the two differ only by
     * name, so swapping them swaps the routes.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return this.placeholderRes(resourceId);
    }

    /**
     * The two-int override sets width and height through overrideSize. The one-int override below
     * is a separate route.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        return this.overrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull RequestOptions options) {
        return this.applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions format(@NonNull DecodeFormat format) {
        return this.encodeFormat(format);
    }

    /**
     * set takes a raw Option and an Object; setOption gives back the generic pairing of Option<T>
     * with a T value.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        return this.setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions error(@DrawableRes int resourceId) {
        return this.errorRes(resourceId);
    }

    /**
     * signature goes to transformation, which calls super.signature. Its parameter named
     * transformation is a Key, not a Transformation.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key transformation) {
        return this.transformation(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class clazz) {
        return this.decodeType(clazz);
    }

    /**
     * override(int) goes to timeoutMillis, which passes the int unchanged to super.override(int).
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int timeout) {
        return this.timeoutMillis(timeout);
    }

    /**
     * skipMemoryCache(b) goes to dontAnimate(b), which calls super.skipMemoryCache(b), so the flag
     * still reaches the memory-cache setting.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions skipMemoryCache(boolean dontAnimate) {
        return this.dontAnimate(dontAnimate);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions optionalCenterCrop() {
        return this.cropOptional();
    }

    /**
     * lock and autoClone route through lockOptions and unlockOptions; unlockOptions is the one
     * that calls super.autoClone.
     */
    @Override
    @NonNull
    public RequestOptions lock() {
        return this.lockOptions();
    }

    @Override
    @NonNull
    public RequestOptions autoClone() {
        return this.unlockOptions();
    }

    /**
     * Chains such as sizeMultiplier(0.5f).centerCrop() stay typed. The 0 to 1 range is only
     * annotated; this method adds no check of its own.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (ImageRequestOptions)super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions useAnimationPool(boolean skip) {
        return (ImageRequestOptions)super.useAnimationPool(skip);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageRequestOptions)super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions)super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions priority(@NonNull Priority priority) {
        return (ImageRequestOptions)super.priority(priority);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions placeholderRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions)super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions errorRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions)super.error(resourceId);
    }

    /**
     * The boolean given to dontAnimate is passed to super.skipMemoryCache, not to any animation
     * setting.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions dontAnimate(boolean b) {
        return (ImageRequestOptions)super.skipMemoryCache(b);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions overrideSize(int width, int height) {
        return (ImageRequestOptions)super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions timeoutMillis(int timeout) {
        return (ImageRequestOptions)super.override(timeout);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions transformation(@NonNull Key transformation) {
        return (ImageRequestOptions)super.signature(transformation);
    }

    /**
     * The cast holds as long as super.clone() keeps the runtime class, which clone and
     * ImageRequestManager's stored copies rely on.
     */
    @CheckResult
    public final ImageRequestOptions copyOptions() {
        return (ImageRequestOptions)super.clone();
    }

    @CheckResult
    @NonNull
    public final <T> ImageRequestOptions setOption(@NonNull Option<T> option, @NonNull T value) {
        return (ImageRequestOptions)super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions decodeType(@NonNull Class<?> clazz) {
        return (ImageRequestOptions)super.decode(clazz);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions encodeFormat(@NonNull DecodeFormat strategy) {
        return (ImageRequestOptions)super.format(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions)super.disallowHardwareConfig();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (ImageRequestOptions)super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions)super.centerCrop();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions)super.fitCenter();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions)super.centerInside();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions)super.circleCrop();
    }

    @CheckResult
    @NonNull
    public final ImageRequestOptions cropOptional() {
        return (ImageRequestOptions)super.optionalCenterCrop();
    }

    /**
     * Takes Transformation<Bitmap>.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions)super.transform(transformation);
    }

    /**
     * Merges another RequestOptions into this one via super.apply.
     * ImageRequestManager.setRequestOptions calls it on a fresh instance to convert plain options.
     */
    @CheckResult
    @NonNull
    public final ImageRequestOptions applyOptions(@NonNull RequestOptions options) {
        return (ImageRequestOptions)super.apply(options);
    }

    /**
     * The cast relies on super.lock returning this same instance.
     */
    @NonNull
    public final ImageRequestOptions lockOptions() {
        return (ImageRequestOptions)super.lock();
    }

    @NonNull
    public final ImageRequestOptions unlockOptions() {
        return (ImageRequestOptions)super.autoClone();
    }
}
