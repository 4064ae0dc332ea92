/*
 * Lets the user pick a single image: onCreate fills images from MediaStore, newest first, and a
 * four-column grid shows them behind an optional camera cell. Tapping an image, or coming back
 * from the camera with RESULT_OK, goes to onImagePicked. onImagePicked crops when ImagePicker says
 * so, then finishes with RESULT_CODE_ITEMS. All settings come from the shared ImagePicker instance
 * read in onCreate.
 */
package com.almefen.example.libs.imgPicker.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.almefen.example.R;
import com.almefen.example.libs.imgPicker.ImagePicker;
import com.almefen.example.libs.imgPicker.bean.ImageItem;
import com.almefen.example.libs.imgPicker.util.ProviderUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片网格：列出手机里的图片（可拍照），点选一张后按 ImagePicker 的设置裁剪，以 RESULT_CODE_ITEMS 返回。
 */
public class ImageGridActivity extends AppCompatActivity {

    /**
     * Request code of the camera intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1001;
    /**
     * Number of grid columns. It also divides the screen width to give each cell's height.
     */
    private static final int SPAN = 4;

    private ImagePicker imagePicker;
    private final ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * File the camera writes to. takePicture sets it, and it is read back when the camera returns.
     */
    private File takeImageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        imagePicker = ImagePicker.getInstance();
        findViewById(R.id.imgpicker_back).setOnClickListener(v -> finish());
        // Loaded before the adapter is attached, so the first item count already includes every
        // image.
        loadImages();
        RecyclerView recyclerView = findViewById(R.id.imgpicker_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(this, SPAN));
        recyclerView.setAdapter(new GridAdapter());
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Only the file path column is read, and rows come newest first by DATE_ADDED. A null
        // cursor leaves the list empty, and the grid then shows at most the camera cell.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.path = cursor.getString(0);
            images.add(item);
        }
        cursor.close();
    }

    private void takePicture() {
        // A fresh time-based name in the app cache dir. The FileProvider URI and the write grant
        // let the camera app write there.
        takeImageFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, ProviderUtil.getFileProviderName(this), takeImageFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture is ignored, and the grid stays open.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) onImagePicked(fileItem(takeImageFile));
    }

    /** 返回选中（或裁剪后）的图片；图片解不开时不带数据返回。 */
    private void onImagePicked(ImageItem item) {
        ImageItem result = imagePicker.isCrop() ? crop(item) : item;
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(result);
        // The result code is RESULT_CODE_ITEMS either way. On success the extra holds a
        // one-element list; when crop returned null, no intent is attached.
        setResult(ImagePicker.RESULT_CODE_ITEMS, result == null ? null : new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /** 居中取裁剪框比例的最大区域，缩放到 outPutX x outPutY，存为 jpg。 */
    private ImageItem crop(ImageItem item) {
        int fw = imagePicker.getFocusWidth(), fh = imagePicker.getFocusHeight();
        int outX = imagePicker.getOutPutX(), outY = imagePicker.getOutPutY();
        // The first decode reads only the size. The loop then doubles inSampleSize while halving
        // once more still leaves both sides at least outX by outY. Example: for a 4000x3000 image
        // and 800x800 output, 2000x1500 fits but 1000x750 does not, so inSampleSize stays 2.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= outX && options.outHeight / (options.inSampleSize * 2) >= outY) {
            options.inSampleSize *= 2;
        }
        Bitmap src = BitmapFactory.decodeFile(item.path, options);
        // A file that cannot be decoded gives null here, which onImagePicked treats as no data.
        if (src == null) return null;
        // Takes the largest centred region with the focus box's aspect ratio. Continuing the
        // example with an 800x800 focus on the 2000x1500 bitmap: scale = min(2.5, 1.875) = 1.875,
        // which gives a 1500x1500 region at left 250, top 0.
        float scale = Math.min(src.getWidth() / (float) fw, src.getHeight() / (float) fh);
        int cw = Math.round(fw * scale), ch = Math.round(fh * scale);
        int left = (src.getWidth() - cw) / 2, top = (src.getHeight() - ch) / 2;
        // The region is drawn with filtering into a bitmap of exactly outX by outY pixels.
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(src, new Rect(left, top, left + cw, top + ch), new Rect(0, 0, outX, outY), paint);
        src.recycle();
        // Saved as JPEG at quality 90 in the cache dir. A write error returns null, and the output
        // bitmap is recycled in every case.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            out.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            out.recycle();
        }
        return fileItem(file);
    }

    private static ImageItem fileItem(File file) {
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        return item;
    }

    /** 第一格是拍照（showCamera 时），其余是图片。 */
    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * 1 when the camera cell takes position 0, else 0; it is subtracted from positions to
         * index images. It is read when the adapter is built, so later changes to showCamera do
         * not affect this grid.
         */
        private final int offset = imagePicker.isShowCamera() ? 1 : 0;
        /**
         * Cell height in pixels, a quarter of the screen width: 1080 / 4 = 270.
         */
        private final int size = getResources().getDisplayMetrics().widthPixels / SPAN;

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the camera cell and 1 is an image. Separate types keep recycled camera
            // cells from being reused for images.
            return position < offset ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(R.layout.imgpicker_item_image, parent, false);
            view.getLayoutParams().height = size;
            if (viewType == 0) {
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(android.R.drawable.ic_menu_camera);
            }
            // An empty subclass, because RecyclerView.ViewHolder is abstract.
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(v -> {
                // The position is read at click time, because holders are reused for other
                // positions.
                int position = holder.getAdapterPosition();
                if (position < offset) takePicture();
                else onImagePicked(images.get(position - offset));
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Camera cells get their icon once in onCreateViewHolder, so only image cells are
            // bound.
            if (position >= offset) {
                imagePicker.getImageLoader().displayImage(ImageGridActivity.this, images.get(position - offset).path, (ImageView) holder.itemView, size, size);
            }
        }

        @Override
        public int getItemCount() {
            return images.size() + offset;
        }
    }
}
