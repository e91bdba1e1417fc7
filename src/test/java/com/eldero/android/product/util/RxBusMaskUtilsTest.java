package com.eldero.android.product.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class RxBusMaskUtilsTest {

    @Test
    public void eventsReachOnlyTheirTagUntilDisposed() {
        List<Object> got = new ArrayList<>();
        Disposable d = RxBus.getInstance().observeTag("login").subscribe(e -> got.add(e.content));
        RxBus.getInstance().postTagEvent("collect", "x");
        RxBus.getInstance().postTagEvent("login", "u1");
        d.dispose();
        RxBus.getInstance().postTagEvent("login", "u2");
        assertEquals(1, got.size());
        assertEquals("u1", got.get(0));
    }

    @Test
    public void personalDataIsMasked() {
        assertEquals("张**", MaskUtils.maskHalf("张三丰"));
        assertEquals("110***********1234", MaskUtils.maskMiddle("110101199001011234"));
        assertEquals("138****1234", MaskUtils.maskPhone("13800001234"));
        assertEquals("", MaskUtils.maskPhone(null));
    }
}
