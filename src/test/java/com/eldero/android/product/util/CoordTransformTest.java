package com.eldero.android.product.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordTransformTest {

    @Test
    public void shiftsPointsInChinaToGcj02() {
        // Shanghai: a published WGS-84 / GCJ-02 reference pair.
        CoordTransform.LatLng sh = CoordTransform.toMars(31.1774276, 121.5272106);
        assertEquals(31.17530398364597, sh.getLat(), 1e-7);
        assertEquals(121.531541859215, sh.getLng(), 1e-7);
    }

    @Test
    public void leavesPointsOutsideChinaAlone() {
        CoordTransform.LatLng tokyo = CoordTransform.toMars(35.6895, 139.6917);
        assertEquals(35.6895, tokyo.getLat(), 0);
        assertEquals(139.6917, tokyo.getLng(), 0);
        CoordTransform.LatLng singapore = CoordTransform.toMars(0.5, 103.8);
        assertEquals(0.5, singapore.getLat(), 0);
        assertEquals(103.8, singapore.getLng(), 0);
    }
}
