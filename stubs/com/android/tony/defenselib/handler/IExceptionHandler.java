// Stand-in for the DefenseCrash crash guard's callback interface (com.android.tony.defenselib.handler), as the
// app implements it.
package com.android.tony.defenselib.handler;

public interface IExceptionHandler {

    /** An exception escaped on {@code thread}; the app keeps running ({@code isSafeMode}/shutdown flag false). */
    void onCaughtException(Thread thread, Throwable throwable, boolean isSafeMode);

    /** The main thread crashed and is now kept looping by the guard. */
    void onEnterSafeMode();

    /** The crash came from an activity's lifecycle, so the screen may stay black. */
    void onMayBeBlackScreen(Throwable throwable);
}
