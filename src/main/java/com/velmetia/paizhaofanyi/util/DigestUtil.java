/*
 * Computes MD5 hex digests of a file or a string, and extracts a file name's extension; any
 * exception from the digest call is printed and gives an empty string.
 */
package com.velmetia.paizhaofanyi.util;

import java.io.File;

public class DigestUtil {

    public static String md5OfFile(File file) {
        String md5 = "";
        try {
            md5 = Digest.forMd5().hexDigestOfFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    public static String md5OfString(String data) {
        String md5 = "";
        try {
            md5 = Digest.forMd5().hexDigest(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Returns null for null input, "" when the last path segment has no dot, and otherwise the
     * text after the last dot; for example, "a/b.tar.gz" gives "gz" and "dir.v2/readme" gives "".
     */
    public static String getFileExtension(final String filename) {
        if (filename == null) {
            return null;
        }
        final int index = lastExtensionDotIndex(filename);
        if (index == -1) {
            return "";
        } else {
            return filename.substring(index + 1);
        }
    }

    private static int lastExtensionDotIndex(final String filename) {
        if (filename == null) {
            return -1;
        }
        final int extensionPos = filename.lastIndexOf('.');
        final int lastSeparator = lastSeparatorIndex(filename);
        // A dot before the last '/' or '\' belongs to a directory name rather than the file name,
        // so it counts as no extension.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    private static int lastSeparatorIndex(final String filename) {
        if (filename == null) {
            return -1;
        }
        return Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
    }
}
