package com.almefen.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 320), Math.max(root.getHeight(), 470), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String out = System.getProperty("app.screenshot", "target/main-screen.png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("main screen -> " + out);
    }
}
