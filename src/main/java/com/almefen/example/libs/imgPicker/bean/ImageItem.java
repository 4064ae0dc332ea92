/*
 * Serializable, so a list of items can travel as an intent extra.
 */
package com.almefen.example.libs.imgPicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;       //图片的路径
}
