/*
 * Supplies the image picker with a loader that uses Glide tied to the activity's lifecycle. The
 * width and height hints are ignored, so thumbnails and previews load in the same way.
 */
package com.almefen.example.utils.glide;

import android.app.Activity;
import android.widget.ImageView;

import com.almefen.example.MainApplication;
import com.almefen.example.libs.imgPicker.loader.ImageLoader;
import com.bumptech.glide.Glide;

/**
 * The image picker's loader, on Glide. path is a local file path or a URL.
 */
public class GlideImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Clears the in-memory cache of the application-level Glide instance. Glide requires this
        // call on the main thread.
        Glide.get(MainApplication.getInstance()).clearMemory();
    }
}
