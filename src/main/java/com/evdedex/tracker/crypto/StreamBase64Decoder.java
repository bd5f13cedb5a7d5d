/*
 * Decodes base64 text into an OutputStream, skipping tab, newline, carriage return and space
 * between characters. decode turns every full group of four characters before the last four into
 * three bytes. It hands the last four characters to decodeLastBlock, which checks for the padding
 * byte to write one, two or three bytes.
 */
package com.evdedex.tracker.crypto;

import java.io.IOException;
import java.io.OutputStream;

public class StreamBase64Decoder implements Base64Decoder {

    protected final byte[] ALPHABET = new byte[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};
    protected byte padding = 61;
    /**
     * Indexed by character code. Characters outside ALPHABET read as 0, and codes of 128 or above
     * throw ArrayIndexOutOfBoundsException.
     */
    protected final byte[] decodeTable = new byte[128];

    public StreamBase64Decoder() {
        this.initDecodeTable();
    }

    protected void initDecodeTable() {
        for (int i = 0; i < this.ALPHABET.length; ++i) {
            this.decodeTable[this.ALPHABET[i]] = (byte) i;
        }

    }

    @Override
    public int decode(String data, OutputStream out) throws IOException {
        int outLen = 0;
        int length = data.length();

        // Only trailing whitespace is trimmed here, so the final four characters are the last
        // non-whitespace ones; whitespace among those four is not skipped.
        while (length > 0 && this.isWhitespace(data.charAt(length - 1))) {
            --length;
        }

        // Input shorter than four characters makes end4 negative, and the charAt calls for the
        // last block then throw StringIndexOutOfBoundsException.
        final int end4 = length - 4;

        int finish;
        for (int i = this.skipWhitespace(data, 0, end4); i < end4; i = this.skipWhitespace(data, finish + 1, end4)) {
            byte b1 = this.decodeTable[data.charAt(i)];
            finish = this.skipWhitespace(data, i + 1, end4);
            byte b2 = this.decodeTable[data.charAt(finish)];
            finish = this.skipWhitespace(data, finish + 1, end4);
            byte b3 = this.decodeTable[data.charAt(finish)];
            finish = this.skipWhitespace(data, finish + 1, end4);
            byte b4 = this.decodeTable[data.charAt(finish)];
            // write keeps the low 8 bits. Values 19, 22, 5 and 46 give 77, then 353 trimmed to 97,
            // then 366 trimmed to 110.
            out.write(b1 << 2 | b2 >> 4);
            out.write(b2 << 4 | b3 >> 2);
            out.write(b3 << 6 | b4);
            outLen += 3;
        }

        finish = this.decodeLastBlock(out, data.charAt(end4), data.charAt(length - 3), data.charAt(length - 2), data.charAt(length - 1));
        outLen += finish;
        return outLen;
    }

    private int decodeLastBlock(OutputStream out, char c1, char c2, char c3, char c4) throws IOException {
        // Example: 8 characters ending in two padding bytes decode to 3 bytes in the loop plus 1
        // here, so decode returns 4.
        if (c3 == this.padding) {
            out.write(this.decodeTable[c1] << 2 | this.decodeTable[c2] >> 4);
            return 1;
        } else if (c4 == this.padding) {
            byte b1 = this.decodeTable[c1];
            byte b2 = this.decodeTable[c2];
            byte b3 = this.decodeTable[c3];
            out.write(b1 << 2 | b2 >> 4);
            out.write(b2 << 4 | b3 >> 2);
            return 2;
        } else {
            byte b1 = this.decodeTable[c1];
            byte b2 = this.decodeTable[c2];
            byte b3 = this.decodeTable[c3];
            byte b4 = this.decodeTable[c4];
            out.write(b1 << 2 | b2 >> 4);
            out.write(b2 << 4 | b3 >> 2);
            out.write(b3 << 6 | b4);
            return 3;
        }
    }

    private int skipWhitespace(String data, int i, int end) {
        while (i < end && this.isWhitespace(data.charAt(i))) {
            ++i;
        }

        return i;
    }

    private boolean isWhitespace(char c) {
        switch (c) {
            case '\t':
            case '\n':
            case '\r':
            case ' ':
                return true;
            default:
                return false;
        }
    }

}
