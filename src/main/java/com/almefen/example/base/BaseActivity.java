/*
 * Abstract base activity that gives every screen the same setup: it forces portrait, colours the
 * window and status bar, and sets the layout either through data binding or through setContentView
 * plus toolbar setup. It then binds ButterKnife views, hooks an optional pull-to-refresh layout,
 * and creates the presenter and model from the class's type parameters before calling
 * initPresenter and then initView. Each lifecycle callback forwards to the presenter and passes
 * its event constant to the shared SubscriptionHelper's unSubscribe. Paged lists share state:
 * refresh() and the subclass hook getAutoLoadMoreData use mPageNum and isRefresh, and
 * setLoadMoreData consumes them. It also hides the keyboard on touches outside the focused view
 * and caches view lookups.
 */
package com.almefen.example.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.almefen.example.R;
import com.almefen.example.base.subscriptionlifecycle.SubscriptionHelper;
import com.almefen.example.base.subscriptionlifecycle.SubscriptionManager;
import com.almefen.example.ui.dialog.Loading;
import com.almefen.example.utils.ZBarTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZToast;
import com.almefen.example.utils.ZUiUtils;
import com.almefen.example.utils.widget.MyLoadMoreView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseActivity<P extends BasePresenter, M extends BaseModel> extends BaseNotchActivity implements BaseView, SubscriptionManager,
        OnRefreshListener {
    /**
     * Flag handed to the reflected addHwFlags call in setFullScreenWindowLayoutInDisplayCutout.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    /**
     * Navigation modes read by setUpToolbar, numbered 0 to 3 in order. MODE_NONE skips toolbar
     * setup entirely, MODE_BACK shows a scaled back arrow, and any other mode turns home-as-up
     * off.
     */
    public static final int MODE_BACK = 0;
    public static final int MODE_DRAWER = MODE_BACK + 1;
    public static final int MODE_NONE = MODE_DRAWER + 1;
    public static final int MODE_HOME = MODE_NONE + 1;

    /**
     * Taken from the runtime subclass, so log lines name the concrete activity rather than this
     * base class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Filled in onCreate by ZUiUtils.getT and set to null in onDestroy, which is why every
     * lifecycle forward checks it for null first.
     */
    protected P mPresenter;
    protected M mModel;

    private Unbinder mUnbinder;
    private Loading mLoading;

    protected Toolbar toolbar;
    protected TextView toolbar_title;
    /**
     * Created only on the API 19 to 22 branch of initStatusBar; on other versions it stays null
     * and setStatusBarStyle does nothing.
     */
    private TextView mStatusbarBg;

    private SubscriptionHelper mSubscriptionHelper = new SubscriptionHelper();

    /**
     * Cache for getView, keyed by view id. It is created in onCreate, so getView must not run
     * before onCreate.
     */
    private SparseArray<View> mViews;

    /**
     * Looked up by R.id.refresh_layout after the layout is set; it is null when the layout has no
     * such view, and every use checks for that.
     */
    protected SmartRefreshLayout mRefreshLayout;

    /**
     * Set by the refresh methods and cleared by the next setLoadMoreData call, which then replaces
     * the adapter's data instead of appending to it.
     */
    protected boolean isRefresh = false;
    /**
     * One-based number of the page to load next; setLoadMoreData increments it after each
     * delivered page.
     */
    protected int mPageNum = 1;

    protected int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls setRequestedOrientation when the orientation differs, which avoids an extra
        // request when the manifest already fixes portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The decor background is coloured before super.onCreate, so the window shows this colour
        // before any layout is drawn.
        getWindow().getDecorView().setBackgroundColor(ZUiUtils.getColor(getBackgroundColorResource()));
        super.onCreate(savedInstanceState);
        //打印刘海屏api信息
        getWindow().getDecorView().findViewById(android.R.id.content).getRootView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets (View view, WindowInsets windowInsets) {
                if(Build.VERSION.SDK_INT >= 28){
                    DisplayCutout cutout =  windowInsets.getDisplayCutout();
                    if (cutout == null) {
                        ZLog.e(TAG,"cutout==null, is not notch screen");
                    } else {
                        List<Rect> rects = cutout.getBoundingRects();
                        if (rects == null || rects.size() == 0) {
                            ZLog.e(TAG,"rects==null || rects.size()==0, is not notch screen");
                        } else {
                            // 判断是否具有刘海屏
                            ZLog.e(TAG,"rect size:"+rects.size());
                            // 获取每个刘海屏区域
                            for (Rect rect : rects) {
                                // 处理每块刘海屏显示
                                ZLog.e(TAG,"cutout.getSafeInsetTop():" + cutout.getSafeInsetTop() +", cutout.getSafeInsetBottom():"+cutout.getSafeInsetBottom() + ", cutout.getSafeInsetLeft():" + cutout.getSafeInsetLeft()+ ", cutout.getSafeInsetRight():" + cutout.getSafeInsetRight()+", cutout.rects:" + rect);
                            }
                        }
                    }
                }
                // Passing the insets on to the view's own handler keeps default inset handling;
                // the listener itself changes nothing.
                return view.onApplyWindowInsets(windowInsets);
            }
        });

        mViews = new SparseArray<>();

        initStatusBar();

        // Pans the window rather than resizing it when the keyboard opens, and keeps the keyboard
        // hidden when the screen first shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The data-binding branch never calls setUpContentView, so a data-bound screen gets no
        // toolbar setup unless the subclass does it itself.
        if (useDatabinding()) {
            initBinding(DataBindingUtil.setContentView(this, getLayoutId()));
        } else {
            setUpContentView();
        }

        // Must run after the content view is set, because ButterKnife can only bind views that
        // already exist.
        mUnbinder = ButterKnife.bind(this);

        // A pull on this layout calls onRefresh, which resets paging through refresh().
        mRefreshLayout = findViewById(R.id.refresh_layout);
        if(mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }

        // Index 0 is P and index 1 is M, the order of the class's type parameters; both
        // are set before initPresenter and initView run.
        mPresenter = ZUiUtils.getT(this, 0);
        mModel = ZUiUtils.getT(this, 1);

        // The presenter is prepared before initView, so view setup can already use mPresenter and
        // mModel.
        initPresenter();

        initView();
    }

    /**
     *  通过华为的LayoutParamsEx为窗口添加刘海屏标志，让画面延伸到刘海区域
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        // A null window is ignored.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Builds the vendor LayoutParamsEx class by reflection around the window's attributes and
        // calls addHwFlags with FLAG_NOTCH_SUPPORT. Any failure, such as the class not being
        // present, is only logged, so the method never throws.
        try {
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hw notch screen flag api error");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hw notch screen flag api error");
        } catch (IllegalAccessException e) {
            Log.e("test", "hw notch screen flag api error");
        } catch (InstantiationException e) {
            Log.e("test", "hw notch screen flag api error");
        } catch (InvocationTargetException e) {
            Log.e("test", "hw notch screen flag api error");
        } catch (Exception e) {
            Log.e("test", "other Exception");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes -1 for title and menu; both are ignored later because setUpToolbar and setUpMenu only
     * use ids greater than zero.
     */
    protected void setUpContentView() {
        setUpContentView(-1, -1, MODE_BACK);
    }

    public void setUpContentView(int titleId) {
        setUpContentView(titleId, -1, MODE_BACK);
    }

    public void setUpContentView(int titleId, int navigationMode) {
        setUpContentView(titleId, -1, navigationMode);
    }

    /**
     * The layout is set first, so setUpToolbar can find R.id.toolbar and R.id.toolbar_title in it.
     */
    public void setUpContentView(int titleId, int menuId, int navigationMode) {
        super.setContentView(getLayoutId());
        setUpToolbar(titleId, menuId, navigationMode);
    }

    public P getPresenter(){
        return mPresenter;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initPresenter();

    /**
     * Override to return true so onCreate inflates through DataBindingUtil and hands the binding
     * to initBinding.
     */
    protected boolean useDatabinding() {
        return false;
    }

    /**
     * Hook that receives the binding from DataBindingUtil.setContentView; it does nothing by
     * default.
     */
    protected void initBinding(ViewDataBinding dataBinding) {

    }


    protected <T extends View> T findView(int resId) {
        return super.findViewById(resId);
    }

    @Override
    public void showLoading() {
        // A null message is passed on, so the dialog shows without custom text.
        showLoading(null);
    }

    public void showLoading(int message) {
        showLoading(getResources().getString(message));
    }

    @Override
    public void showLoading(String message) {
        // The dialog is created lazily and reused. The message is applied only when the dialog was
        // not already showing, so a second call while it is visible keeps the old text.
        if (mLoading == null) {
            mLoading = new Loading(this);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
            mLoading.setMessage(message);
        }
    }

    @Override
    public void hideLoading() {
        // Safe to call repeatedly or before any showLoading, since it checks both existence and
        // visibility.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ZToast.showToast(message);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback forwards to the presenter and passes the matching
        // SubscriptionManager event constant to the helper's unSubscribe.
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.unSubscribe(SubscriptionManager.onStart);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.unSubscribe(SubscriptionManager.onRestart);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking; it is paired with MobclickAgent.onPause at the start of
        // onPause.
        MobclickAgent.onResume(this);
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.unSubscribe(SubscriptionManager.onResume);
        }
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        // The whole pause sequence sits in one try block. If any step throws, the exception is
        // logged and the steps after it are skipped, including the presenter's onPause.
        try {
            closeKeyboard();
            super.onPause();
            if (mSubscriptionHelper != null) {
                mSubscriptionHelper.unSubscribe(SubscriptionManager.onPause);
            }
            if (mPresenter != null) {
                mPresenter.onPause();
            }
        } catch (Exception e) {
            ZLog.e("zdw",e.toString());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.unSubscribe(SubscriptionManager.onStop);
        }
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order is: release subscriptions, unbind ButterKnife views, destroy and drop the
        // presenter, dismiss the dialog, and only then call super.onDestroy.
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.unSubscribe(SubscriptionManager.onDestroy);
        }

        if (mUnbinder != null) {

            mUnbinder.unbind();
            mUnbinder = null;
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }

        // The dialog reference is cleared only when it was showing; a hidden dialog keeps its
        // reference.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
        super.onDestroy();
    }

    @Override
    public final void subscribe(Disposable sub) {
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.subscribe(sub);
        }
    }

    @Override
    public final void subscribe(Disposable sub, int removeEvent) {
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.subscribe(sub, removeEvent);
        }
    }

    @Override
    public final void unSubscribe(Disposable sub) {
        if (mSubscriptionHelper != null) {
            mSubscriptionHelper.unSubscribe(sub);
        }
    }

    private void closeKeyboard() {
        // setSoftInputMode replaces the whole mode, so the adjust-pan flag set in onCreate is
        // given again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void setUpTitle(int titleResId) {
        // Ids of zero or below are ignored, and so are calls made before setUpToolbar has found
        // toolbar_title.
        if (titleResId > 0 && toolbar_title != null)
            toolbar_title.setText(titleResId);
    }

    protected void setUpTitle(String title) {
        if (title != null && toolbar_title != null)
            toolbar_title.setText(title);
    }

    protected void setUpToolbar(int titleResId, int menuResId, int navigationMode) {
        // An id of zero or below becomes an empty title. For example, setUpContentView() passes
        // -1, which gives "".
        setUpToolbar(titleResId > 0 ? getString(titleResId) : "", menuResId, navigationMode);
    }

    protected void setUpToolbar(String title, int menuResId, int navigationMode) {
        // With MODE_NONE the toolbar fields stay null, so later setUpTitle, setUpMenu and
        // setStatusBarStyle-style calls that check them do nothing.
        if (navigationMode == MODE_NONE) {
            return;
        }

        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }

        // The built-in title is blanked so that only the custom toolbar_title TextView shows text.
        toolbar.setTitle("");
        toolbar_title = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        if (navigationMode == MODE_BACK) {
            if (getSupportActionBar() != null) {
                // The drawable must be a BitmapDrawable for this cast to work. It is scaled to an
                // 18dp square and tinted color333333 with SRC_ATOP, which recolours only its
                // opaque pixels.
                Bitmap bitmap = ((BitmapDrawable) (getResources().getDrawable(R.drawable.ic_arrow_left)))
                        .getBitmap();
                Drawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap,
                        ZUiUtils.dp2px(18), ZUiUtils.dp2px(18), true));
                drawable.setColorFilter(ZUiUtils.getColor(R.color.color333333), PorterDuff.Mode.SRC_ATOP);

                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // The navigation icon calls onNavigationBtnClicked, which finishes the activity by
        // default; override it to change back behaviour.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNavigationBtnClicked();
            }
        });

        setUpTitle(title);
        setUpMenu(menuResId);
    }

    protected void setUpMenu(int menuResId) {
        if (toolbar != null) {
            // The menu is cleared before inflating, so calling this again replaces the menu, and
            // an id of zero or below leaves the menu empty.
            toolbar.getMenu().clear();
            if (menuResId > 0)
                toolbar.inflateMenu(menuResId);
        }
    }

    protected void onNavigationBtnClicked() {
        finish();
    }

    protected int setFragmentContainerId() {
        return -1;
    }

    private boolean isFragments() {
        return false;
    }

    /**
     * Has an effect only when initStatusBar created the backing view, which happens on API 19 to
     * 22 only.
     */
    public void setStatusBarStyle(int recId) {
        if (mStatusbarBg != null) {
            mStatusbarBg.setBackgroundResource(recId);
        }
    }

    /**
     * Override these to change the window background and status bar colours; both default to
     * white.
     */
    protected int getBackgroundColorResource() {
        return R.color.colorWhite;
    }

    protected int getStatusBarResource() {
        return R.color.colorWhite;
    }

    protected void initStatusBar() {
        // On API 23 and above the bar is coloured directly, and the light-status-bar flag makes
        // its icons dark. setSystemUiVisibility replaces all other visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ZUiUtils.getColor(getStatusBarResource()));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 改成黑色
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 to 22 a view of status-bar height is inserted at index 0 of the decor's
            // first child. Nothing is inserted when that child is missing, the height is unknown,
            // or the child is not a LinearLayout, RelativeLayout or FrameLayout.
            ViewGroup mDecorView = (ViewGroup) getWindow().getDecorView();
            ViewGroup mContentView = (ViewGroup) mDecorView.getChildAt(0);
            if (mContentView == null) return;
            int statusBarHeight = ZBarTool.getStatusBarHeight(this);
            if (statusBarHeight <= 0) return;

            mStatusbarBg = new TextView(this);
            mStatusbarBg.setBackgroundResource(getStatusBarResource());
            mStatusbarBg.setId(R.id.statusbar_id);

            ViewGroup.MarginLayoutParams params = null;
            if (mContentView instanceof LinearLayout) {
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            } else if (mContentView instanceof RelativeLayout) {
                params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            } else if (mContentView instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            }

            if (params != null) {
                // The window is made translucent only when a backing view is actually inserted, so
                // content is never left under a bare translucent bar.
                translucentStatusBar(this);
                mContentView.addView(mStatusbarBg, 0, params);
            }
        }
    }

    protected void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Adds the fullscreen bit while keeping every other window flag; showStatusBar clears only
        // that same bit.
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
    }

    protected void showStatusBar() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
    }

    protected void translucentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // The translucent-status flag is cleared and then set again together with
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so it ends up set.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager
                    .LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            // Below API 23 LAYOUT_STABLE is added as well; on API 23 and above only
            // LAYOUT_FULLSCREEN is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }
    }

    /**
     * The first lookup of an id is stored in mViews. A missing view stores null, so its lookup
     * repeats on every call. The cast is unchecked, so a wrong E fails at the caller with
     * ClassCastException.
     */
    public <E extends View> E getView(int id) {
        E view = (E) mViews.get(id);
        if (view == null) {
            view = findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    protected Dialog getLoading() {
        return mLoading;
    }

    /*获取InputMethodManager，隐藏软键盘*/
    private void hideSoftInputWhenTouchOutside(MotionEvent ev) {
        // Only the first touch of a gesture (ACTION_DOWN) is checked, so moves and ups never close
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /*判定是否需要隐藏*/
    private boolean isShouldHideInput(View v, MotionEvent ev) {
        // The focused view's rectangle is in screen coordinates while the event's Y is
        // window-relative, so the decor's screen top is added to Y. For example, a view at top 300
        // and height 100 with decor top 50: a touch at y 320 becomes 370, inside, so the keyboard
        // stays; a touch at y 420 becomes 470, outside, so it hides.
        if (v != null) {
            int[] l = {0, 0};
            int[] decorLocation = {0, 0};
            v.getLocationOnScreen(l); //获取当前控件的位置
            getWindow().getDecorView().getLocationOnScreen(decorLocation);//获取状态栏高度
            int top = l[1];
            int bottom = top + v.getMeasuredHeight();
            int left = l[0];
            int right = left + v.getMeasuredWidth();
            Rect rect = new Rect(left, top, right, bottom);
            if (rect.contains((int) ev.getX(), (int) ev.getY() + decorLocation[1])) {
                return false;
            } else {
                // Returns true only when the view is still attached, because
                // hideSoftInputFromWindow needs its window token.
                return !(v.getWindowToken() == null);
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs first, and the event is still dispatched normally, so the
        // touched view receives it too.
        hideSoftInputWhenTouchOutside(ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void setLoadMoreView(BaseQuickAdapter baseQuickAdapter) {
        baseQuickAdapter.setLoadMoreView(new MyLoadMoreView());
    }

    /**
     * Example with totalPage 3: refresh sets page 1; each delivered page increments it to 2, then
     * 3, then 4. Since 4 is greater than 3, loadMoreEnd stops further loading.
     */
    protected <E> void setLoadMoreData(BaseQuickAdapter<E, BaseViewHolder> baseQuickAdapter, int totalPage,
                                       List<E> datas, boolean isHaveTop) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
        }
        baseQuickAdapter.loadMoreComplete();
        if (isRefresh == false) {
            baseQuickAdapter.addData(datas);
        } else {
            isRefresh = false;
            // The list is cleared, the addTop hook inserts leading items, and then the page is
            // appended after them.
            if (isHaveTop == true) {
                baseQuickAdapter.setNewData(null);
                addTop();
                baseQuickAdapter.addData(datas);
            } else {
                baseQuickAdapter.setNewData(datas);
            }
        }

        mPageNum++;

        if (mPageNum > totalPage) {
            baseQuickAdapter.loadMoreEnd();
        }
    }

    /**
     * Same as the four-argument version, plus a footer option; when both isHaveTop and
     * isHaveFooter are true, the top branch wins and addFooter is not called.
     */
    protected <E> void setLoadMoreData(BaseQuickAdapter<E, BaseViewHolder> baseQuickAdapter, int totalPage,
                                       List<E> datas, boolean isHaveTop, boolean isHaveFooter) {
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
        }
        baseQuickAdapter.loadMoreComplete();
        if (isRefresh == false) {
            baseQuickAdapter.addData(datas);
        } else {
            isRefresh = false;
            if (isHaveTop == true) {
                baseQuickAdapter.setNewData(null);
                addTop();
                baseQuickAdapter.addData(datas);
            } else if (isHaveFooter == true) {
                baseQuickAdapter.setNewData(null);
                baseQuickAdapter.addData(datas);
                addFooter();
            } else {
                baseQuickAdapter.setNewData(datas);
            }
        }

        mPageNum++;

        if (mPageNum > totalPage) {
            baseQuickAdapter.loadMoreEnd();
        }
    }

    /**
     * Restarts from page 1 and marks the next delivered page as a replacement; the actual load is
     * left to the getAutoLoadMoreData override.
     */
    protected void refresh() {
        mPageNum = 1;
        isRefresh = true;
        getAutoLoadMoreData(false);
    }

    /**
     * Reloads starting at the given page, but the result still replaces the whole list because
     * isRefresh is set.
     */
    protected void refreshLastPage(int pageNum) {
        mPageNum = pageNum;
        isRefresh = true;
        getAutoLoadMoreData(false);
    }

    /**
     * Subclass hook that should request page mPageNum and then report the result through
     * setLoadMoreData; it does nothing by default.
     */
    protected void getAutoLoadMoreData(boolean isAutoLoad) {

    }

    protected void refresh(boolean isAutoLoad) {
        mPageNum = 1;
        isRefresh = true;
        getAutoLoadMoreData(isAutoLoad);
    }


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh always uses refresh(), which passes false to getAutoLoadMoreData.
        refresh();
    }

    protected void addFooter() {

    }

    /**
     * Inflates R.layout.empty_no_data with no parent and sets it as the adapter's empty view.
     */
    public void setEmptyView(BaseQuickAdapter baseQuickAdapter) {
        View empty = getLayoutInflater().inflate(R.layout.empty_no_data, null);
        if (null != empty) {
            baseQuickAdapter.setEmptyView(empty);
        }
    }

    public void setEmptyView(BaseQuickAdapter baseQuickAdapter, String content) {
        View empty = getLayoutInflater().inflate(R.layout.empty_no_data, null);
        // The text is placed in the tv_no_data view of the inflated layout.
        TextView textView = empty.findViewById(R.id.tv_no_data);
        textView.setText(content);
        if (null != empty) {
            baseQuickAdapter.setEmptyView(empty);
        }
    }

    public void addEmptyView(BaseQuickAdapter baseQuickAdapter) {
        // The footer is shown only when the adapter holds exactly one item; otherwise all footer
        // views are removed, including any footers not added here.
        View empty = getLayoutInflater().inflate(R.layout.empty_no_data, null, true);
        if (null == empty) {
            return;
        }

        if (null != baseQuickAdapter.getData() && baseQuickAdapter.getData().size() == 1) {
            baseQuickAdapter.setFooterView(empty);
        } else {
            baseQuickAdapter.removeAllFooterView();
        }

    }

    protected void addTop() {

    }

    /**
     * Waits the given milliseconds, composes the timer with bindToLifecycle, then calls
     * executeDelayed with the event on the main thread.
     */
    protected void postDelayed(int millis, int event) {
        Flowable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        executeDelayed(event);
                    }
                });
    }

    /**
     * Hook that receives the event passed to postDelayed; it does nothing by default.
     */
    protected void executeDelayed(int event) {
    }

    protected void controlKeyboardLayout(final View root, final View scrollToView) {
        // Each call adds another global-layout listener and none is ever removed, so calling this
        // twice on the same root makes both listeners run.
        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout()
                    {
                        Rect rect = new Rect();
                        // 获取root在窗体的可视区域
                        root.getWindowVisibleDisplayFrame(rect);
                        // 获取root在窗体的不可视区域高度（被其他View遮挡的区域高度）
                        int rootInvisibleHeight = root.getRootView()
                                .getHeight() - rect.bottom;
                        // 若不可视区域高度大于100，则键盘显示
                        if (rootInvisibleHeight > 100) {
                            int[] location = new int[2];
                            // 获取scrollToView在窗体的坐标
                            scrollToView.getLocationInWindow(location);
                            // 计算root滚动高度，使scrollToView在可见区域
                            int srollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
                            root.scrollTo(0, srollHeight);
                        } else {
                            // 键盘隐藏
                            root.scrollTo(0, 0);
                        }
                    }
                });
    }
}
