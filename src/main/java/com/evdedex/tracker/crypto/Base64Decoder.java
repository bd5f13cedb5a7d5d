/*
 * Contract for decoding base64 text into a stream; StreamBase64Decoder returns the number of bytes
 * it writes.
 */
package com.evdedex.tracker.crypto;

import java.io.IOException;
import java.io.OutputStream;

 public interface Base64Decoder {

    int decode(String data, OutputStream out) throws IOException;
}
