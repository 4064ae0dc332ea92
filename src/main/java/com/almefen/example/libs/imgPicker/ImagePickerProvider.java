/*
 * Adds nothing to FileProvider; a separate subclass gives the image picker its own provider class.
 */
package com.almefen.example.libs.imgPicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
