package com.fendaria.component.widget.imagepicker.provider;

import android.content.Context;

/**
 * Names the FileProvider authority that the picker's files are shared under: the app's package
 * followed by ".fileProvider", as the manifest declares it.
 */
public class ImagePickerProvider {

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".fileProvider";
    }
}
