package com.eldero.android.product.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.Locale;

/** Checks that the installed app is signed with the expected certificate (its SHA-1, "AB:CD:..." form). */
public class SignatureUtils {

    private final Context context;
    private final String expectedSha1;

    public SignatureUtils(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    /** True only when some signing certificate of this package has the expected SHA-1; false when none can be read. */
    @SuppressLint("PackageManagerGetSignatures")
    public boolean isSignatureValid() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return false;
            }
            for (Signature signature : info.signatures) {
                if (sha1(signature.toByteArray()).equalsIgnoreCase(expectedSha1)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String sha1(byte[] cert) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA1").digest(cert);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digest.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format(Locale.ROOT, "%02X", digest[i] & 0xff));
        }
        return sb.toString();
    }
}
