// Stand-in for com.yhao.floatwindow (not served): floating windows kept by tag, built on WindowManager.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, IFloatWindow> sWindows = new HashMap<>();

    public static B with(Context context) {
        return new B(context);
    }

    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static void destroy(String tag) {
        IFloatWindow window = sWindows.remove(tag);
        if (window != null) {
            window.dismiss();
        }
    }

    /** The window shows everywhere and drags freely; move type, style, filter and desktop flags change nothing. */
    public static class B {
        final Context mContext;
        View mView;
        int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        int mX;
        int mY;
        String mTag = "default_float_window_tag";
        PermissionListener mPermissionListener;
        ViewStateListener mViewStateListener;

        B(Context context) {
            mContext = context;
        }

        public B setView(View view) {
            mView = view;
            return this;
        }

        public B setWidth(int width) {
            mWidth = width;
            return this;
        }

        public B setHeight(int height) {
            mHeight = height;
            return this;
        }

        public B setX(int x) {
            mX = x;
            return this;
        }

        public B setY(int y) {
            mY = y;
            return this;
        }

        public B setMoveType(int moveType) {
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        public B setFilter(boolean show, Class<?>... activities) {
            return this;
        }

        public B setDesktopShow(boolean show) {
            return this;
        }

        public B setTag(String tag) {
            mTag = tag;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            mPermissionListener = listener;
            return this;
        }

        public B setViewStateListener(ViewStateListener listener) {
            mViewStateListener = listener;
            return this;
        }

        /**
         * A build with no view fails in this stub with a NullPointerException inside IFloatWindow,
         * and the tag stays free. The library instead first throws an IllegalArgumentException
         * saying the view has not been set.
         */
        public void build() {
            if (sWindows.containsKey(mTag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            IFloatWindow window = new IFloatWindow(this);
            sWindows.put(mTag, window);
            window.attach(true);
        }
    }
}
