package com.fendaria.component.widget.photo;

/**
 * Receives the photo that PhotoPicker took or picked. Pages override onPhotoResult; this base
 * version does nothing, so an override may call it or not.
 */
public abstract class OnPhotoResultListener {

    /**
     * @param photoPath  local path of the photo
     * @param compressed true when PhotoPicker already wrote a compressed copy at photoPath
     */
    public void onPhotoResult(String photoPath, boolean compressed) {
    }
}
