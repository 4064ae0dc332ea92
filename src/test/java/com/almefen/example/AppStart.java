package com.almefen.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test (no surefire pattern matches it): the README's start command runs it through JUnitCore.
 * MainApplication starts, then the launcher activity, which leads on to MainActivity; each screen's
 * texts are printed and the main screen is saved as a PNG (app.screenshot).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("stub server on port " + AppDriver.server().port());
        AppDriver.printScreens = true;
        ActivityController<? extends Activity> main = AppDriver.launchToMain();
        View root = main.get().getWindow().getDecorView();
        // Glide fetches the covers on its own threads: draw once every cover the home grid shows is set.
        RecyclerView grid = main.get().findViewById(R.id.rv_voice);
        boolean covers = AppDriver.waitUntil(15000, () -> {
            boolean any = false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView cover = grid.getChildAt(i).findViewById(R.id.voice_package_item_image);
                if (cover == null) continue; // the load-more footer
                if (cover.getDrawable() == null) return false;
                any = true;
            }
            return any;
        });
        if (!covers) System.out.println("not every cover of the home grid arrived");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 320), Math.max(root.getHeight(), 470), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String out = System.getProperty("app.screenshot", "target/main-screen.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("main screen -> " + out);
    }
}
