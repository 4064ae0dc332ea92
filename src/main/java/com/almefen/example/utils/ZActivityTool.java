/*
 * Tracks live activities in a static stack and wraps the Intent boilerplate for starting screens
 * and other installed apps. pushActivity and popActivity keep the stack in step with the activity
 * lifecycle, and AppExit finishes whatever the stack holds. The skip methods copy an optional
 * Bundle into the Intent as extras.
 */
package com.almefen.example.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Keeps the live activities (fed by MainApplication's lifecycle callbacks) and starts screens.
 */
public class ZActivityTool {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public static void popActivity(Activity activity) {
        // Removes the first matching entry wherever it sits in the stack, not only the top one,
        // and does nothing if the activity is absent.
        activityStack.remove(activity);
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Finishes every live activity.
     */
    public static void AppExit(Context context) {
        // A copy is iterated, so a popActivity triggered during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public static void gotoWeixin(Context context) {
        openApp(context, "com.tencent.mm", "微信");
    }

    public static void gotoQQ(Context context) {
        openApp(context, "com.tencent.mobileqq", "QQ");
    }

    public static void gotoDouyin(Context context) {
        openApp(context, "com.ss.android.ugc.aweme", "抖音");
    }

    private static void openApp(Context context, String packageName, String name) {
        // This is null when the package is not installed or has no launch activity. In that case
        // the user gets a toast naming the app.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ZToast.showToast("请先安装" + name);
            return;
        }
        context.startActivity(intent);
    }
}
