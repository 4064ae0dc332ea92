/*
 * Static helpers built on the application context: reflective creation of a type argument, dp to
 * px conversion, colour lookup, screen size and a two-button confirm dialog.
 */
package com.almefen.example.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;

import com.almefen.example.MainApplication;

import java.lang.reflect.ParameterizedType;

public class ZUiUtils {

    /** A new instance of o's i-th superclass type argument (e.g. the presenter), or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            // This works only when o's class directly extends a parameterized type whose i-th
            // argument is a class with a no-arg constructor. Any failure, such as a
            // non-parameterized superclass or an index out of range, returns null.
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[i]).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Asks message with 取消 / 确定; onConfirm runs on 确定.
     */
    public static void showDialogWithMethod(String message, Context context, DialogInterface.OnClickListener onConfirm) {
        // 取消 has no listener, so that button only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", onConfirm)
                .show();
    }

    private static Context getContext() {
        return MainApplication.getInstance();
    }
}
