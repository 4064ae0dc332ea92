// Stand-in for ShareSDK's OnekeyShare (not served): hands the share to the system share sheet.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

/**
 * Shares only plain text, text and url joined by a newline, unlike ShareSDK's OnekeyShare, which
 * opens its own platform panel.
 */
public class OnekeyShare {
    public static final String EXTRA_TITLE_URL = "titleUrl";
    public static final String EXTRA_IMAGE_URL = "imageUrl";
    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Sends text and link (ACTION_SEND) through a chooser, the title as subject. */
    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        send.putExtra(EXTRA_TITLE_URL, titleUrl);
        send.putExtra(EXTRA_IMAGE_URL, imageUrl);
        Intent chooser = Intent.createChooser(send, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
