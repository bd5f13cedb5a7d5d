/*
 * A protocol-buffer message for the nano runtime that carries two strings, actor and action, as
 * fields 1 and 2. clear() resets both fields to empty strings and marks the cached size as stale.
 * writeTo and computeSerializedSize both skip a field that is empty, so the two methods must stay
 * in step. mergeFrom reads tags until the input ends and overwrites the fields it recognizes. Both
 * parseFrom overloads build a fresh message and merge bytes or a stream into it.
 */
package com.prisatro.call;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface CallMessages {
    final class CallControlProto extends MessageNano {
        /**
         * A shared zero-length array, created lazily with double-checked locking on the runtime's
         * lock. It is volatile so other threads see the array only after it is fully assigned.
         */
        private static volatile CallControlProto[] _emptyArray;
        public static CallControlProto[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CallControlProto[0];
                    }
                }
            }
            return _emptyArray;
        }
        public String actor;
        public String action;

        public CallControlProto() {
            clear();
        }
        public CallControlProto clear() {
            actor = "";
            action = "";
            // -1 marks the cached serialized size as stale, so the runtime recomputes it on next
            // use.
            cachedSize = -1;
            return this;
        }
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // An empty string is the default and is not written. A message with both fields empty
            // therefore adds no bytes of its own.
            if (!this.actor.equals("")) {
                output.writeString(1, this.actor);
            }
            if (!this.action.equals("")) {
                output.writeString(2, this.action);
            }
            super.writeTo(output);
        }
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!this.actor.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.actor);
            }
            if (!this.action.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.action);
            }
            return size;
        }
        @Override
        public CallControlProto mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is (field number << 3) | wire type, and 0 means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are handed to WireFormatNano.parseUnknownField; a false result stops
                        // parsing and keeps the fields read so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10.
                    case 10: {
                        this.actor = input.readString();
                        break;
                    }
                    // 18 is field 2, length-delimited: 2 << 3 | 2 = 18. If the field appears
                    // again, the later value overwrites the earlier one.
                    case 18: {
                        this.action = input.readString();
                        break;
                    }
                }
            }
        }

        public static CallControlProto parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            // Throws InvalidProtocolBufferNanoException when the bytes are malformed.
            return MessageNano.mergeFrom(new CallControlProto(), data);
        }

        public static CallControlProto parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CallControlProto().mergeFrom(input);
        }
    }
}
