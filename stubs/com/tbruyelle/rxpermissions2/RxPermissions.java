// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written from the app's calls:
// new RxPermissions(Activity), request(String...) -> Observable<Boolean>, ensure(String...) -> transformer.
// Permissions already held give true at once; the others go through the Activity's real permission request
// (a headless fragment calls requestPermissions and receives onRequestPermissionsResult); the answer is true
// only when every permission asked for was granted. Also the one class for the code's lib.permission.rx
// PermissionHelper.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.ReplaySubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /** Asks for the permissions; emits true when all of them are granted, else false, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        Observable<Boolean> result = Observable.defer(() -> requestNow(permissions));
        if (Looper.myLooper() != Looper.getMainLooper()) {
            result = result.subscribeOn(AndroidSchedulers.mainThread());
        }
        return result;
    }

    /** For every item upstream, asks for the permissions and emits the answer. */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return upstream -> upstream.concatMap(item -> request(permissions));
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private Observable<Boolean> requestNow(String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return Observable.error(new IllegalArgumentException("RxPermissions.request requires at least one permission"));
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        if (activity.isFinishing()) {
            return Observable.just(false);
        }
        ReplaySubject<Boolean> answer = ReplaySubject.create();
        String[] asked = missing.toArray(new String[0]);
        PlatformRequestFragment.of(activity).ask(asked, answer);
        return answer;
    }

    static void answer(ReplaySubject<Boolean> subject, int[] grantResults) {
        if (subject != null) {
            subject.onNext(allGranted(grantResults));
            subject.onComplete();
        }
    }

    static boolean allGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false; // the request was interrupted
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
