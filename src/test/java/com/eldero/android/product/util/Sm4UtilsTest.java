package com.eldero.android.product.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class Sm4UtilsTest {

    @Test
    public void roundTripsAndHidesTheText() throws Exception {
        for (String plain : new String[]{"", "13800000000", "张三丰", "exactly16bytes!!", "password with spaces 123"}) {
            String cipher = Sm4Utils.encrypt(plain);
            assertTrue(cipher.matches("([0-9a-f]{32})+"));
            assertFalse(plain.length() > 0 && cipher.contains(plain));
            assertEquals(plain, Sm4Utils.decrypt(cipher));
        }
        // ECB with a fixed key: same input, same output; different input, different output.
        assertEquals(Sm4Utils.encrypt("abc"), Sm4Utils.encrypt("abc"));
        assertNotEquals(Sm4Utils.encrypt("abc"), Sm4Utils.encrypt("abd"));
    }

    @Test
    public void rejectsWhatItDidNotMake() {
        for (String bad : new String[]{"xyz", "abc", "00112233445566778899aabbccddeeff"}) {
            try {
                Sm4Utils.decrypt(bad);
                fail("decrypted " + bad);
            } catch (Exception expected) {
                // not hex, odd length, or bad padding
            }
        }
    }
}
