package com.alvolio.teacher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvolio.teacher.base.BaseApplication;
import com.alvolio.teacher.base.BaseNetCenter;
import com.alvolio.teacher.common.net.OkHttpNetCenter;
import com.alvolio.teacher.event.BusProvider;
import com.alvolio.teacher.modules.login.LoginActivity;
import com.alvolio.teacher.modules.main.widget.MainActivity;
import com.alvolio.teacher.utils.Toast;
import com.anthonycr.grant.PermissionsManager;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.Dispatcher;
import com.squareup.otto.Bus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;
import widget.WheelView;

/**
 * Runs each job against a fresh server stand-in, from the app's own screens.
 * Statics of the app live as long as Robolectric's class loader, so they are reset here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Every test uses the same port. The previous test's server was stopped in stopServer.
        server = StubServer.start(StubServer.PORT);
        // The net center is a static singleton, so headers added during the previous test would
        // still be sent.
        OkHttpNetCenter.getInstance().removeAllHeaders();
        // reqs is static. A request left over in it would make the same request in this test be
        // dropped as a duplicate.
        BaseNetCenter.reqs.clear();
        // Static flag, which a previous test may have left set.
        BaseApplication.isLogOut = false;
        letClicksThrough();
    }

    /**
     * ButterKnife's @OnClick drops a click until its re-enable runnable has run on the main looper;
     * a looper reset between tests can leave it dropping, so it is let through before and after.
     */
    private static void letClicksThrough() throws Exception {
        // Private static field, reached by reflection. Renaming it in ButterKnife would make this
        // throw NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.setBoolean(null, true);
    }

    @After
    public void stopServer() throws Exception {
        // Order matters. Calls finish first, then the server stops, and only then are the screens'
        // statics dropped, after their last callbacks ran.
        finishCalls();
        server.stop();
        letClicksThrough();
        forgetScreens();
        // Empties the app's activity stack so the next test starts with no current activity.
        while (AppManager.getAppManager().currentActivity() != null) {
            AppManager.getAppManager().removeActivity(AppManager.getAppManager().currentActivity());
        }
    }

    /**
     * Runs the main looper until no server call is running or waiting, so that every answer has
     * reached its screen (and the animations it starts have run). At the end of a test, its calls
     * are let finish before the server stops: a call still running would otherwise fail with
     * "unexpected end of stream" and its callback would run on this test's screen during the next.
     * The looper runs first, so that a call the last frame posted (a load-more footer's) is sent.
     */
    protected static void finishCalls() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Dispatcher calls = OkHttpNetCenter.getInstance().getOkHttpClient().getDispatcher();
        // Both counts matter: a queued call has not started yet but will still need the server.
        waitUntil(() -> calls.getRunningCallCount() == 0 && calls.getQueuedCallCount() == 0);
    }

    /**
     * A test's screens are never destroyed here (finish() does not call onDestroy), yet the app's
     * statics keep them: their Otto subscriptions would answer the next test's events (a stale
     * ArtActFragment sends the same page-1 request first, and the live list's own is dropped as a
     * duplicate by BaseNetCenter.reqs), their PermissionsResultActions wait in PermissionsManager
     * for the next permission result, and utils.Toast keeps the last screen's toast. All are
     * dropped, and the server's pooled connections (the next test starts a new server) closed.
     */
    private static void forgetScreens() throws Exception {
        Bus bus = BusProvider.getBusInstance();
        // Otto's private maps are cleared, so no subscriber or producer of this test survives.
        for (String name : new String[]{"handlersByType", "producersByType"}) {
            Field map = Bus.class.getDeclaredField(name);
            map.setAccessible(true);
            ((Map<?, ?>) map.get(bus)).clear();
        }
        // A ThreadLocal, so only this thread's pending events are cleared. Tests post from this
        // thread.
        Field queue = Bus.class.getDeclaredField("eventsToDispatch");
        queue.setAccessible(true);
        ((Collection<?>) ((ThreadLocal<?>) queue.get(bus)).get()).clear();
        Field permissions = PermissionsManager.class.getDeclaredField("instance");
        permissions.setAccessible(true);
        // The static instance is dropped together with the actions waiting in it.
        permissions.set(null, null);
        Toast.reset();
        // A null pool means the client uses the shared default one, so that pool is evicted
        // instead.
        ConnectionPool pool = OkHttpNetCenter.getInstance().getOkHttpClient().getConnectionPool();
        (pool != null ? pool : ConnectionPool.getDefault()).evictAll();
    }

    /** Runs the main looper until the condition holds, at most 10 s (OkHttp answers on its own threads). */
    protected static void waitUntil(Condition condition) throws InterruptedException {
        // 10 s in nanoseconds. nanoTime is unaffected by wall-clock changes.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.holds() && System.nanoTime() < deadline) {
            // The sleep lets OkHttp's threads deliver. idle then runs what they posted to the main
            // looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle after the condition holds or time runs out. A timeout returns without
        // failing, so the caller's next check must catch it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's own delays (Handler.postDelayed) of the given length run. */
    protected static void after(long millis) {
        // Advances Robolectric's paused clock. Delays longer than millis stay pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected interface Condition {
        boolean holds();
    }

    /** Builds the screen that the given one started last, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws NullPointerException if nothing was started or the intent names no component.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        passOverPermissionRequests(screen);
        return screen;
    }

    /**
     * A screen that asks for permissions as it opens (MainActivity asks for storage) leaves the
     * system's permission request on Robolectric's started-activity stack; it is no screen of the
     * app, and left there a later wait for "a screen was started" would take it for one.
     */
    private static void passOverPermissionRequests(Activity screen) {
        // Only permission requests at the head of the stack are taken. The first other intent is
        // left for the caller.
        while (shadowOf(screen).peekNextStartedActivity() != null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(shadowOf(screen).peekNextStartedActivity().getAction())) {
            shadowOf(screen).getNextStartedActivity();
        }
    }

    /** The text of the app's own toast (utils.Toast draws it into the screen). */
    protected static String toast(Activity activity) {
        View container = activity.findViewById(R.id.mbContainer);
        // Null when the toast is not showing.
        return container == null || container.getVisibility() != View.VISIBLE
                ? null : ((TextView) activity.findViewById(R.id.mbMessage)).getText().toString();
    }

    /**
     * Logs in from the launcher screen, as a user would, and returns the main screen it opens once
     * the calls it starts with are answered (the update offer, when there is one, is up by then).
     */
    protected static MainActivity loginAs(String account, String password) throws Exception {
        LoginActivity login = (LoginActivity) launch();
        ((EditText) login.findViewById(R.id.et_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishes once the login answer arrives. The wait is at most 10 s.
        waitUntil(login::isFinishing);
        MainActivity main = next(login);
        // The main screen's first calls are answered before the test goes on.
        finishCalls();
        return main;
    }

    /** Opens the profile tab of the main screen, then taps one of its rows. */
    protected static <T extends Activity> T openFromProfile(MainActivity main, int rowId) throws Exception {
        main.findViewById(R.id.ll_personal_setting).performClick();
        // Lets the tab switch settle before the row inside it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(rowId).performClick();
        return next(main);
    }

    /** The launcher screen that the manifest names. */
    protected static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Builds the screen of this class that the given one started (other intents are skipped). */
    protected static <T extends Activity> T opened(Activity from, Class<T> cls) throws Exception {
        // One-element array so the lambda can store the intent it finds.
        Intent[] found = {null};
        waitUntil(() -> {
            // Takes started intents until one of cls appears. Intents before it, and those without
            // a component, are discarded.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    /** The wheel whose tag is this title, inside the view. */
    protected static WheelView wheel(View v, String title) {
        // Depth-first, and the first match in child order wins. The tag is compared with equals,
        // so it must be the title String itself.
        if (v instanceof WheelView && title.equals(v.getTag())) {
            return (WheelView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WheelView w = wheel(((ViewGroup) v).getChildAt(i), title);
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** The text of the TextView with this id inside the view (null when there is no view). */
    protected static String text(View root, int id) {
        // Throws if root has no view with this id or that view is not a TextView.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with this id on the screen. */
    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
