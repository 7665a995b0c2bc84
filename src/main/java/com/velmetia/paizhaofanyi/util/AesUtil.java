/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both methods build the key from the UTF-8 bytes of the key string and use the
 * same zero-filled, block-size IV, so text from encrypt can be read back by decrypt with the same
 * key. Any failure, including a key whose UTF-8 length is not 16, 24 or 32 bytes, is rethrown as a
 * RuntimeException.
 */
package com.velmetia.paizhaofanyi.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public static String encrypt(String value, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int blockSize = cipher.getBlockSize();
            byte[] paddingBytes = new byte[blockSize];
            byte[] encrypted;
            IvParameterSpec ivSpec = new IvParameterSpec(paddingBytes);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec);
            // Padding always adds 1 to 16 bytes, so a 5-byte input gives 16 bytes of ciphertext
            // and a 16-byte input gives 32.
            encrypted = cipher.doFinal(value.getBytes("UTF-8"));
            return Base64.encode(encrypted);
        } catch (Exception e) {
            throw new RuntimeException("AES加密异常", e);
        }
    }

    public static String decrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            int blockSize = cipher.getBlockSize();
            byte[] paddingBytes = new byte[blockSize];
            IvParameterSpec ivSpec = new IvParameterSpec(paddingBytes);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);
            // A wrong key or altered text normally fails the padding check in doFinal and ends in
            // the RuntimeException below.
            byte[] encryptedBytes = Base64.decode(encrypted);
            byte[] original = cipher.doFinal(encryptedBytes);
            return new String(original, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException("AES解密异常", e);
        }
    }
}
