package com.mitador.localtraders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.loopj.android.http.AsyncHttpClient;

import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.flowtype.AdvertiseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;
import com.mitador.localtraders.helper.WebApiHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/** Shared set-up of the tests: the stand-in server on the address AppConstant points at, and waits on the main looper. */
public abstract class AppTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        if (server == null) server = StandInServer.start(URI.create(AppConstant.BASE_URL).getPort());
    }

    /**
     * ButterKnife drops clicks until a task it posts after each click has run; a test that ends
     * before that task runs would leave every later test's clicks ignored.
     */
    @Before
    public void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * As on a device, an activity that no app declares cannot be started: the app's and its libraries'
     * screens must be in the manifest, and the implicit intents that the app starts (dial, links, mail,
     * share, camera, pickers, directions in the Maps app) go to other apps, here stand-in ones.
     */
    @Before
    public void checkActivities() throws IntentFilter.MalformedMimeTypeException {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        IntentFilter plain = new IntentFilter(Intent.ACTION_CHOOSER), links = new IntentFilter(Intent.ACTION_VIEW), files = new IntentFilter(Intent.ACTION_VIEW, "*/*");
        plain.addAction(MediaStore.ACTION_IMAGE_CAPTURE);
        links.addAction(Intent.ACTION_DIAL);
        for (String scheme : new String[] {"tel", "mailto", "http", "https"}) links.addDataScheme(scheme);
        files.addAction(Intent.ACTION_GET_CONTENT);
        files.addCategory(Intent.CATEGORY_OPENABLE);
        IntentFilter[] filters = {plain, links, files};
        for (IntentFilter filter : filters) filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager apps = shadowOf(context().getPackageManager());
        for (String app : new String[] {"device.apps", "com.google.android.apps.maps"}) {
            ComponentName handler = new ComponentName(app, app + ".Handler");
            apps.addActivityIfNotPresent(handler);
            for (IntentFilter filter : filters) apps.addIntentFilterForActivity(handler, filter);
        }
    }

    /** Calls still running when a test ends must not answer into the next test's main looper. */
    @After
    public void cancelCalls() throws ReflectiveOperationException {
        Field client = WebApiHelper.class.getDeclaredField("client");
        client.setAccessible(true);
        ((AsyncHttpClient) client.get(null)).cancelAllRequests(false);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper's tasks one at a time until the condition holds (server answers arrive
     * from loopj's threads), at most 10 s. One task at a time, since the home screen's ticker posts
     * its next scroll step at once, forever, and a full idle would never end.
     */
    protected static void waitFor(BooleanSupplier condition) {
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            if (looper.isIdle()) {
                try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Runs the main looper's tasks that are due for a while, as the user would wait. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Opens the given app's home screen as the app does once an app is chosen, with its HOME answer loaded. */
    protected static MainActivity openApp(String appId) {
        SecurePreferences.savePreferences(context(), AppConstant.USER_ID, appId);
        SecurePreferences.savePreferences(context(), AppConstant.RESELLER_ID, AppConstant.RESELLER_ID_VALUE);
        server.hold();
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } finally {
            server.release();
        }
        RecyclerView drawer = activity.findViewById(R.id.rv_nav_drawer);
        waitFor(() -> drawer.getAdapter() != null || activity.isFinishing());
        return activity;
    }

    /** The demo app 1001's home screen, once its offer, which pops up two seconds after the home screen, is closed. */
    protected static MainActivity openDemoApp() {
        MainActivity activity = openApp("1001");
        waitFor(() -> top(activity) instanceof AdvertiseFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        return activity;
    }

    /** Taps a view, then runs the main looper up to a marker posted after the tap (ButterKnife takes the next tap only then); true if the view had a click listener. */
    protected static boolean tap(View view) {
        boolean clicked = view.performClick();
        boolean[] ran = {false};
        new Handler(Looper.getMainLooper()).post(() -> ran[0] = true);
        waitFor(() -> ran[0]);
        return clicked;
    }

    /** Taps the drawer row with this name, as the user does, and gives the screen it opens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected static Fragment openFromDrawer(MainActivity activity, String name) {
        RecyclerView drawer = activity.findViewById(R.id.rv_nav_drawer);
        RecyclerView.Adapter adapter = drawer.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(drawer, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            if (texts(row.itemView).contains(name)) {
                assertTrue("row takes taps: " + name, row.itemView.performClick());
                return top(activity);
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    /** The screen shown on top of the home screen, once pending fragment transactions have run. */
    protected static Fragment top(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_full);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
