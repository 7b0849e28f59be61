package com.fendaria.component.widget.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses pictures before upload. Each picture larger than the target size is scaled so its
 * longer side is at most 1280 px, turned upright by its EXIF orientation and written as a JPEG,
 * with the quality lowered step by step until the file fits the target (or the quality reaches
 * its floor). A picture already within the target, a file that is not a picture, or a result that
 * would not be smaller, is handed back as the original file. get() returns one file per path, in
 * order, and runs on the calling thread.
 */
public class ImageCompressor {

    /** Target size in KB when none is set. */
    private static final int DEFAULT_TARGET_KB = 100;
    private static final int MAX_SIDE = 1280;
    private static final int MIN_QUALITY = 10;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int targetSize = DEFAULT_TARGET_KB;
    private String targetDir;

    private ImageCompressor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageCompressor with(Context context) {
        return new ImageCompressor(context);
    }

    public ImageCompressor load(String path) {
        if (path != null) {
            paths.add(path);
        }
        return this;
    }

    public ImageCompressor load(List<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                load(path);
            }
        }
        return this;
    }

    /**
     * Target size of each picture in KB.
     */
    public ImageCompressor setTargetSize(int targetSize) {
        this.targetSize = targetSize;
        return this;
    }

    /**
     * Folder for the compressed files; it is made when missing. By default the app's cache folder.
     */
    public ImageCompressor setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public List<File> get() throws IOException {
        List<File> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            result.add(compress(new File(paths.get(i)), i));
        }
        return result;
    }

    private File outputDir() throws IOException {
        File dir;
        if (targetDir != null) {
            dir = new File(targetDir);
        } else {
            File cache = context.getExternalCacheDir();
            dir = new File(cache != null ? cache : context.getCacheDir(), "compress");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    private File compress(File source, int index) throws IOException {
        long targetBytes = targetSize * 1024L;
        if (source.length() <= targetBytes) {
            return source;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return source;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            return source;
        }
        bitmap = rotate(bitmap, orientationDegrees(source));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > targetBytes && quality > MIN_QUALITY) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        if (out.size() >= source.length()) {
            return source;
        }
        File target = new File(outputDir(), "compress_" + System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream stream = new FileOutputStream(target);
        try {
            out.writeTo(stream);
        } finally {
            stream.close();
        }
        return target;
    }

    private static int orientationDegrees(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
