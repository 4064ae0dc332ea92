/*
 * Robolectric tests cover editing a logged-in user's profile from the settings header. One test
 * picks an avatar through the image picker, which crops and uploads it. The other changes the
 * nickname and signature through ChangeInfoActivity. Images is registered as the media content
 * provider and returns one row describing a PNG written to external storage. userInfo opens
 * UserInfoActivity once the header has loaded. tapForResult and change pass each child screen's
 * result back to UserInfoActivity by hand, because these activities are built separately.
 */
package com.almefen.example;

import static com.almefen.example.LoginTest.tap;
import static com.almefen.example.LoginTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.almefen.example.entity.LoginBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.libs.imgPicker.bean.ImageItem;
import com.almefen.example.libs.imgPicker.ui.ImageGridActivity;
import com.almefen.example.ui.activity.ChangeInfoActivity;
import com.almefen.example.ui.activity.UserInfoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class UserInfoTest {

    /** The device's image store: one row for the file it holds. */
    public static class Images extends ContentProvider {
        /**
         * Must be set before the provider is queried; query reads its path, name and length on
         * every call.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor uses the caller's projection, so values are added by column name, and any
            // column not asked for is skipped. Every query returns the same single row, whatever
            // the uri or selection. The width and height match the 1600x1200 image the test
            // writes.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.newRow().add(Media.DATA, file.getPath()).add(Media.DISPLAY_NAME, file.getName()).add(Media.SIZE, file.length())
                    .add(Media.WIDTH, 1600).add(Media.HEIGHT, 1200).add(Media.MIME_TYPE, "image/png").add(Media.DATE_ADDED, 1);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Settings' header row of a logged-in user, once /api/user/info has answered. */
    private static Activity userInfo(Activity main, LoginBean user) {
        // The header is ready once it shows the user's nickname, and the intent from tapping it
        // builds UserInfoActivity.
        assertTrue(AppDriver.waitUntil(5000, () -> text(main, R.id.tv_user_name).equals(user.getNickName())));
        return Robolectric.buildActivity(UserInfoActivity.class, tap(main, R.id.ll_user)).setup().get();
    }

    private static IntentForResult tapForResult(Activity activity, int id) {
        tap(activity, id);
        // Returns the next activity started for a result, or null if there is none.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void theAvatarPickedFromTheDeviceIsCroppedUploadedAndSaved() throws Exception {
        LoginBean user = LoginTest.loginByApi("13900000031");
        Activity info = userInfo(LoginTest.settingsTab().get(), user);
        // A black 1600x1200 PNG is written under DCIM in external storage before the provider is
        // registered under the media authority.
        Images.file = new File(Environment.getExternalStorageDirectory(), "DCIM/photo.png");
        Images.file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", Images.file);
        Robolectric.setupContentProvider(Images.class, "media");

        IntentForResult pick = tapForResult(info, R.id.ll_avatar);
        Activity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        RecyclerView cells = grid.findViewById(R.id.imgpicker_grid);
        // The grid shows two cells, and the photo is the second.
        assertEquals(2, cells.getChildCount());
        cells.getChildAt(1).performClick();
        // Picking returns result code 1004 and the chosen items, and the cropped file is
        // 1000x1000.
        assertEquals(1004, shadowOf(grid).getResultCode());
        List<ImageItem> items = (List<ImageItem>) shadowOf(grid).getResultIntent().getSerializableExtra("extra_result_items");
        File cropped = new File(items.get(0).path);
        BufferedImage out = ImageIO.read(cropped);
        assertEquals("1000x1000", out.getWidth() + "x" + out.getHeight());

        // Sending the picker's result back to UserInfoActivity starts the upload. The avatar URL
        // the server then reports must serve exactly the cropped bytes.
        shadowOf(info).receiveResult(pick.intent, 1004, shadowOf(grid).getResultIntent());
        assertTrue(AppDriver.waitUntil(5000, () -> "修改成功".equals(ShadowToast.getTextOfLatestToast())));
        String avatar = ApiClient.getApiInterface().getUserInfo("", user.getUser_id()).blockingFirst().getBody().getAvatar();
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), served);
    }

    /** Opens ChangeInfoActivity from the row, sends the text and hands its result back. */
    private static Activity change(Activity info, int row, String text) {
        // The row is tapped for a result, the text is entered and the toolbar's right action is
        // pressed. The result is passed back only if the screen finishes, so a rejected entry
        // leaves UserInfoActivity unchanged.
        IntentForResult edit = tapForResult(info, row);
        Activity change = Robolectric.buildActivity(ChangeInfoActivity.class, edit.intent).setup().get();
        ((EditText) change.findViewById(R.id.et_name)).setText(text);
        tap(change, R.id.toolbar_right);
        AppDriver.waitUntil(5000, change::isFinishing);
        if (change.isFinishing()) {
            shadowOf(info).receiveResult(edit.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        }
        return change;
    }

    @Test
    public void nicknameAndSignatureAreChangedThroughChangeInfoAndBlankTextIsIgnored() throws Exception {
        LoginBean user = LoginTest.loginByApi("13900000032");
        Activity main = LoginTest.settingsTab().get();
        Activity info = userInfo(main, user);
        assertEquals("用户0032", text(info, R.id.tv_nick_name));
        // Whitespace-only text keeps ChangeInfoActivity open under the nickname title.
        Activity blank = change(info, R.id.ll_nick_name, "   ");
        assertFalse(blank.isFinishing());
        assertEquals("更改昵称", text(blank, R.id.toolbar_title));
        // Spaces around the name are trimmed before it is shown and saved.
        change(info, R.id.ll_nick_name, " 小明 ");
        assertEquals("小明", text(info, R.id.tv_nick_name));
        Activity sign = change(info, R.id.ll_sign_name, "天天开心");
        // The signature row opens the same activity under the signature title.
        assertEquals("个性签名 天天开心", text(sign, R.id.toolbar_title) + " " + text(info, R.id.tv_sign_name));

        // The server must hold both new values. The settings header shows them after it refreshes:
        // the signature in tv_phone and the nickname in tv_user_name.
        LoginBean saved = ApiClient.getApiInterface().getUserInfo("", user.getUser_id()).blockingFirst().getBody();
        assertEquals("小明 天天开心", saved.getNickName() + " " + saved.getIntro());
        assertTrue(AppDriver.waitUntil(5000, () -> text(main, R.id.tv_phone).equals("天天开心")));
        assertEquals("小明", text(main, R.id.tv_user_name));
    }
}
