// Stand-in for com.yhao.floatwindow (not served): one overlay window on WindowManager, draggable.
package com.yhao.floatwindow;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

public class IFloatWindow {
    private final FloatWindow.B mB;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private boolean mAdded;

    IFloatWindow(FloatWindow.B b) {
        mB = b;
        mWindowManager = (WindowManager) b.mContext.getSystemService(android.content.Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = b.mWidth;
        mParams.height = b.mHeight;
        mParams.x = b.mX;
        mParams.y = b.mY;
        b.mView.setOnTouchListener(new DragListener());
    }

    /**
     * Adds the view when the overlay right is there; without it only the build reports onFail.
     */
    void attach(boolean report) {
        // This stub only checks the overlay right and never asks for it. The library, on Android 6
        // and later, opens the system screen for that right and reports onSuccess or onFail from
        // the user's answer.
        boolean granted = Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(mB.mContext);
        if (granted) {
            mWindowManager.addView(mB.mView, mParams);
            mAdded = true;
        }
        if (report && mB.mPermissionListener != null) {
            if (granted) {
                mB.mPermissionListener.onSuccess();
            } else {
                mB.mPermissionListener.onFail();
            }
        }
    }

    public void show() {
        if (!mAdded) {
            attach(false);
        }
        if (mAdded && mB.mViewStateListener != null) {
            mB.mViewStateListener.onShow();
        }
    }

    public View getView() {
        return mB.mView;
    }

    public int getX() {
        return mParams.x;
    }

    public int getY() {
        return mParams.y;
    }

    public void updateX(int x) {
        mParams.x = x;
        relayout();
    }

    public void updateY(int y) {
        mParams.y = y;
        relayout();
    }

    private void relayout() {
        if (mAdded) {
            mWindowManager.updateViewLayout(mB.mView, mParams);
        }
    }

    void dismiss() {
        if (mAdded) {
            mWindowManager.removeView(mB.mView);
            mAdded = false;
        }
        if (mB.mViewStateListener != null) {
            mB.mViewStateListener.onDismiss();
        }
    }

    /**
     * Moves the window with the finger and reports each position; a drag does not count as a click.
     */
    private class DragListener implements View.OnTouchListener {
        private float mDownX, mDownY, mLastX, mLastY;
        private boolean mDragging;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = event.getRawX();
                    mDownY = mLastY = event.getRawY();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (Math.abs(event.getRawX() - mDownX) > slop || Math.abs(event.getRawY() - mDownY) > slop) {
                        mDragging = true;
                    }
                    mParams.x += (int) (event.getRawX() - mLastX);
                    mParams.y += (int) (event.getRawY() - mLastY);
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    relayout();
                    if (mB.mViewStateListener != null) {
                        mB.mViewStateListener.onPositionUpdate(mParams.x, mParams.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    return mDragging;
                default:
                    break;
            }
            return false;
        }
    }
}
