// Part of the RxPermissions stand-in (see RxPermissions.java): the headless platform fragment that asks the
// Activity for permissions and hands the answer back.
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.ReplaySubject;

/**
 * Each request gets its own code, cycling 1 to 255 (at 255, 255 % 255 + 1 = 1), with its answer
 * kept in pending under that code, where the library's fragment asks under one fixed code.
 */
public class PlatformRequestFragment extends Fragment {

    private final SparseArray<ReplaySubject<Boolean>> pending = new SparseArray<>();
    private final List<Object[]> waiting = new ArrayList<>();
    private int nextCode = 1;

    static PlatformRequestFragment of(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        Fragment found = fm.findFragmentByTag(RxPermissions.TAG);
        if (found instanceof PlatformRequestFragment) {
            return (PlatformRequestFragment) found;
        }
        PlatformRequestFragment fragment = new PlatformRequestFragment();
        // Not commitNow: the caller may run inside a fragment transaction (e.g. a fragment's onViewCreated).
        fm.beginTransaction().add(fragment, RxPermissions.TAG).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        for (Object[] w : waiting) {
            send((String[]) w[0], (ReplaySubject<Boolean>) w[1]);
        }
        waiting.clear();
    }

    void ask(String[] permissions, ReplaySubject<Boolean> answer) {
        if (isAdded()) {
            send(permissions, answer);
        } else {
            waiting.add(new Object[]{permissions, answer});
        }
    }

    private void send(String[] permissions, ReplaySubject<Boolean> answer) {
        int code = nextCode;
        nextCode = nextCode % 0xff + 1;
        pending.put(code, answer);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ReplaySubject<Boolean> answer = pending.get(requestCode);
        pending.remove(requestCode);
        RxPermissions.answer(answer, grantResults);
    }
}
