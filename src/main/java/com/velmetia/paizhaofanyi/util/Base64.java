/*
 * Converts between byte arrays and standard Base64 text that uses the A–Z, a–z, 0–9, '+', '/'
 * alphabet with '=' padding. Both directions rely on two lookup tables that the static initializer
 * fills when the class loads. ENCODE_TABLE maps a 6-bit value to its character, and DECODE_TABLE
 * maps an ASCII character back to its value, or to -1 if the character is not in the alphabet.
 * encode splits the input into 3-byte groups and pads a trailing 1 or 2 bytes. decode first drops
 * whitespace, then returns null for any malformed text rather than throwing; both methods return
 * null for null input.
 */
package com.velmetia.paizhaofanyi.util;

public class Base64 {
    private static char PAD_CHAR = '=';
    /**
     * Indexed by character code 0–127, so a caller must check the range before indexing.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    private static char[] ENCODE_TABLE = new char[64];

    private static boolean isPadding(char c) {
        return (c == PAD_CHAR);
    }

    /**
     * The c < 128 test comes first because DECODE_TABLE has only 128 entries and a higher char
     * would index past its end.
     */
    private static boolean isBase64Char(char c) {
        return (c < 128) && (DECODE_TABLE[c] != -1);
    }

    public static String encode(byte[] data) {
        if (data == null)
            return null;
        // Works in bits because every 24 bits (3 bytes) map to 4 output chars of 6 bits each.
        int datalen = data.length * 8;
        if (datalen == 0)
            return "";

        // leave is 0, 8 or 16, which means 0, 1 or 2 trailing bytes after the whole groups; for
        // example, 5 bytes = 40 bits gives time 1 and leave 16.
        int leave = datalen % 24;
        int time = datalen / 24;

        // A partial group still takes a full 4-char block padded with '=', so 5 bytes need (1 + 1)
        // * 4 = 8 chars.
        char[] b64 = new char[leave != 0 ? (time + 1) * 4 : time * 4];

        int j = 0;
        for (int i = 0; i < time; i++) {
            byte first = data[j++], second = data[j++], third = data[j++];
            byte lefthalfofsecond = (byte) (second & 0x0F);
            byte righthalffirst = (byte) (first & 0x03);
            // clear the bits carried in by sign extension of the shift
            byte x = (byte) (first >> 2);
            // Example: first = 0x80 (-128) shifts to 0xE0, and XOR with 0xC0 leaves 0x20 = 32, the
            // true top six bits.
            if ((first & 0x80) != 0)
                x ^= 0xC0;
            byte y = (byte) (second >> 4);
            if ((second & 0x80) != 0)
                y ^= 0xF0;
            byte z = (byte) (third >> 6);
            if ((third & 0x80) != 0)
                z ^= 0xFC;
            b64[(i << 2)] = ENCODE_TABLE[x];
            b64[(i << 2) + 1] = ENCODE_TABLE[righthalffirst << 4 | y];
            // The third char joins the low 4 bits of the second byte with the top 2 bits of the
            // third; the fourth char is the third byte's low 6 bits.
            b64[(i << 2) + 2] = ENCODE_TABLE[lefthalfofsecond << 2 | z];
            b64[(i << 2) + 3] = ENCODE_TABLE[third & 0x3F];
        }

        // One trailing byte gives its top 6 bits, then its low 2 bits followed by four zero bits,
        // then "=="; for example, 'M' (0x4D) encodes as "TQ==".
        if (leave == 8) {
            byte first = data[j++];
            byte righthalffirst = (byte) (first & 0x03);
            byte x = (byte) (first >> 2);
            if ((first & 0x80) != 0)
                x ^= 0xC0;

            b64[(time << 2)] = ENCODE_TABLE[x];
            b64[(time << 2) + 1] = ENCODE_TABLE[righthalffirst << 4];
            b64[(time << 2) + 2] = b64[(time << 2) + 3] = PAD_CHAR;
        } else if (leave == 16) {
            byte first = data[j++], second = data[j++];
            byte lefthalfofsecond = (byte) (second & 0x0F);
            byte righthalffirst = (byte) (first & 0x03);
            byte x = (byte) (first >> 2);
            if ((first & 0x80) != 0)
                x ^= 0xC0;
            byte y = (byte) (second >> 4);
            if ((second & 0x80) != 0)
                y ^= 0xF0;

            b64[(time << 2)] = ENCODE_TABLE[x];
            b64[(time << 2) + 1] = ENCODE_TABLE[righthalffirst << 4 | y];
            b64[(time << 2) + 2] = ENCODE_TABLE[lefthalfofsecond << 2];
            b64[(time << 2) + 3] = PAD_CHAR;
        }

        return new String(b64);
    }

    public static byte[] decode(String encoded) {
        if (encoded == null)
            return null;
        char[] base64Data = encoded.toCharArray();
        // Moves the non-whitespace chars to the front of the array in place, and only the first
        // len entries are read after this.
        int len = stripWhitespace(base64Data);
        // After whitespace is removed, the text must be whole 4-char blocks, so "TWE" returns
        // null.
        if (len % 4 != 0)
            return null;
        int datalen = len / 4;
        if (datalen == 0)
            return new byte[0];
        // Sized for full blocks; a padded last block is handled below by copying into a shorter
        // array.
        byte[] decodedData = new byte[(datalen * 3)];
        int i = 0, j = 0;
        // Decodes every block except the last; here '=' fails isBase64Char, so padding in the
        // middle of the text returns null.
        for (int k = 0; k < datalen - 1; k++) {
            char b64_0 = base64Data[i++];
            if (!isBase64Char(b64_0))
                return null;
            char b64_1 = base64Data[i++];
            if (!isBase64Char(b64_1))
                return null;
            char b64_2 = base64Data[i++];
            if (!isBase64Char(b64_2))
                return null;
            char b64_3 = base64Data[i++];
            if (!isBase64Char(b64_3))
                return null;
            byte byte_0 = DECODE_TABLE[b64_0];
            byte byte_1 = DECODE_TABLE[b64_1];
            byte byte_2 = DECODE_TABLE[b64_2];
            byte byte_3 = DECODE_TABLE[b64_3];
            decodedData[j++] = (byte) (byte_0 << 2 | byte_1 >> 4);
            // Each output byte takes bits from two adjacent 6-bit values, and the (byte) cast
            // drops the bits that the left shift pushes past bit 7.
            decodedData[j++] = (byte) (byte_1 << 4 | (byte_2 >> 2) & 0x0F);
            decodedData[j++] = (byte) (byte_2 << 6 | byte_3);
        }
        char b64_0 = base64Data[i++];
        if (!isBase64Char(b64_0))
            return null;
        char b64_1 = base64Data[i++];
        if (!isBase64Char(b64_1))
            return null;
        byte byte_0 = DECODE_TABLE[b64_0];
        byte byte_1 = DECODE_TABLE[b64_1];
        char b64_2 = base64Data[i++];
        char b64_3 = base64Data[i++];
        // A last block with no padding gives a full 3 bytes, so decodedData is returned at its
        // full size.
        if (isBase64Char(b64_2) && isBase64Char(b64_3)) {
            byte byte_2 = DECODE_TABLE[b64_2];
            byte byte_3 = DECODE_TABLE[b64_3];
            decodedData[j++] = (byte) (byte_0 << 2 | byte_1 >> 4);
            decodedData[j++] = (byte) (byte_1 << 4 | (byte_2 >> 2) & 0x0F);
            decodedData[j++] = (byte) (byte_2 << 6 | byte_3);
            return decodedData;
        }
        // "xx==" carries one byte in 12 bits, and the unused low 4 bits must be zero; for example,
        // "TQ==" has byte_1 = 16, whose low bits are 0, and it decodes to 0x4D.
        if (isPadding(b64_2) && isPadding(b64_3)) {
            if ((byte_1 & 0x0F) != 0)
                return null;
            byte[] tmp = new byte[j + 1];
            System.arraycopy(decodedData, 0, tmp, 0, j);
            tmp[j] = (byte) (byte_0 << 2 | byte_1 >> 4);
            return tmp;
        } else if (isBase64Char(b64_2) && isPadding(b64_3)) {
            byte byte_2 = DECODE_TABLE[b64_2];
            if ((byte_2 & 0x03) != 0)
                return null;
            byte[] tmp = new byte[j + 2];
            System.arraycopy(decodedData, 0, tmp, 0, j);
            tmp[j++] = (byte) (byte_0 << 2 | byte_1 >> 4);
            tmp[j] = (byte) (((byte_1 & 0x0F) << 4) | ((byte_2 >> 2) & 0x0F));
            return tmp;
        } else {
            return null;
        }
    }

    /**
     * Returns the number of kept chars and leaves the entries after that count unchanged; a null
     * array gives 0.
     */
    private static int stripWhitespace(char[] data) {
        if (data == null)
            return 0;

        int newSize = 0;
        int len = data.length;
        for (int i = 0; i < len; i++) {
            if (!isWhitespace(data[i]))
                data[newSize++] = data[i];
        }
        return newSize;
    }

    private static boolean isWhitespace(char ch) {
        // Only space, CR, LF and tab count as whitespace; any other char goes on to the alphabet
        // check in decode.
        return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
    }

    static {
        // Sets every slot to -1 first, so that only the 64 alphabet chars end up with a value.
        for (int i = 0; i < 128; i++)
            DECODE_TABLE[i] = -1;
        for (int i = 'Z'; i >= 'A'; i--)
            DECODE_TABLE[i] = (byte) (i - 'A');
        for (int i = 'z'; i >= 'a'; i--)
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        for (int i = '9'; i >= '0'; i--)
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        for (int i = 0; i <= 25; i++)
            ENCODE_TABLE[i] = (char) ('A' + i);

        for (int i = 26, j = 0; i <= 51; i++, j++)
            ENCODE_TABLE[i] = (char) ('a' + j);

        for (int i = 52, j = 0; i <= 61; i++, j++)
            ENCODE_TABLE[i] = (char) ('0' + j);
        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';
    }
}
