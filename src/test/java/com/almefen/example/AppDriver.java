package com.almefen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almefen.stubserver.StubServer;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as Android would: the stub backend, the launcher entry, granted permissions. */
public final class AppDriver {
    private static StubServer server;
    /** The start command sets it: each screen reached is printed with its texts. */
    static boolean printScreens;
    private static final StringBuffer console = new StringBuffer();
    /**
     * The app's requests still running: each one holds a worker of Rx's io scheduler, which is
     * disposed only after the reply has been handed on to the main thread.
     */
    private static final AtomicInteger requests = new AtomicInteger();

    private AppDriver() {
    }

    /** The stub backend, started once per JVM sandbox; the app's base URL points at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    write(new byte[]{(byte) b}, 0, 1);
                }

                @Override
                public void write(byte[] b, int off, int len) {
                    out.write(b, off, len);
                    console.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
                }
            }, true));
            RxJavaPlugins.setIoSchedulerHandler(io -> new Scheduler() {
                @Override
                public Worker createWorker() {
                    Worker worker = io.createWorker();
                    requests.incrementAndGet();
                    return new Worker() {
                        final AtomicBoolean done = new AtomicBoolean();

                        @Override
                        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                            return worker.schedule(run, delay, unit);
                        }

                        @Override
                        public void dispose() {
                            worker.dispose();
                            if (done.compareAndSet(false, true)) requests.decrementAndGet();
                        }

                        @Override
                        public boolean isDisposed() {
                            return worker.isDisposed();
                        }
                    };
                }
            });
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            AppConfig.BASE_URL = "http://localhost:" + server.port() + "/";
        }
        return server;
    }

    /** The last code the stub backend "sent" by SMS to this mobile (it prints each one). */
    public static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS to " + mobile + ": (\\d+)").matcher(console);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Grants every permission the manifest asks for. */
    public static void grantManifestPermissions() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
    }

    /**
     * Idles the main looper, for at most the given milliseconds, until the condition holds and the
     * reply to every request the app sent has been handled.
     */
    public static boolean waitUntil(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            boolean answered = requests.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if (answered && requests.get() == 0 && condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Starts the launcher activity of the manifest and follows Splash to the activity it opens. */
    public static ActivityController<? extends Activity> launchToMain() throws Exception {
        server();
        grantManifestPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> splashClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(splashClass, launch).setup();
        print(splash.get());
        Intent[] next = new Intent[1];
        waitUntil(15000, () -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        if (next[0] == null) throw new AssertionError("the launcher activity opened nothing");
        Class<? extends Activity> nextClass = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> main = Robolectric.buildActivity(nextClass, next[0]).setup();
        waitUntil(5000, () -> true);
        print(main.get());
        return main;
    }

    static void print(Activity activity) {
        if (printScreens) {
            System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts(activity.getWindow().getDecorView()));
        }
    }

    /** Clicks v and lets the main looper run what the click posted. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger on the centre of v (a row of rv or a view inside one), held for a long press if asked. */
    public static void tap(RecyclerView rv, View v, boolean longPress) {
        Rect r = new Rect();
        v.getDrawingRect(r);
        rv.offsetDescendantRectToMyCoords(v, r);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        if (longPress) shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis() + 50, MotionEvent.ACTION_UP, r.centerX(), r.centerY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
