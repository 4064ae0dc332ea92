/*
 * Holds only the Style enum that ImagePicker.setStyle accepts.
 */
package com.almefen.example.libs.imgPicker.view;

/**
 * 裁剪框的形状（只用矩形）。裁剪本身由 ImageGridActivity 完成（居中取裁剪框比例的最大区域）。
 */
public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
