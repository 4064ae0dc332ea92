/*
 * Sets up app-wide services and runs two floating overlay windows: a 48dp button tagged "image"
 * and a 180x210dp collection panel tagged "collect". The static block registers the default
 * SmartRefreshLayout header and footer, and onCreate stores the singleton, sets starting window
 * positions, tracks activities and starts DBFlow, crash reporting and analytics. Tapping either
 * window builds the other and destroys itself, and window_type tells the shared ViewStateListener
 * which window is being dragged, so it clamps that one and saves its position in x0/y0 or x2/y2.
 * Login state and the token come from a lazily created GlobalModel.
 */
package com.almefen.example;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.almefen.example.base.BaseEntity;
import com.almefen.example.base.BaseNetSubscriber;
import com.almefen.example.entity.CollectBean;
import com.almefen.example.entity.InitBean;
import com.almefen.example.entity.LoginBean;
import com.almefen.example.entity.SoundPacketDetailListBean;
import com.almefen.example.http.ApiClient;
import com.almefen.example.libs.imgPicker.ImagePicker;
import com.almefen.example.libs.imgPicker.view.CropImageView;
import com.almefen.example.mvp.model.GlobalModel;
import com.almefen.example.ui.adapter.CollectWindow2Adapter;
import com.almefen.example.ui.adapter.CollectWindowAdapter;
import com.almefen.example.ui.adapter.DelayAdapter;
import com.almefen.example.utils.ZActivityTool;
import com.almefen.example.utils.ZBarTool;
import com.almefen.example.utils.ZLog;
import com.almefen.example.utils.ZSPTool;
import com.almefen.example.utils.ZUiUtils;
import com.almefen.example.utils.audio.MediaManager;
import com.almefen.example.utils.glide.GlideImagePickerLoader;
import com.yhao.floatwindow.FloatWindow;
import com.yhao.floatwindow.PermissionListener;
import com.yhao.floatwindow.ViewStateListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

 /**
  * Only one Application object exists per process, so the static instance set in onCreate is what
  * getInstance and getContext return.
  */
 public class MainApplication extends Application {

    /**
     * Last top-left position of the "collect" panel, so a rebuilt panel reopens where the user
     * left it.
     */
    private int x2;
    private int y2;

    private GlobalModel mGlobalModel;
    /**
     * Panel mode: 0 lists saved collections, 1 lists a packet's sounds, 2 is the delay picker.
     * Item clicks and the back button branch on it.
     */
    private int type = 0;
    /**
     * Index into delay_string and delay_int. It is reloaded from preferences each time the panel
     * opens and changed when a delay is picked.
     */
    private int float_position;
    /**
     * 0 means the button window is showing, 1 means the panel is. It is set before each window is
     * built so that position callbacks update the right coordinates.
     */
    private int window_type = 0;
    /**
     * Null until onCreate runs.
     */
    private static MainApplication instance;
    private PermissionListener mPermissionListener;


     private int show_type = 0;
     /**
      * Labels for the delay choices. They pair by index with delay_int, and both hold six entries,
      * so float_position must stay in 0..5.
      */
     private String[] delay_string = new String[]{"不开启", "2秒后", "4秒后", "6秒后", "8秒后", "10秒后"};
     /**
      * Delays in milliseconds for each label, from 0 (off) up to 10 seconds.
      */
     private int[] delay_int = new int[]{0, 2000, 4000, 6000, 8000, 10000};
     /**
      * Shared by both windows. It keeps the dragged window fully on screen by pushing it back
      * inside the bounds, then records where it ended up.
      */
     private ViewStateListener mViewStateListener = new ViewStateListener() {
         @Override
         public void onPositionUpdate(int x, int y) {
             // Window 0 is the 48dp button, so its bounds use 48dp. The else branch handles the
             // 180x210dp panel.
             if(window_type==0) {
                 // Past the left edge: the window snaps to x 0 and keeps its current y.
                 if (x < 0) {
                     x0 = 0;
                     FloatWindow.get("image").updateX(x0);
                     y0 = y;
                     FloatWindow.get("image").updateY(y0);
                     x = 0;
                 }
                 if (y < 0) {
                     x0 = x;
                     FloatWindow.get("image").updateX(x0);
                     y0 = 0;
                     FloatWindow.get("image").updateY(y0);
                     y = 0;
                 }
                 // Right bound is screen width minus the button width. For example, a 1080px
                 // screen at density 3 gives 1080 - 144 = 936.
                 if (x > ZUiUtils.getScreenWidth() - ZUiUtils.dp2px(48)) {
                     x = ZUiUtils.getScreenWidth() - ZUiUtils.dp2px(48);
                     x0 = x;
                     FloatWindow.get("image").updateX(x0);
                     y0 = y;
                     FloatWindow.get("image").updateY(y0);
                 }
                 // Bottom bound also subtracts the status bar height. For example, 1920 - 144 - 72
                 // = 1704 with a 72px status bar.
                 if (y > ZUiUtils.getScreenHeight() - ZUiUtils.dp2px(48) - ZBarTool.getStatusBarHeight(MainApplication.this)) {
                     y = ZUiUtils.getScreenHeight() - ZUiUtils.dp2px(48) - ZBarTool.getStatusBarHeight(MainApplication.this);
                     x0 = x;
                     FloatWindow.get("image").updateX(x0);
                     y0 = y;
                     FloatWindow.get("image").updateY(y0);
                 }
                 // Saves the clamped position, so showFloatButton can restore it after the button
                 // is rebuilt.
                 x0 = x;
                 y0 = y;
             }else {
                 if (x < 0) {
                     x2 = 0;
                     FloatWindow.get("collect").updateX(x2);
                     y2 = y;
                     FloatWindow.get("collect").updateY(y2);
                     x = 0;
                 }
                 if (y < 0) {
                     x2 = x;
                     FloatWindow.get("collect").updateX(x2);
                     y2 = 0;
                     FloatWindow.get("collect").updateY(y2);
                     y = 0;
                 }
                 // Right bound for the panel uses its 180dp width.
                 if (x > ZUiUtils.getScreenWidth() - ZUiUtils.dp2px(180)) {
                     x = ZUiUtils.getScreenWidth() - ZUiUtils.dp2px(180);
                     x2 = x;
                     FloatWindow.get("collect").updateX(x2);
                     y2 = y;
                     FloatWindow.get("collect").updateY(y2);
                 }
                 // Bottom bound uses the panel's 210dp height plus the status bar.
                 if (y > ZUiUtils.getScreenHeight() - ZUiUtils.dp2px(210) - ZBarTool.getStatusBarHeight(MainApplication.this)) {
                     y = ZUiUtils.getScreenHeight() - ZUiUtils.dp2px(210) - ZBarTool.getStatusBarHeight(MainApplication.this);
                     x2 = x;
                     FloatWindow.get("collect").updateX(x2);
                     y2 = y;
                     FloatWindow.get("collect").updateY(y2);
                 }
                 x2 = x;
                 y2 = y;
             }
             ZLog.e("onPositionUpdate: x=" + x + " y=" + y);
         }

         @Override
         public void onShow() {
             // This callback and the ones after it only log the event.
             ZLog.e("onShow");
         }

         @Override
         public void onHide() {
             ZLog.e("onHide");

         }

         @Override
         public void onDismiss() {
             ZLog.e("onDismiss");

         }

         @Override
         public void onMoveAnimStart() {
             ZLog.e("onMoveAnimStart");

         }

         @Override
         public void onMoveAnimEnd() {
             ZLog.e("onMoveAnimEnd");

         }

         @Override
         public void onBackToDesktop() {
             ZLog.e("onBackToDesktop");

         }

     };

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Called whenever a SmartRefreshLayout needs a header and has none of its own. It also
            // sets that layout's primary colors.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorWhite, R.color.color666666);//全局设置主题颜色
                return new ClassicsHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Supplies the default footer, using classic footers with 20 size for the drawable.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that getInstance works in the initialisation calls that follow.
        instance = this;
        // Both windows start at the top-right corner, each offset by its own width.
        x0 = ZUiUtils.getScreenWidth()-ZUiUtils.dp2px(48);
        y0 = 0;
        x2 = ZUiUtils.getScreenWidth()-ZUiUtils.dp2px(180);
        y2 = 0;
        // Registered at startup, so every activity created afterwards is tracked.
        managerActivity();
        initDbFlow();

        initCrashHandler();
        //友盟
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","channel",UMConfigure.DEVICE_TYPE_PHONE,null);
    }

    /**
     * Last position of the floating button, restored when the button is rebuilt.
     */
    private int x0;
    private int y0;
    /**
     * Builds and shows the collection panel. Each panel state is held in local adapters and views
     * captured by the listeners below.
     */
    public void showFloatWindow(){
        float_position = ZSPTool.getInt(SpConfig.floatPosition, 0);
        // Set before the window is built, so that drag callbacks update x2/y2.
        window_type=1;
        // The panel opens with the collections cached in preferences.
        CollectWindowAdapter mAdapter = new CollectWindowAdapter(getCollectList());
        // Starts empty and is filled once a packet's sound list arrives.
        CollectWindow2Adapter mAdapter2 = new CollectWindow2Adapter(null);
        DelayAdapter delayAdapter = new DelayAdapter(Arrays.asList(delay_string));
        View view = LayoutInflater.from(instance).inflate(R.layout.float_window_layout, null);
        Button button = view.findViewById(R.id.float_hide_btn);
        Button back_btn = view.findViewById(R.id.back_btn);
        LinearLayout ll_my_collect = view.findViewById(R.id.ll_my_collect);

        TextView tv_delay = view.findViewById(R.id.tv_delay);
        TextView tv_float_title = view.findViewById(R.id.tv_float_title);
        TextView tv_my_collect = view.findViewById(R.id.tv_my_collect);
        RecyclerView rv_window_collect = view.findViewById(R.id.rv_window_collect);

        tv_delay.setText("延时:"+ delay_string[float_position]+">");

        rv_window_collect.setLayoutManager(new LinearLayoutManager(instance));
        rv_window_collect.setAdapter(mAdapter);
        // A single touch listener on the RecyclerView serves all three adapters that get swapped
        // in, and it decides what a tap means from type.
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In list mode a tap fetches the sounds of the tapped collection by id. The mode
                // switches to 1 only when the request succeeds, so a failure leaves the list in
                // place.
                if (type==0){
                    ApiClient.getApiInterface().getVoicePacketDetaiList(getToken(),mAdapter.getData().get(position).getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseNetSubscriber<BaseEntity<List<SoundPacketDetailListBean>>>(null) {
                                @Override
                                protected void onSuccess(BaseEntity<List<SoundPacketDetailListBean>> entity) {
                                    type = 1;
                                    back_btn.setVisibility(View.VISIBLE);
                                    rv_window_collect.setAdapter(mAdapter2);
                                    mAdapter2.setNewData(entity.getBody());
                                    tv_float_title.setText("收藏详情");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ZLog.e("onError");
                                }
                            });

                }else if (type==1){

                    // Marks the tapped sound as playing right away, while the countdown runs.
                    mAdapter2.setPlay(true);
                    mAdapter2.select(position, true);

                    // Whole seconds to wait. For example, index 2 gives 4000 / 1000 = 4.
                    int time = delay_int[float_position]/1000;
                    // interval emits 0, 1, 2… once a second, starting now, and limit(time+1) keeps
                    // time+1 of them, so the title counts down from time to 0. For time 4 it shows
                    // 4, 3, 2, 1, 0 and then the onComplete text. With no delay it shows 0 once.
                    Flowable.interval(0, 1, TimeUnit.SECONDS)
                            .distinct()
                            .limit(time+1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DisposableSubscriber<Long>() {

                                @Override
                                protected void onStart() {
                                    super.onStart();
                                }

                                @Override
                                public void onNext(Long tick) {
                                    // Seconds left, counting down as tick goes up.
                                    long i =time- tick;
                                    ZLog.e(tick);
                                    tv_float_title.setText(i+"");
                                }

                                @Override
                                public void onError(Throwable t) {

                                }

                                @Override
                                public void onComplete() {
                                    // Once the countdown ends the title goes back to the list
                                    // heading.
                                    tv_float_title.setText("收藏列表");
                                }
                            });

                    // Click callbacks run on the main thread, so this Handler posts back to it.
                    // The playback delay uses the same delay_int value as the countdown. The item
                    // is looked up when it is tapped, as the list may hold another packet by then.
                    String file = mAdapter2.getData().get(position).getFile();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // When playback completes, the playing flag is cleared and the item is
                            // selected again so the list redraws.
                            MediaManager.playSound(file, mediaPlayer -> {
                                mAdapter2.setPlay(false);
                                mAdapter2.select(position, true);
                            });
                        }
                    },delay_int[float_position]);
                }else if (type==2){
                    // In delay-picker mode a tap stores the new index, updates the label and
                    // returns to the menu view.
                    delayAdapter.setPosition(position);
                    float_position = position;
                    tv_delay.setText("延时:"+ delay_string[float_position]+">");
                    tv_float_title.setText("我的收藏");
                    back_btn.setVisibility(View.GONE);
                    rv_window_collect.setVisibility(View.GONE);
                    ll_my_collect.setVisibility(View.VISIBLE);
                }
            }
        };
        // Added once here. Because it is a touch listener on the RecyclerView, it stays active
        // when setAdapter swaps adapters.
        rv_window_collect.addOnItemTouchListener(itemClickListener);

        // If building the window fails, the method returns before show, so no listeners are
        // attached to a window that doesn't exist.
        try {
            FloatWindow
                    .with(getApplicationContext())
                    .setView(view)
                    .setWidth(ZUiUtils.dp2px(180)) //设置悬浮控件宽高
                    .setHeight(ZUiUtils.dp2px(210))
                    .setX(x2)
                    .setY(y2)
                    .setMoveType(2)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setFilter(false)
                    .setViewStateListener(mViewStateListener)
                    .setPermissionListener(mPermissionListener)
                    .setDesktopShow(true)
                    .setTag("collect")
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The window is shown and then moved to the last saved panel position.
        FloatWindow.get("collect").show();
        FloatWindow.get("collect").updateX(x2);
        FloatWindow.get("collect").updateY(y2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floating button is created before this panel is destroyed. showFloatButton
                // also switches window_type back to 0.
                showFloatButton();
                FloatWindow.destroy("collect");
            }
        });
        // Switches the list to the delay choices and highlights the current one.
        tv_delay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_float_title.setText("延迟时间");
                type = 2;
                rv_window_collect.setAdapter(delayAdapter);
                delayAdapter.setPosition(float_position);
                rv_window_collect.setVisibility(View.VISIBLE);
                ll_my_collect.setVisibility(View.GONE);
                back_btn.setVisibility(View.VISIBLE);
            }
        });
        // Opens the saved-collection list from the menu.
        tv_my_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                tv_float_title.setText("收藏列表");
                rv_window_collect.setAdapter(mAdapter);
                rv_window_collect.setVisibility(View.VISIBLE);
                ll_my_collect.setVisibility(View.GONE);
                back_btn.setVisibility(View.VISIBLE);
            }
        });
        // From list mode or the delay picker, back returns to the menu. From a packet's sounds it
        // returns to the collection list, and the list stays visible.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type){
                    case 0:
                    case 2:
                        tv_float_title.setText("我的收藏");
                        back_btn.setVisibility(View.GONE);
                        rv_window_collect.setVisibility(View.GONE);
                        ll_my_collect.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_float_title.setText("收藏列表");
                        type = 0;
                        rv_window_collect.setAdapter(mAdapter);
                        break;

                }
            }
        });
    }


    /**
     * Builds and shows the floating button. window_type is switched back to 0 first, so drags
     * update x0/y0.
     */
    public void showFloatButton(){
        window_type=0;

        ImageView view = new ImageView(getApplicationContext());
        view.setImageResource(R.drawable.floating_button);
        try {
            FloatWindow
                    .with(getApplicationContext())
                    .setView(view)
                    .setWidth(ZUiUtils.dp2px(48)) //设置悬浮控件宽高
                    .setHeight(ZUiUtils.dp2px(48))
                    .setX(ZUiUtils.getScreenWidth()-ZUiUtils.dp2px(48)) //设置控件初始位置
                    .setY(0)
                    .setMoveType(2)
                    .setMoveStyle(500, new BounceInterpolator())
                    .setFilter(false)
                    .setViewStateListener(mViewStateListener)
                    .setPermissionListener(mPermissionListener)
                    .setDesktopShow(true)
                    .setTag("image")
                    .build();
        } catch (Exception e) {
            ZLog.e(e.getMessage());
            e.printStackTrace();
            return;
        }
        FloatWindow.get("image").show();
        FloatWindow.get("image").updateX(x0);
        FloatWindow.get("image").updateY(y0);
        // Tapping the button opens the panel and destroys this window.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFloatWindow();
                FloatWindow.destroy("image");
            }
        });
    }

    //获取GlobalModel
    public GlobalModel getGlobalModel() {
        // Created on first use and reused after that.
        if (mGlobalModel == null) {
            mGlobalModel = new GlobalModel();
        }
        return mGlobalModel;
    }

     /**
      * Clears the saved init data, the user info, the cached collection list and the auth flag.
      */
     public void clearUserData() {
         ZSPTool.clearPreference(SpConfig.fileKey, SpConfig.initBean);
         ZSPTool.clearPreference(SpConfig.fileKey2, SpConfig.userInfo);
         ZSPTool.clearPreference(SpConfig.collectlist, null);
         ZSPTool.clearPreference(SpConfig.isAuth,null);
    }

    public boolean isLogin() {
        return getGlobalModel().isLogin();
    }

    public LoginBean getUserInfo() {
        return getGlobalModel().getUserInfo();
    }

    public InitBean getInitBean() {
        return getGlobalModel().getInitBean();
    }

    public String getToken(){
        return getGlobalModel().getToken();
    }

    private void initDbFlow() {
        FlowManager.init(this);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static MainApplication getContext() {
        return instance;
    }

    /**
     * 管理activity
     */
    private void managerActivity() {
        // Each created activity is pushed onto ZActivityTool's stack and popped when it is
        // destroyed, so the stack mirrors the live activities.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ZActivityTool.pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ZActivityTool.popActivity(activity);
            }
        });
    }

    //设置图片选择器
    public ImagePicker initImagePicker(boolean iscrop) {
        // Configures and returns the shared picker on every call. Only cropping varies with
        // iscrop, and all other settings are fixed here.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImagePickerLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(iscrop);                           //允许裁剪
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
        imagePicker.setMultiMode(false);                      //是否多选
        return imagePicker;
    }


    /**
     * Parses the JSON stored under the collectlist cache key into collection items.
     */
    public List<CollectBean.ItemsBean> getCollectList(){
        String result = ZSPTool.readJSONCache(SpConfig.collectlist);
        return new Gson().fromJson(result, new TypeToken<List<CollectBean.ItemsBean>>() {}.getType());
    }

    /**
     * Bugly 崩溃上报
     */
    private void initCrashHandler(){
        // Reports from this device are not flagged as coming from a development device.
        CrashReport.setIsDevelopmentDevice(this, false);
        // 创建上报策略
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        //设置延时上传时间
        strategy.setAppReportDelay(10000);
        //设置自定义key和value
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        // If the package lookup fails, info stays null and the version fields are not reported.
        try {
            info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info!=null){
            CrashReport.putUserData(this,"versionName", info.versionName);
            CrashReport.putUserData(this,"versionCode", info.versionCode+"");
        }
        CrashReport.putUserData(this,"MODEL", Build.MODEL);
        CrashReport.putUserData(this,"SDK_INT", Build.VERSION.SDK_INT+"");
        CrashReport.putUserData(this,"RELEASE", Build.VERSION.RELEASE);
        CrashReport.putUserData(this,"CODENAME", Build.VERSION.CODENAME);
        CrashReport.putUserData(this,"PRODUCT", Build.PRODUCT);
        // Bugly starts last, after the strategy and user data are ready, with a 10-second report
        // delay from setAppReportDelay.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false,strategy);
    }

    /**
     * Each window copies this listener when it is built. Set it before
     * showFloatWindow/showFloatButton so it takes effect.
     */
    public void setPermissionListener(PermissionListener permissionListener) {
        mPermissionListener = permissionListener;
    }


}
