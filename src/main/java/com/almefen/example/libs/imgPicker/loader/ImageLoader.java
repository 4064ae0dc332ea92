/*
 * Lets the image picker delegate image loading to a pluggable implementation. It extends
 * Serializable, so every implementation must itself be serializable.
 */
package com.almefen.example.libs.imgPicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * <p>描述：框架图片加载器接口</p>
 * 框架中所有的图片加载都可以采用开发者自己的图片加载器来实现，例如Glide或者Picasso<br>
 */

public interface ImageLoader extends Serializable{

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
