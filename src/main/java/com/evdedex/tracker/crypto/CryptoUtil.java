/*
 * Decrypts base64 text with AES in CTR mode, keyed by the SHA-256 hash of a password, and returns
 * the result as UTF-8.
 */
package com.evdedex.tracker.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    private final static byte[] iv = {0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0};

    public static String decrypt(String password, String ciphertext) {
        // Null or empty input, and any failure in hashing, decoding or decryption, yields an empty
        // string rather than an exception.
        if (ciphertext == null || ciphertext.length() < 1) {
            return "";
        }
        try {
            // SHA-256 gives 32 bytes, so SecretKeySpec builds a 256-bit AES key; password.getBytes
            // uses the platform default charset.
            byte[] secretKeyBytes = sha256(password);
            byte[] encrypt = Base64Util.decode(ciphertext);
            byte[] plainText = aesDecrypt(secretKeyBytes, encrypt);
            return  new String(plainText, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static byte[] aesDecrypt(byte[] key, byte[] plainKey) throws Exception {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        // CTR mode with no padding outputs exactly as many bytes as it receives, so the plaintext
        // is as long as the decoded ciphertext.
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        IvParameterSpec ivParam = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParam);
        return cipher.doFinal(plainKey);
    }

    private static byte[] sha256(String data) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.reset();
        return digest.digest(data.getBytes());
    }

}
