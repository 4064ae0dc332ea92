/*
 * Launches through AppDriver to the main screen and checks that it is MainActivity showing the
 * category text from the server.
 */
package com.almefen.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.almefen.example.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToMainActivityWithTheServersCategories() throws Exception {
        ActivityController<? extends Activity> main = AppDriver.launchToMain();
        assertEquals(MainActivity.class, main.get().getClass());
        // texts gathers the texts under the decor view, and the check polls until 热门 appears among
        // them.
        assertTrue(AppDriver.waitUntil(5000, () -> AppDriver.texts(main.get().getWindow().getDecorView()).contains("热门")));
    }
}
