/*
 * Computes message digests of byte arrays, strings and files and renders them as uppercase hex.
 * forMd5 is the only factory and returns a StandardDigest wrapping one MessageDigest instance,
 * which every call on that object reuses. Each digest() call also resets that instance, so
 * successive calls on the same object do not mix their inputs. Strings are hashed as UTF-8, and
 * files are hashed by streaming them through a DigestInputStream that feeds the same
 * MessageDigest.
 */
package com.velmetia.paizhaofanyi.util;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.Flushable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.DigestInputStream;
import java.security.MessageDigest;

public abstract class Digest {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static Digest forMd5() {
        return new Digest.StandardDigest("MD5");
    }

    public abstract byte[] digest(byte[] bytes);

    public abstract byte[] digest(File file) throws IOException;

    private byte[] digestBytes(String string) {
        return this.digest(toUtf8Bytes(string));
    }

    String hexDigest(String string) {
        return toHex(this.digestBytes(string));
    }

    String hexDigestOfFile(File file) throws IOException {
        return toHex(this.digest(file));
    }

    private static byte[] toUtf8Bytes(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Each byte becomes two characters, high nibble first, so the 16 bytes of an MD5 digest give a
     * 32-character string.
     */
    private static String toHex(byte[] bytes) {
        char[] chars = new char[2 * bytes.length];
        int index = 0;

        for (byte b : bytes) {
            // Masking before the shift keeps the index in 0..15 for negative bytes: byte -1 gives
            // (0xFF & 240) >> 4 = 15 and 0xFF & 15 = 15, so "FF".
            chars[index++] = hexChar((b & 240) >> 4);
            chars[index++] = hexChar(b & 15);
        }

        return new String(chars);
    }

    private static char hexChar(int value) {
        return HEX_DIGITS[value];
    }

    /**
     * Null is ignored, and flush and close failures are swallowed so that cleanup in a finally
     * block cannot replace the exception from the work it guards.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            if (closeable instanceof Flushable) {
                try {
                    ((Flushable) closeable).flush();
                } catch (IOException flushException) {
                }
            }

            try {
                closeable.close();
            } catch (IOException closeException) {
            }
        }

    }

    static class StandardDigest extends Digest {
        private MessageDigest messageDigest;

        StandardDigest(String algorithm) {
            try {
                this.messageDigest = MessageDigest.getInstance(algorithm);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public byte[] digest(byte[] bytes) {
            // MessageDigest.digest() resets the state after computing, so the next call starts
            // fresh.
            this.messageDigest.update(bytes);
            return this.messageDigest.digest();
        }

        @Override
        public byte[] digest(File file) throws IOException {
            FileInputStream in = null;
            BufferedInputStream bis = null;
            DigestInputStream dis = null;

            byte[] result;
            try {
                in = new FileInputStream(file);
                bis = new BufferedInputStream(in);
                dis = new DigestInputStream(bis, this.messageDigest);

                // Reading is what updates the digest; the bytes themselves are discarded, and the
                // buffered stream keeps these one-byte reads from going to the file each time.
                while (dis.read() != -1) {
                }

                result = this.messageDigest.digest();
            } finally {
                // Streams are closed from outermost to innermost even when opening or reading
                // throws; references still null are skipped by closeQuietly.
                Digest.closeQuietly(dis);
                Digest.closeQuietly(bis);
                Digest.closeQuietly(in);
            }

            return result;
        }
    }
}
