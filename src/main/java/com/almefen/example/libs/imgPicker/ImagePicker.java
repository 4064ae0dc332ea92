/*
 * Holds process-wide settings for the image grid: callers set the loader and options on
 * getInstance before opening ImageGridActivity, which reads them. The focus size gives the crop's
 * aspect ratio, and the output size gives the saved pixels; with the 800 defaults both are square.
 */
package com.almefen.example.libs.imgPicker;

import com.almefen.example.libs.imgPicker.loader.ImageLoader;
import com.almefen.example.libs.imgPicker.view.CropImageView;

/**
 * 图片选择器的全局设置，ImageGridActivity 按这些设置显示、拍照和裁剪。
 */
public class ImagePicker {

    /**
     * ImageGridActivity finishes with this result code whether or not an image came back.
     */
    public static final int RESULT_CODE_ITEMS = 1004;
    /**
     * Intent key of the ArrayList of ImageItem in that result.
     */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;     //图片加载器
    private boolean showCamera = true;   //显示拍照按钮
    private boolean crop = true;         //选完后裁剪
    private int focusWidth = 800;        //裁剪框的宽度
    private int focusHeight = 800;       //裁剪框的高度
    private int outPutX = 800;           //保存文件的宽度
    private int outPutY = 800;           //保存文件的高度

    /**
     * Synchronized lazy creation keeps one shared instance, so settings made anywhere apply to
     * every grid opened later.
     */
    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) mInstance = new ImagePicker();
        return mInstance;
    }

    /**
     * Must be set before the grid binds images, because every image cell is drawn through this
     * loader.
     */
    public ImageLoader getImageLoader() { return imageLoader; }

    public void setImageLoader(ImageLoader imageLoader) { this.imageLoader = imageLoader; }

    public boolean isShowCamera() { return showCamera; }

    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }

    public boolean isCrop() { return crop; }

    public void setCrop(boolean crop) { this.crop = crop; }

    /** 网格只选一张、按矩形裁剪，以下四项不改变行为。 */
    public void setSaveRectangle(boolean saveRectangle) { }

    public void setMultiMode(boolean multiMode) { }

    public void setSelectLimit(int selectLimit) { }

    public void setStyle(CropImageView.Style style) { }

    public int getFocusWidth() { return focusWidth; }

    public void setFocusWidth(int focusWidth) { this.focusWidth = focusWidth; }

    public int getFocusHeight() { return focusHeight; }

    public void setFocusHeight(int focusHeight) { this.focusHeight = focusHeight; }

    public int getOutPutX() { return outPutX; }

    public void setOutPutX(int outPutX) { this.outPutX = outPutX; }

    public int getOutPutY() { return outPutY; }

    public void setOutPutY(int outPutY) { this.outPutY = outPutY; }
}
