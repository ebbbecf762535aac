package com.brinedor.locker.Utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of a password with a key string. The same key and text always give the same
 * Base64 text, so a stored password is checked by encrypting the input again.
 */
public class CryptoUtils {

    public static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, makeKey(key));
            // A null key or text ends up as the IllegalStateException below.
            byte[] result = cipher.doFinal(text.getBytes("UTF-8"));
            // DEFAULT wraps long lines and ends with a newline, so compare only against text made
            // by this same method.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * A 128-bit AES key from the SHA-256 of the key string.
     */
    private static SecretKeySpec makeKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
        byte[] keyBytes = new byte[16];
        // The first 16 of the 32 hash bytes.
        System.arraycopy(hash, 0, keyBytes, 0, 16);
        return new SecretKeySpec(keyBytes, "AES");
    }
}
