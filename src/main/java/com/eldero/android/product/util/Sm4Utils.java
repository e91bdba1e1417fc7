package com.eldero.android.product.util;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;

/**
 * SM4 (ECB, PKCS#7) of the fields the app sends to the portal's secure login/register; the cipher text travels as
 * lower-case hex. The key is the app's own constant, shared with the server.
 */
public class Sm4Utils {

    private static final byte[] KEY = "JmPortalSm4Key16".getBytes(StandardCharsets.UTF_8);

    public static String encrypt(String plain) throws Exception {
        byte[] in = plain.getBytes(StandardCharsets.UTF_8);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SM4Engine(), new PKCS7Padding());
        cipher.init(true, new KeyParameter(KEY));
        byte[] out = new byte[cipher.getOutputSize(in.length)];
        int n = cipher.processBytes(in, 0, in.length, out, 0);
        n += cipher.doFinal(out, n);
        return Hex.toHexString(out, 0, n);
    }
}
