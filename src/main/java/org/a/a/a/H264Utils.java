/*
 * Provides static H.264 helpers. unescapeNAL strips emulation prevention bytes in place. readSPS
 * runs it on a duplicate of its input, so the lowered limit lands on the duplicate, before parsing
 * a sequence parameter set with jcodec. golomb2Signed converts an unsigned Exp-Golomb code number
 * into its signed value.
 */
package org.a.a.a;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.decode.SliceHeaderReader;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import org.jcodec.codecs.h264.io.write.SliceHeaderWriter;

public class H264Utils {
  private static SliceHeaderReader sliceHeaderReader;
  private static SliceHeaderWriter sliceHeaderWriter;
  static {

    sliceHeaderReader = new SliceHeaderReader();

    sliceHeaderWriter = new SliceHeaderWriter();

  }
  /**
   * Reader and writer are views over the same bytes, and the writer never gets ahead of the
   * reader, so overwriting in place never clobbers unread data. For example, 00 00 03 01 becomes
   * 00 00 01 and the limit drops by one, while the caller's position stays where it was.
   */
  public static final void unescapeNAL(ByteBuffer buffer) {
    // With fewer than two bytes there is nothing to strip, and the two unconditional reads below
    // would underflow.
    if (buffer.remaining() < 2) {
      return;
    }

    ByteBuffer reader = buffer.duplicate();
    ByteBuffer writer = buffer.duplicate();

    byte first  = reader.get();
    writer.put(first);
    byte second = reader.get();
    writer.put(second);

    while (reader.hasRemaining())
    {
      byte third = reader.get();

      // Copy unless this byte is the 3 of a 0, 0, 3 sequence
      if (first != 0 || second != 0 || third != 3) {
        writer.put(third);
      }

      // One byte lag :P
      first  = second;
      second = third;
    }

    ((Buffer) buffer).limit(writer.position());

  }

  public static SeqParameterSet readSPS(ByteBuffer buffer) {
    ByteBuffer copy = org.jcodec.common.NIOUtils.duplicate(buffer);
    unescapeNAL(copy);
    return SeqParameterSet.read(copy);
  }

  // Maps 0, 1, 2, 3, 4, ... to 0, 1, -1, 2, -2, ...
  public static int golomb2Signed(int value) {
    // For example, 3 gives sign 1 and (1+1)*1 = 2, while 4 gives sign 0 and (2+0)*(-1) = -2.
    int sign = value & 1;
    return ((value >> 1) + sign) * (-1 + (sign << 1));
  }

}
