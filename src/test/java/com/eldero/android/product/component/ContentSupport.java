package com.eldero.android.product.component;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.eldero.android.product.R;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import server.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/** The content area's tests: a fresh stand-in server per test, waiting on the main looper, hosting a fragment, reading texts. */
public final class ContentSupport {
    private static PortalServer server;

    private ContentSupport() {
    }

    /** A fresh server (fresh data) for each test; the app is pointed at it, and its database opened as the splash does. */
    public static synchronized PortalServer server() throws Exception {
        com.eldero.android.product.util.GreenDaoManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        if (server != null) {
            server.stop();
        }
        server = new PortalServer();
        System.setProperty("jmportal.server", server.start());
        return server;
    }

    /**
     * Lets the (simulated) clock run on, past the app's double-tap guard; the guard's last tap (static, so it
     * outlives a test whose clock starts again) is forgotten first.
     */
    public static void later() {
        try {
            Field last = com.eldero.android.complat.utils.ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A plain screen that shows one fragment, as the app's wrap screen does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.wrap_fl);
            setContentView(frame);
        }
    }

    public static Host host(Fragment fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.wrap_fl, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** The next screen the app asked to start, or null. */
    public static Intent started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A screen's own field (what it holds), read as the screen's code reads it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException next) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs a screen's own handler (what its pull-to-refresh or load-more listener runs). */
    public static void call(Object owner, String name, Object... args) throws Exception {
        for (Method m : owner.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(owner, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }
}
