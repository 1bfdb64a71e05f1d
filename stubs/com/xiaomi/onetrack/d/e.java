// Stand-in for OneTrack's RSA helper, with the public key of stub.StubServer.
package com.xiaomi.onetrack.d;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class e {

    private static final String PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAOJ3zFMkuKT4HXe1cg/LBxlAetRN4mYgjZMNGwWZi+hGdntehyQ2p4OBTgomJ8sTf2ZgW3z9V8tY2rrBiJ2Woi8CAwEAAQ==";

    public static byte[] a(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(c.a(PUBLIC_KEY))));
        return cipher.doFinal(data);
    }
}
