/*
 * Downloads a file over OkHttp into the app's external ringtones folder, and can register a local
 * audio file as the system ringtone, notification or alarm sound. downloadFile names the target
 * after the URL's last path segment, runs the request asynchronously and streams the body through
 * writeBody, then posts the outcome to the main thread. setRingtone reports its result through
 * toasts.
 */
package com.almefen.example.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.almefen.example.MainApplication;
import com.almefen.example.http.ProgressResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

public class ZFileTool {

    public static boolean renameFile(String oldPath, String newPath) {
        return new File(oldPath).renameTo(new File(newPath));
    }

    /** Downloads url into the ringtone folder; onSuccess and onFailure run on the main thread. */
    public static void downloadFile(String url, ProgressResponseBody.ProgressListener listener) {
        // onFailure and onResponse run on OkHttp's threads, so each result is posted through a
        // Handler bound to the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        // The URL's last path segment becomes the file name, so a URL ending in /bell.mp3 saves as
        // bell.mp3. An existing file with that name is overwritten.
        File file = new File(MainApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_RINGTONES),
                Uri.parse(url).getLastPathSegment());
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(listener::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response body on every path.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is turned into an IOException so it takes the same cleanup
                    // path as a write error.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    writeBody(body, file, listener);
                    handler.post(() -> listener.onSuccess(file.getAbsolutePath(), file));
                } catch (IOException e) {
                    // Removes the partial file, so a failed download leaves nothing behind before
                    // the failure is reported.
                    file.delete();
                    handler.post(listener::onFailure);
                }
            }
        });
    }

    private static void writeBody(ResponseBody body, File file, ProgressResponseBody.ProgressListener listener) throws IOException {
        // Reading through ProgressResponseBody, which is given the listener, ties progress to the
        // bytes copied here. Both streams close when the loop ends or throws.
        try (InputStream in = new ProgressResponseBody(body, listener).byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * Copies the file into the media store and makes it the default sound of each chosen kind.
     */
    public static void setRingtone(File file, boolean call, boolean message, boolean alarm) {
        Context context = MainApplication.getInstance();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // The MIME type is guessed from the extension of the file name.
        values.put(MediaStore.MediaColumns.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName())));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, call);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, message);
        values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
        // The inserted row carries the three flags. A null uri means the insert failed, and no
        // default sound is changed.
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
        if (uri == null) {
            ZToast.showToast("设置失败");
            return;
        }
        // The new media row has no content until the file's bytes are copied into its output
        // stream.
        try (BufferedSink sink = Okio.buffer(Okio.sink(context.getContentResolver().openOutputStream(uri)))) {
            sink.writeAll(Okio.source(file));
        } catch (IOException e) {
            ZToast.showToast("设置失败");
            return;
        }
        // Defaults change only after the copy has succeeded, and only for the kinds whose flag is
        // true.
        if (call) {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
        }
        if (message) {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, uri);
        }
        if (alarm) {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, uri);
        }
        ZToast.showToast("设置成功");
    }
}
