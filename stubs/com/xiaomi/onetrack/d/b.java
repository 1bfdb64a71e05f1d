// Stand-in for OneTrack's storage cipher: AES under a key made from the package name.
package com.xiaomi.onetrack.d;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class b {

    private static byte[] key(Context context) throws Exception {
        return MessageDigest.getInstance("MD5").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
    }

    public static String a(Context context, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key(context), "AES"));
        return c.a(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String b(Context context, String text) throws Exception {
        return new String(a_2.b(c.a(text), key(context)), StandardCharsets.UTF_8);
    }
}
