/*
 * Runs the app from its launcher activity and prints, instead of asserting, the texts each screen
 * shows, any open dialog, and each new toast. It taps the agreement's positive button, cancels an
 * update dialog when one is showing, then builds MainActivity directly and visits every home tab.
 * StartSupport.settle gives network answers real time to arrive and be handled between steps.
 */
package com.eldero.android.product;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (not a test of the suite): `mvn -B test -Dtest=StartApp`. Starts the stand-in server and
 * the app's launcher under Robolectric, follows the app's own start and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The latest toast stays "latest" until another one appears, so the last printed text is kept
     * here to avoid printing the same toast on every screen.
     */
    private String lastToast;

    @Test
    public void start() throws Exception {
        StartSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the app's manifest, and its component's class is loaded
        // by name and built with that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash, "first start");
        Dialog agreement = ShadowDialog.getLatestDialog();
        View agree = agreement.findViewById(R.id.positive);
        System.out.println("-> tap \"" + ((android.widget.TextView) agree).getText() + "\"");
        agree.performClick();
        StartSupport.settle(3000);
        // A finishing splash after consent means it closed on the signature check. The printed
        // state says which case happened.
        show(splash, splash.isFinishing() ? "closing: the signature check refused this build" : "after consent");

        Dialog update = ShadowDialog.getLatestDialog();
        // getLatestDialog may still return the dismissed agreement. The type check and isShowing
        // pick out a live AlertDialog, which is taken as the update prompt.
        if (update instanceof android.support.v7.app.AlertDialog && update.isShowing()) {
            System.out.println("-> tap \"取消\" on the update dialog");
            ((android.support.v7.app.AlertDialog) update).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
            StartSupport.settle(200);
        }
        System.out.println("\n(the run goes on behind the signature check: MainActivity started directly)");
        // The splash may finish without going on, so the home screen is built here directly to
        // keep the run going.
        FragmentActivity main = Robolectric.buildActivity(com.eldero.android.product.appproject.MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // Tabs are added only once the home request is answered, so the loop below needs a nonzero
        // count first.
        StartSupport.await(() -> tabs.getTabCount() > 0);
        StartSupport.settle(2000);
        show(main, "home, tab 1");
        // The loop starts at 1 because the first tab was already printed as "home, tab 1".
        for (int i = 1; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            StartSupport.settle(1500);
            show(main, "home, tab " + (i + 1));
        }
        // server() returns the instance that already exists, so this stops the server started at
        // the top.
        StartSupport.server().stop();
    }

    private void show(Activity activity, String state) {
        System.out.println("\n== " + activity.getClass().getSimpleName() + " (" + state + ")");
        System.out.println("   " + StartSupport.visibleTexts(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog " + dialog.getClass().getSimpleName() + ": " + StartSupport.visibleTexts(dialog.getWindow().getDecorView()));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // A null toast means none has been shown yet. An unchanged text is skipped because it was
        // already printed.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   toast: " + toast);
            lastToast = toast;
        }
    }
}
