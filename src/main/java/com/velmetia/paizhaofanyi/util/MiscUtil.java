/*
 * Small helpers that show and hide the soft keyboard for an EditText and hash a string with MD5
 * into lowercase hex.
 */
package com.velmetia.paizhaofanyi.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MiscUtil {
    public static void showKeyboard(EditText et) {
        // Focus comes first so the input method has this field as the view to serve.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); //强制隐藏键盘
    }

    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash matches UTF-8 based hashes
            // only where that default is UTF-8.
            md.update(string.getBytes());
            return toHexString(md.digest());
        } catch (NoSuchAlgorithmException ex) {
            // Callers get null rather than an exception when MD5 is unavailable.
            return null;
        }
    }

    public static String toHexString(byte[] bytes) {
        char[] lookup = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] hex = new char[2 * bytes.length];
        int index = 0;

        for (byte b : bytes) {
            // Masking to 0..255 lets the unsigned shift pick the high nibble: byte -16 gives v =
            // 240, so "f" then "0".
            int v = b & 0xFF;
            hex[index++] = lookup[v >>> 4];
            hex[index++] = lookup[v & 0xF];
        }

        return new String(hex);
    }
}
