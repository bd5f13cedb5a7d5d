package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public  interface SessionMessages {

    public static final class Int32Payload extends MessageNano {

        /**
         * volatile makes a thread that sees the non-null reference also see the finished array,
         * because the lock is skipped once the field is set.
         */
        private static volatile Int32Payload[] _emptyArray;
        public static Int32Payload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Every payload class in this file locks on the same InternalNano.LAZY_INIT_LOCK monitor, so their
                // first calls wait on each other.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    // Checked again under the lock so that two threads racing past the first check
                    // still end up sharing one instance.
                    if (_emptyArray == null) {
                        _emptyArray = new Int32Payload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public int value = 0;

        public Int32Payload() {
            // The constructor relies on clear for every default, so clear and the field
            // initializers must stay in step.
            clear();
        }

        public Int32Payload clear() {
            base = null;
            value = 0;
            // Resets the cached size so that a size computed before the reset is not reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Base is optional and omitted when null, while value is written even when it is 0.
            if (base != null) {
                output.writeMessage(1, base);
            }
            output.writeInt32(2, value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo field by field, including the null check on base, or the
            // computed size will not match the bytes written.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, value);
            return size;
        }

        @Override
        public Int32Payload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                // A tag of 0 ends the loop, and the object is returned with whatever fields were
                // read.
                if (tag == 0) break;
                // Tags are (field number << 3) | wire type. So 10 is field 1, length-delimited,
                // and 16 is field 2, varint.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        // When this call returns false, parsing stops and the fields read so far
                        // are returned as they are.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing base is reused rather than replaced, so a repeated field 1
                        // is read into the same object.
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 16: {
                        // A later occurrence of field 2 overwrites an earlier one.
                        value = input.readInt32();
                        break;
                    }
                }
            }
            return this;
        }

        public static Int32Payload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Starts from a fresh instance, so the result holds only fields present in data.
            return MessageNano.mergeFrom(new Int32Payload(), data);
        }

        public static Int32Payload parseFrom(CodedInputByteBufferNano input) throws IOException {
            // Starts from a fresh instance, unlike calling mergeFrom on an existing object, which
            // keeps the fields it already holds.
            return new Int32Payload().mergeFrom(input);
        }
    }

    public static final class DisplayPagePayload extends MessageNano {

        private static volatile DisplayPagePayload[] _emptyArray;
        public static DisplayPagePayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DisplayPagePayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public byte[] pageParams = WireFormatNano.EMPTY_BYTES;
        public byte[] disposedChildParams = WireFormatNano.EMPTY_BYTES;

        public DisplayPagePayload() {
            clear();
        }

        public DisplayPagePayload clear() {
            base = null;
            pageParams = WireFormatNano.EMPTY_BYTES;
            disposedChildParams = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // pageParams is written even at its default, while disposedChildParams is written only
            // when it differs from its default.
            output.writeBytes(2, pageParams);
            // Arrays.equals compares content, so any array whose bytes match the default is
            // treated as unset and left off the wire.
            if (!Arrays.equals(disposedChildParams, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, disposedChildParams);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeBytesSize(2, pageParams);
            // Same content check as writeTo. The two conditions must stay identical.
            if (!Arrays.equals(disposedChildParams, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, disposedChildParams);
            }
            return size;
        }

        @Override
        public DisplayPagePayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 18 is field 2 and 26 is field 3, both length-delimited.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // A later occurrence replaces the array. Bytes are not concatenated across
                        // occurrences.
                        pageParams = input.readBytes();
                        break;
                    }
                    case 26: {
                        disposedChildParams = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static DisplayPagePayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new DisplayPagePayload(), data);
        }

        public static DisplayPagePayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DisplayPagePayload().mergeFrom(input);
        }
    }

    public static final class PushPagePayload extends MessageNano {

        private static volatile PushPagePayload[] _emptyArray;
        public static PushPagePayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PushPagePayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public byte[] pageParams = WireFormatNano.EMPTY_BYTES;
        public String pageName = "";

        public PushPagePayload() {
            clear();
        }

        public PushPagePayload clear() {
            base = null;
            pageParams = WireFormatNano.EMPTY_BYTES;
            pageName = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Both fields are written even when they hold their defaults.
            output.writeBytes(2, pageParams);
            output.writeString(3, pageName);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeBytesSize(2, pageParams);
            size += CodedOutputByteBufferNano.computeStringSize(3, pageName);
            return size;
        }

        @Override
        public PushPagePayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 18 is field 2 and 26 is field 3, both length-delimited.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        pageParams = input.readBytes();
                        break;
                    }
                    case 26: {
                        pageName = input.readString();
                        break;
                    }
                }
            }
            return this;
        }

        public static PushPagePayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PushPagePayload(), data);
        }

        public static PushPagePayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PushPagePayload().mergeFrom(input);
        }
    }

    public static final class ByteArrayPayload extends MessageNano {

        private static volatile ByteArrayPayload[] _emptyArray;
        public static ByteArrayPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ByteArrayPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public byte[] byteArray = WireFormatNano.EMPTY_BYTES;

        public ByteArrayPayload() {
            clear();
        }

        public ByteArrayPayload clear() {
            base = null;
            byteArray = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // byteArray is written even when it holds its default.
            output.writeBytes(2, byteArray);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeBytesSize(2, byteArray);
            return size;
        }

        @Override
        public ByteArrayPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 18 is field 2, length-delimited.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        byteArray = input.readBytes();
                        break;
                    }
                }
            }
            return this;
        }

        public static ByteArrayPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ByteArrayPayload(), data);
        }

        public static ByteArrayPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ByteArrayPayload().mergeFrom(input);
        }
    }

    public static final class StringPayload extends MessageNano {

        private static volatile StringPayload[] _emptyArray;
        public static StringPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StringPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public String text = "";

        public StringPayload() {
            clear();
        }

        public StringPayload clear() {
            base = null;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // text is written even when it holds its default.
            output.writeString(2, text);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeStringSize(2, text);
            return size;
        }

        @Override
        public StringPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 18 is field 2, length-delimited.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        text = input.readString();
                        break;
                    }
                }
            }
            return this;
        }

        public static StringPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StringPayload(), data);
        }

        public static StringPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StringPayload().mergeFrom(input);
        }
    }

    /**
     * Unlike the payload classes, this has no Base. key is field 1 and value is field 2.
     */
    public static final class KeyValuePair extends MessageNano {

        private static volatile KeyValuePair[] _emptyArray;
        public static KeyValuePair[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new KeyValuePair[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String key = "";
        public String value = "";

        public KeyValuePair() {
            clear();
        }

        public KeyValuePair clear() {
            key = "";
            value = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Both strings are written even when they hold their defaults.
            output.writeString(1, key);
            output.writeString(2, value);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            size += CodedOutputByteBufferNano.computeStringSize(1, key);
            size += CodedOutputByteBufferNano.computeStringSize(2, value);
            return size;
        }

        @Override
        public KeyValuePair mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 10 is field 1 and 18 is field 2, both length-delimited.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        key = input.readString();
                        break;
                    }
                    case 18: {
                        value = input.readString();
                        break;
                    }
                }
            }
            return this;
        }

        public static KeyValuePair parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new KeyValuePair(), data);
        }

        public static KeyValuePair parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new KeyValuePair().mergeFrom(input);
        }
    }

    public static final class StopRecordingVideoMailPayload extends MessageNano {

        private static volatile StopRecordingVideoMailPayload[] _emptyArray;
        public static StopRecordingVideoMailPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StopRecordingVideoMailPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * These three values are the only ones mergeFrom accepts. TIMEOUT is also the default set
         * by clear, not 0.
         */
        static public interface Type {
            int TIMEOUT = 1;

            int STOP = 2;

            int ABORT = 3;
        }

        public Base base = null;
        public int type = Type.TIMEOUT;

        public StopRecordingVideoMailPayload() {
            clear();
        }

        public StopRecordingVideoMailPayload clear() {
            base = null;
            type = Type.TIMEOUT;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // type is always written. A fresh object therefore sends TIMEOUT, not an absent field.
            output.writeInt32(2, type);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, type);
            return size;
        }

        @Override
        public StopRecordingVideoMailPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 16 is field 2, varint.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Values other than TIMEOUT, STOP and ABORT are dropped and the type
                        // already held is kept, which is TIMEOUT on a fresh object.
                        switch (value) {
                            case Type.TIMEOUT:
                            case Type.STOP:
                            case Type.ABORT:
                                type = value;
                                break;
                        }
                        break;
                    }
                }
            }
            return this;
        }

        public static StopRecordingVideoMailPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new StopRecordingVideoMailPayload(), data);
        }

        public static StopRecordingVideoMailPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new StopRecordingVideoMailPayload().mergeFrom(input);
        }
    }

    public static final class RecordVideoMailPayload extends MessageNano {

        private static volatile RecordVideoMailPayload[] _emptyArray;
        public static RecordVideoMailPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecordVideoMailPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public String conversationId = "";
        public int maxRecordingDuration = 0;
        public boolean reloadAfterUiForeground = false;

        public RecordVideoMailPayload() {
            clear();
        }

        public RecordVideoMailPayload clear() {
            base = null;
            conversationId = "";
            maxRecordingDuration = 0;
            reloadAfterUiForeground = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            output.writeString(2, conversationId);
            // conversationId and maxRecordingDuration are written even at their defaults.
            output.writeInt32(3, maxRecordingDuration);
            // The flag is written only when true. A reader that gets no field 4 keeps false, so
            // both cases decode the same.
            if (reloadAfterUiForeground) {
                output.writeBool(4, reloadAfterUiForeground);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size += CodedOutputByteBufferNano.computeStringSize(2, conversationId);
            size += CodedOutputByteBufferNano.computeInt32Size(3, maxRecordingDuration);
            // Same condition as writeTo, so a false flag adds nothing to the size.
            if (reloadAfterUiForeground) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, reloadAfterUiForeground);
            }
            return size;
        }

        @Override
        public RecordVideoMailPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 18 is field 2, length-delimited. 24 and 32 are fields 3 and 4, varint.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        conversationId = input.readString();
                        break;
                    }
                    case 24: {
                        maxRecordingDuration = input.readInt32();
                        break;
                    }
                    case 32: {
                        reloadAfterUiForeground = input.readBool();
                        break;
                    }
                }
            }
            return this;
        }

        public static RecordVideoMailPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RecordVideoMailPayload(), data);
        }

        public static RecordVideoMailPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RecordVideoMailPayload().mergeFrom(input);
        }
    }

    public static final class AppLogEntriesPayload extends MessageNano {

        private static volatile AppLogEntriesPayload[] _emptyArray;
        public static AppLogEntriesPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLogEntriesPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base = null;
        public AppLogEntry[] entries = AppLogEntry.emptyArray();
        public boolean reloadAfterUiForeground = false;

        public AppLogEntriesPayload() {
            clear();
        }

        public AppLogEntriesPayload clear() {
            base = null;
            entries = AppLogEntry.emptyArray();
            reloadAfterUiForeground = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // A null array and null elements are both skipped. computeSerializedSize applies the
            // same checks, so the computed size matches what is written here.
            if (entries != null && entries.length > 0) {
                for (int index = 0; index < entries.length; ++index) {
                    com.prisatro.xmpp.SessionMessages.AppLogEntry element = entries[index];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // The flag is written only when true. Absence decodes to the default false.
            if (reloadAfterUiForeground) {
                output.writeBool(3, reloadAfterUiForeground);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (entries != null && entries.length > 0) {
                for (int index = 0; index < entries.length; ++index) {
                    com.prisatro.xmpp.SessionMessages.AppLogEntry element = entries[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (reloadAfterUiForeground) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, reloadAfterUiForeground);
            }
            return size;
        }

        @Override
        public AppLogEntriesPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) break;
                // 18 is field 2, length-delimited and repeated. 24 is field 3, varint.
                switch (tag) {
                    // Unrecognized tag:
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        // New entries are appended after any already held, so a message that
                        // repeats field 2 in several separate runs keeps all of them in arrival
                        // order.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        final int oldLength = (entries == null) ? 0 : entries.length;
                        // For example, with 2 entries held and arrayLength 3 the new array has 5
                        // slots. Slots 0 and 1 take the old entries, slots 2 and 3 are read in the
                        // loop below, and slot 4 is read after it.
                        AppLogEntry[] newArray = new AppLogEntry[arrayLength + oldLength];
                        if (oldLength != 0) {
                            System.arraycopy(entries, 0, newArray, 0, oldLength);
                        }
                        // Every element except the last is followed by a call to input.readTag(). The
                        // last one is left without it, so the outer while loop makes that call
                        // itself.
                        for (int index = oldLength; index < newArray.length - 1; ++index) {
                            newArray[index] = new AppLogEntry();
                            input.readMessage(newArray[index]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[newArray.length - 1] = new AppLogEntry();
                        input.readMessage(newArray[newArray.length - 1]);
                        // The field is replaced only after every element has been read, so an
                        // exception in the middle of a run leaves the previous array in place.
                        entries = newArray;
                        break;
                    }
                    case 24: {
                        reloadAfterUiForeground = input.readBool();
                        break;
                    }
                }
            }
            return this;
        }

        public static AppLogEntriesPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AppLogEntriesPayload(), data);
        }

        public static AppLogEntriesPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new AppLogEntriesPayload().mergeFrom(input);
        }
    }
}
