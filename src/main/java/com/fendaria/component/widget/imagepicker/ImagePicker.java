package com.fendaria.component.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the picture and video picker. The settings are made on getInstance() in a chain and
 * start(activity, requestCode) opens ImagePickerActivity with them; the settings then go back to
 * their defaults for the next chain. The chosen files come back to onActivityResult as a
 * string list of local paths under EXTRA_SELECT_IMAGES ("selectItems"), the earlier choice
 * included.
 */
public class ImagePicker {

    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_SHOW_CAMERA = "showCamera";
    static final String EXTRA_SHOW_IMAGE = "showImage";
    static final String EXTRA_SHOW_VIDEO = "showVideo";
    static final String EXTRA_FILTER_GIF = "filterGif";
    static final String EXTRA_SELECT_LIMIT = "selectLimit";
    static final String EXTRA_MULTI_MODE = "multiMode";
    static final String EXTRA_CROP = "crop";
    static final String EXTRA_PREVIEW = "preview";

    private static final ImagePicker INSTANCE = new ImagePicker();

    /** The loader of the last start; the picker page draws with it. */
    private static ImageLoader imageLoader;

    private String title;
    private boolean showCamera;
    private boolean showImage;
    private boolean showVideo;
    private boolean filterGif;
    private int selectLimit;
    private boolean multiMode;
    private boolean crop;
    private boolean previewEnabled;
    private ArrayList<String> selectedItems;
    private ImageLoader pendingLoader;

    private ImagePicker() {
        reset();
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    static ImageLoader getImageLoader() {
        return imageLoader;
    }

    private void reset() {
        title = "选择图片";
        showCamera = false;
        showImage = true;
        showVideo = false;
        filterGif = false;
        selectLimit = 1;
        multiMode = true;
        crop = false;
        previewEnabled = false;
        selectedItems = new ArrayList<>();
        pendingLoader = null;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /** Puts a camera cell first in the grid. */
    public ImagePicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker setShowImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** true leaves GIF pictures out of the grid. */
    public ImagePicker filterGif(boolean filterGif) {
        this.filterGif = filterGif;
        return this;
    }

    /** The most files that can be chosen, the earlier choice included. */
    public ImagePicker setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
        return this;
    }

    /** false makes a tap on a file choose it and close the picker at once. */
    public ImagePicker setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
        return this;
    }

    /** true hands a single chosen picture to the system crop page, in a square. */
    public ImagePicker setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** true makes a tap on a picture show it full size; the corner mark then chooses it. */
    public ImagePicker setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
        return this;
    }

    /** The earlier choice, shown as chosen. */
    public ImagePicker setSelectedItems(List<String> selectedItems) {
        this.selectedItems = selectedItems == null ? new ArrayList<String>() : new ArrayList<>(selectedItems);
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.pendingLoader = imageLoader;
        return this;
    }

    /**
     * Opens the picker for a result with the given request code.
     */
    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SHOW_IMAGE, showImage);
        intent.putExtra(EXTRA_SHOW_VIDEO, showVideo);
        intent.putExtra(EXTRA_FILTER_GIF, filterGif);
        intent.putExtra(EXTRA_SELECT_LIMIT, multiMode ? selectLimit : 1);
        intent.putExtra(EXTRA_MULTI_MODE, multiMode);
        intent.putExtra(EXTRA_CROP, crop);
        intent.putExtra(EXTRA_PREVIEW, previewEnabled);
        intent.putStringArrayListExtra(EXTRA_SELECT_IMAGES, selectedItems);
        imageLoader = pendingLoader;
        reset();
        activity.startActivityForResult(intent, requestCode);
    }
}
