package com.eldero.android.product;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the start area's tests and the StartApp runner: one stand-in server, waiting, and reading a screen. */
public final class StartSupport {
    private static PortalServer server;
    private static String base;

    private StartSupport() {
    }

    /** Starts the stand-in server once per JVM and points the app at it. */
    public static synchronized PortalServer server() throws Exception {
        if (server == null) {
            server = new PortalServer();
            base = server.start();
        }
        System.setProperty("jmportal.server", base);
        return server;
    }

    /** What the splash sets up before its checks (device id, database): for runs that begin behind the checks. */
    public static void splashSetup() {
        com.eldero.android.product.common.AppConfig.loadDeviceId();
        com.eldero.android.product.util.GreenDaoManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (network answers come on io threads), at most 10 s. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            } catch (RuntimeException notYet) {
                // a view not laid out yet
            }
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper for this much real time, so network answers arrive and their work is done. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > end);
    }

    /** The texts a person sees on the view tree, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
