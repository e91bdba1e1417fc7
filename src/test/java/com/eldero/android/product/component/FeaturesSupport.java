package com.eldero.android.product.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.StartSupport;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Shared steps of the search/subscribe/message/user tests: laying a screen out and finding what it shows. */
public final class FeaturesSupport {
    private FeaturesSupport() {
    }

    /** Starts the stand-in server and opens the app's database, as the splash would before these screens. */
    public static void start() throws Exception {
        StartSupport.server();
        StartSupport.splashSetup();
    }

    /** Measures and lays out the activity's window so list rows exist, then returns its root. */
    public static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** The first visible TextView showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row showing this text (the view itself or its nearest clickable parent), a second after any earlier tap. */
    public static boolean tapText(Activity activity, String text) {
        com.eldero.android.complat.utils.ClickUtils.isFastClick(); // the fast-click guard counts from now (its clock is per test)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View view = findText(layout(activity), text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** Waits until the laid-out screen shows the text. */
    public static boolean awaitText(Activity activity, String text) {
        return StartSupport.await(() -> findText(layout(activity), text) != null);
    }

    /** Reads, as the SMS/mail inbox would, the code the stand-in server last sent to this account. */
    public static String sentCode(String target) throws Exception {
        URL url = new URL(System.getProperty("jmportal.server") + "/jmp/interfaces/usercode.do?target=" + target);
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).optString("code");
        }
    }
}
