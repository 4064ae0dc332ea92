/*
 * Gives dialog fragments a common base: subclasses supply a layout, set up its views in initView
 * and give a size, and this class inflates, binds, sizes and later unbinds the views. onCreateView
 * runs before onStart, so the views exist by the time the window is sized.
 */
package com.almefen.example.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/** Inflates getLayoutId, binds it with ButterKnife, sizes the window to initWidth x initHeight (0: wrap). */
public abstract class BaseDialogFragment extends RxDialogFragment {

    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title has to be dropped before the dialog gets its content, so this comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Done after super.onStart, which shows the dialog. A value of 0 or less becomes
        // WRAP_CONTENT: initWidth 600 with initHeight 0 gives a 600 px wide window as tall as its
        // content.
        window.setLayout(initWidth() > 0 ? initWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                initHeight() > 0 ? initHeight() : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a second call harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void show(Fragment fragment) {
        // Uses the child fragment manager, so the dialog belongs to that fragment rather than to
        // its activity.
        show(fragment.getChildFragmentManager(), getClass().getSimpleName());
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract int initWidth();

    protected abstract int initHeight();
}
