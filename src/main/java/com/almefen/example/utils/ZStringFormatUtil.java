/*
 * Copies a string into a SpannableStringBuilder and paints every match of a regex with a colour
 * resource, so parts of a text can be highlighted.
 */
package com.almefen.example.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZStringFormatUtil {
    public static SpannableStringBuilder fillColor(Context context,String str, String regex, int color) {
        try {
            // Null or empty text or pattern yields an empty builder, not the unstyled text.
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(regex)) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(stringBuilder);
                // color is a resource id, resolved once before the loop; an unknown id throws and
                // is handled by the catch.
                int colorValue = context.getResources().getColor(color);

                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // For "a1b22" with "\\d+", spans cover 1–2 and 3–5.
                    stringBuilder.setSpan(new ForegroundColorSpan(colorValue), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return stringBuilder;
            } else {
                return new SpannableStringBuilder();
            }
        } catch (Exception e) {
            // Any failure, such as an invalid regex thrown by Pattern.compile, returns an empty
            // builder, so the caller loses the text along with the colour.
            e.printStackTrace();
            return new SpannableStringBuilder();
        }
    }
}
