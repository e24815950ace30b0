package com.belrebex.qoffice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.db.DbConnectionManager;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.qoffice.biz.login.LoginActivity;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;
import com.facebook.soloader.SoLoader;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * Base of the job tests, and the README start: the stand-in server (stubs/server) runs in this
 * process with sample.json and the test's own {@link #data()}; the app's setting points at it as on a
 * test install (preference allot_server_1 and its properties file, in place before
 * YbApplication.onCreate); YbApplication boots as the manifest's main process; and the sample
 * account logs in through the launcher and the login screen, as a user does. The application is
 * created lazily, in {@link #start}, so that the server and the setting come first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInTest.App.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class StandInTest {
    /** The sample account of stubs/server/sample.json. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";
    private static final String PACKAGE = "com.belrebex.uban";
    private static final long TIMEOUT_MS = 20000;

    /** The running stand-in: its log and pushes. */
    protected static StandInServer server;
    private static Process mainProcess;
    private static boolean booted;
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** Screens that finished in onCreate: never started, so only destroyed. */
    private final List<ActivityController<? extends Activity>> created = new ArrayList<>();
    /** Activities of other apps that the app started (a dialer, a browser, a share), in order. */
    protected final List<Intent> outside = new ArrayList<>();

    /**
     * YbApplication as the manifest names it. Before its onCreate: this test's setting, the host's
     * answer that this is the main process, and SoLoader in test mode for Fresco.
     */
    public static class App extends YbApplication {
        @Override
        public void onCreate() {
            try {
                placeSetting(this);
                ShadowProcess.setPid(mainProcessPid());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            SoLoader.setInTestMode();
            super.onCreate();
        }
    }

    /** The test's own data files, after sample.json; e.g. {@code resource("standin/x.json")}. */
    protected File[] data() {
        return new File[0];
    }

    @Before
    public void startStandIn() throws Exception {
        start(data());
        Activity screen = login(PHONE, PASSWORD);
        assertTrue("logged in, not " + (screen == null ? null : describe(screen)) + "toast " + ShadowToast.getTextOfLatestToast(),
                screen instanceof MainActivity);
    }

    @After
    public void stopStandIn() {
        stop();
    }

    /** A file under src/test/resources. */
    public static File resource(String name) {
        try {
            return new File(StandInTest.class.getClassLoader().getResource(name).toURI());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    /** stubs/server/sample.json of the checkout. */
    public static File sample() {
        File file = new File("stubs/server/sample.json");
        return file.exists() ? file : new File("../stubs/server/sample.json");
    }

    /** Starts the stand-in with sample.json and more, then boots the app against it. */
    protected void start(File... more) throws IOException {
        List<File> files = new ArrayList<>();
        files.add(sample());
        files.addAll(Arrays.asList(more));
        startOnly(files.toArray(new File[0]));
    }

    /** Starts the stand-in with exactly these files, then boots the app against it. */
    protected void startOnly(File... files) throws IOException {
        if (!booted) {
            releaseEventBusPoster();
        }
        stop();
        server = StandInServer.start(files);
        RuntimeEnvironment.getApplication();
        booted = true;
    }

    /**
     * Opens the launcher, grants what it asks for as a user taps "allow", lets its second pass, and
     * returns the screen it opens (the login screen without a saved session).
     */
    protected Activity launch() {
        Activity splash = openLauncher();
        grantPermissions(splash);
        idleFor(1000);
        return top();
    }

    /** Opens the manifest's launcher activity, as the home screen does. */
    protected Activity openLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** From the launcher, logs in on the login screen (see {@link #signIn}). */
    protected Activity login(String phone, String password) {
        Activity login = launch();
        assertTrue("login screen, not " + login, login instanceof LoginActivity);
        return signIn(login, phone, password);
    }

    /**
     * Types phone and password into the login screen's fields and taps its login button. Returns the
     * screen on top once the main screen is up, or once the login screen shows its error (a toast or
     * a dialog).
     */
    protected Activity signIn(Activity login, String phone, String password) {
        ((TextView) login.findViewById(R.id.tvPhone)).setText(phone);
        ((TextView) login.findViewById(R.id.tvPasswd)).setText(password);
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.ib_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        try {
            waitFor("main screen or a login error", () -> top() instanceof MainActivity
                    || ShadowToast.shownToastCount() > toasts
                    || (ShadowDialog.getLatestDialog() != progress && ShadowDialog.getLatestDialog().isShowing()));
        } catch (AssertionError e) {
            StringBuilder seen = new StringBuilder();
            screens.forEach(c -> seen.append(c.get()).append(c.get().isFinishing() ? " finishing" : "").append('\n'));
            throw new AssertionError(e.getMessage() + "; screens:\n" + seen + "log: " + server.log(), e);
        }
        return top();
    }

    /** Grants the permissions that the activity asked for last, as a user taps "allow". */
    protected void grantPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * Starts an activity as the app starts it (create, start, resume, visible); one that finishes in
     * its onCreate goes no further, as on a device.
     */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        screens.add(controller);
        controller.create();
        if (controller.get().isFinishing()) {
            created.add(controller);
        } else {
            controller.start().postCreate(null).resume().visible();
        }
        idle();
        return controller.get();
    }

    /** The open screen goes to the background and comes back, as when a user leaves the app and returns. */
    protected void leaveAndReturn(Activity activity) {
        for (ActivityController<? extends Activity> controller : screens) {
            if (controller.get() == activity) {
                controller.pause().stop();
                idleFor(1000);
                controller.restart().start().resume();
                idle();
            }
        }
    }

    /** Starts the activity that the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            return open((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The newest screen that is open and not finishing, after opening those that were started. */
    protected Activity top() {
        follow();
        for (int i = screens.size() - 1; i >= 0; i--) {
            Activity activity = screens.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                assertTappable(activity.getWindow().getDecorView());
                return activity;
            }
        }
        return null;
    }

    /** Opens each activity of this app started since (others go to {@link #outside}), and closes those that finished. */
    protected void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName target = next.getComponent();
            if (target == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                target = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (target == null || !target.getPackageName().equals(PACKAGE)) {
                outside.add(next);
                continue;
            }
            Activity opened = open(new Intent(next).setComponent(target));
            if (!opened.isFinishing()) {
                assertTappable(opened.getWindow().getDecorView());
            }
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(screens)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                close(controller);
            }
        }
    }

    private void close(ActivityController<? extends Activity> controller) {
        if (created.remove(controller)) {
            controller.destroy();
        } else {
            controller.pause().stop().destroy();
        }
    }

    /** Runs what is due on the main looper now. */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on by ms, running what falls due. */
    protected void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * A finger's tap: down and up at the view's middle, sent through its window (the root's
     * dispatchTouchEvent), so the views decide who gets it as on a phone; then the pressed state's
     * time runs out, after which a list performs its item click.
     */
    public static void fingerTap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue("the middle of " + view + " at " + x + "," + y + " lies in its window of " + window.getWidth() + "x" + window.getHeight(),
                view.isShown() && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration() + 50));
    }

    /**
     * Waits until the condition holds, while the server answers on other threads: the main looper
     * runs, its clock moves on with real time, and started activities open.
     */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            idleFor(Math.max(0, now - last));
            last = now;
            follow();
            if (condition.getAsBoolean()) {
                return;
            }
            if (now > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the stand-in's log has a call whose line starts with this (e.g. "WorkNum.getNums"). */
    protected void waitForCall(String prefix) {
        waitFor(prefix, () -> server.log().stream().anyMatch(line -> line.startsWith(prefix)));
    }

    /**
     * Ends this test's session so the next test in this sandbox starts clean: screens closed, the
     * app's own local logout (session, managers, socket), the database closed, the preference stores
     * let go of this application's files, and the server stopped.
     */
    protected void stop() {
        if (booted) {
            booted = false;
            for (ActivityController<? extends Activity> controller : screens) {
                try {
                    if (!controller.get().isDestroyed()) {
                        close(controller);
                    }
                } catch (RuntimeException e) {
                    // A screen that fails to close must not keep the next test from starting clean.
                }
            }
            screens.clear();
            created.clear();
            LoginDataManager.getInstance().clearPushTokens(false);
            DbConnectionManager.getInstance().shutdown();
            forgetPrefs();
        }
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * EventBus's main-thread poster sends one looper message and sends no other until that one has
     * run. Robolectric drops the main looper's messages between tests, so a poster left waiting
     * would deliver no main-thread event again in this JVM: it is let go, and the events of the test
     * before are dropped with it.
     */
    private static void releaseEventBusPoster() {
        try {
            Field field = EventBus.class.getDeclaredField("mainThreadPoster");
            field.setAccessible(true);
            Object poster = field.get(EventBus.getDefault());
            Field active = poster.getClass().getDeclaredField("handlerActive");
            Field queue = poster.getClass().getDeclaredField("queue");
            active.setAccessible(true);
            queue.setAccessible(true);
            synchronized (poster) {
                Object pending = queue.get(poster);
                Method poll = pending.getClass().getDeclaredMethod("poll");
                poll.setAccessible(true);
                while (poll.invoke(pending) != null) {
                    // dropped
                }
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetPrefs() {
        try {
            Field stores = PrefsManager.class.getDeclaredField("STORES");
            stores.setAccessible(true);
            ((Map<?, ?>) stores.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The setting of a test install: allot_server_1 = "127.0.0.1_PORT_1.properties", and that file in
     * the private dir with each http address of AppUrls moved to the server's HTTP port, same path.
     */
    static void placeSetting(Application app) throws IOException {
        String name = "127.0.0.1_" + server.aacePort() + "_1.properties";
        Properties urls = new Properties();
        for (Field field : AppUrls.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            try {
                String url = (String) field.get(null);
                if (url != null && url.matches("https?://.*")) {
                    urls.setProperty(field.getName(),
                            url.replaceFirst("^https?://[^/?#]*", "http://127.0.0.1:" + server.httpPort()));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        try (OutputStream out = new FileOutputStream(new File(FileUtils.getPrivateDir(app), name))) {
            urls.store(out, "stand-in server");
        }
        // A test before this one in the sandbox may have left the app's stores on its own files.
        AppContext.init(app);
        forgetPrefs();
        DbConnectionManager.getInstance().shutdown();
        PrefsManager.getStore().putStringSync("allot_server_1", name);
    }

    private static synchronized int mainProcessPid() throws IOException {
        // A process whose /proc/<pid>/cmdline is the package name, as the app's main process has on a
        // device; YbApplication.isMainProcess reads it for Process.myPid().
        if (mainProcess == null || !mainProcess.isAlive()) {
            mainProcess = new ProcessBuilder("bash", "-c", "exec -a " + PACKAGE + " cat").start();
            Process process = mainProcess;
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        }
        // Until bash has exec'd, the cmdline is still bash's own.
        for (int i = 0; i < 500 && !PACKAGE.equals(YbApplication.getProcessName((int) mainProcess.pid())); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return (int) mainProcess.pid();
    }

    /** The screen's title row on top: each view shown with its words, in one row, above the content under it. */
    protected static void titleRowOnTop(View content, View... row) {
        int[] at = new int[2];
        content.getLocationInWindow(at);
        int below = at[1];
        row[0].getLocationInWindow(at);
        int rowTop = at[1];
        int rowBottom = at[1] + row[0].getHeight();
        StringBuilder seen = new StringBuilder("content at y " + below + ":");
        boolean onTop = true;
        for (View view : row) {
            view.getLocationInWindow(at);
            seen.append(' ').append(view.getId() == View.NO_ID ? "title" : view.getResources().getResourceEntryName(view.getId()))
                    .append(" at y ").append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
            onTop &= view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[1] + view.getHeight() <= below
                    && at[1] < rowBottom && rowTop < at[1] + view.getHeight()
                    && (!(view instanceof TextView) || ((TextView) view).length() > 0);
        }
        assertTrue(seen.toString(), onTop);
    }

    /** The screen as text: its class, then each visible view with an id or text (class, id name, text). */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getName()).append('\n');
        describe(activity.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    /** No view on the screen shows its own id name as its words. */
    public static void readsAsWords(Activity activity) {
        String screen = describe(activity);
        assertFalse(screen, screen.matches("(?s).*#(\\w+) \"\\1\"\n.*"));
    }

    /** A dialog's views, as {@link #describe(Activity)} gives a screen's. */
    public static String describe(Dialog dialog) {
        assertTappable(dialog.getWindow().getDecorView());
        StringBuilder out = new StringBuilder(dialog.getClass().getName()).append('\n');
        describe(dialog.getWindow().getDecorView(), 1, out);
        return out.toString();
    }

    /**
     * A user can tap what the code taps: every shown, enabled view with a click listener has a width and a
     * height above 0, lies inside the window, or inside a scrolling parent, and shows a word or an
     * image (a backdrop that fills its window aside); and every shown, enabled, empty field (EditText)
     * has a hint, or a shown label (android:labelFor), that says what it takes; and every shown image
     * (an ImageView or avatar with a picture) is more than 2 px either way. A window that waits for
     * its layout pass gets it first, as the next frame gives it; one that is not shown isn't checked.
     */
    public static void assertTappable(View window) {
        if (!window.isAttachedToWindow()) {
            return;
        }
        if (window.isLayoutRequested() || window.getWidth() == 0) {
            try {
                java.lang.reflect.Method traversal = window.getViewRootImpl().getClass().getDeclaredMethod("doTraversal");
                traversal.setAccessible(true);
                traversal.invoke(window.getViewRootImpl());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String> hidden = new ArrayList<>();
        untappable(window, window, false, hidden);
        assertTrue("can't be tapped or read in a window of " + window.getWidth() + "x" + window.getHeight() + ": " + hidden,
                hidden.isEmpty());
    }

    /** A shown text in the window names the field as its label (android:labelFor). */
    private static boolean labelled(View in, View field) {
        if (in instanceof TextView && in.getVisibility() == View.VISIBLE && in.getLabelFor() == field.getId()
                && field.getId() != View.NO_ID && ((TextView) in).getText().length() > 0) {
            return true;
        }
        if (in instanceof android.view.ViewGroup && in.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) in).getChildCount(); i++) {
                if (labelled(((android.view.ViewGroup) in).getChildAt(i), field)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void untappable(View view, View window, boolean scrolled, List<String> hidden) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.EditText && view.isEnabled() && ((TextView) view).getText().length() == 0
                && (((TextView) view).getHint() == null || ((TextView) view).getHint().length() == 0)
                && !labelled(window, view)) {
            hidden.add(view.getClass().getSimpleName() + named(view) + " empty with no hint: doesn't say what it takes");
        }
        if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null
                && (view.getWidth() <= 2 || view.getHeight() <= 2)) {
            hidden.add(view.getClass().getSimpleName() + named(view) + " " + view.getWidth() + "x" + view.getHeight()
                    + ": its picture is unseen");
        }
        if (view.hasOnClickListeners() && view.isEnabled()) {
            int[] at = new int[2];
            int[] origin = new int[2];
            view.getLocationInWindow(at);
            window.getLocationInWindow(origin);
            int left = at[0] - origin[0];
            int top = at[1] - origin[1];
            boolean inside = scrolled || (left >= 0 && top >= 0
                    && left + view.getWidth() <= window.getWidth() && top + view.getHeight() <= window.getHeight());
            boolean backdrop = view.getWidth() >= window.getWidth() && view.getHeight() >= window.getHeight();
            if (view.getWidth() <= 0 || view.getHeight() <= 0 || !inside || !(backdrop || showsSomething(view))) {
                hidden.add(view.getClass().getSimpleName() + named(view) + " " + view.getWidth() + "x" + view.getHeight()
                        + " at " + left + "," + top + (backdrop || showsSomething(view) ? "" : " blank"));
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            boolean scrolls = scrolled || view instanceof android.widget.ScrollView
                    || view instanceof android.widget.HorizontalScrollView || view instanceof android.widget.AbsListView
                    || view instanceof android.webkit.WebView || view instanceof android.support.v4.view.ScrollingView
                    || view instanceof android.support.v4.view.ViewPager;
            for (int i = 0; i < group.getChildCount(); i++) {
                untappable(group.getChildAt(i), window, scrolls, hidden);
            }
        }
    }

    /** " #id" of the view, or " in #id" of its nearest parent with one. */
    private static String named(View view) {
        String id = " in";
        for (View named = view; named != null && id.endsWith(" in"); ) {
            try {
                id += named.getId() == View.NO_ID ? "" : " #" + named.getResources().getResourceEntryName(named.getId());
            } catch (RuntimeException e) {
                id += " #" + Integer.toHexString(named.getId());
            }
            named = named.getParent() instanceof View ? (View) named.getParent() : null;
        }
        return id.replaceFirst("^ in(?= #)", view.getId() == View.NO_ID ? " in" : "");
    }

    /** The view, or a shown child, shows a word (text or hint), an image, a video surface, a check box or its own drawing. */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || (((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0))) {
            return true;
        }
        if (view instanceof android.widget.CompoundButton || view instanceof android.view.SurfaceView
                || view instanceof android.view.TextureView || (view instanceof android.widget.ImageView
                && (((android.widget.ImageView) view).getDrawable() != null || view.getBackground() != null))) {
            return true;
        }
        for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
            try {
                type.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // drawn by its parent class
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (!id.isEmpty() || (text != null && text.length() > 0)) {
            char[] indent = new char[depth * 2];
            Arrays.fill(indent, ' ');
            out.append(indent).append(view.getClass().getSimpleName());
            if (!id.isEmpty()) {
                out.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                out.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            }
            out.append('\n');
            depth++;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth, out);
            }
        }
    }
}
