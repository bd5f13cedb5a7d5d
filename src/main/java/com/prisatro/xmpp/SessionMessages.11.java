package com.prisatro.xmpp;

/**
 * Holds nano protobuf message classes that encode themselves by hand through the nano coded
 * streams. Field numbers, wire types and defaults must stay in step across writeTo,
 * computeSerializedSize and mergeFrom.
 */
public interface SessionMessages {

    /**
     * Optional nested Base (field 1) plus two enum-like ints, speakeron (field 2) and mute (field
     * 3), each limited to 0..2 when parsed.
     */
    final class AudioControlPayload extends com.google.protobuf.nano.MessageNano {

        /**
         * Volatile so that the unlocked first read in emptyArray sees a fully built array
         * published by another thread.
         */
        private static volatile AudioControlPayload[] _emptyArray;
        /**
         * Returns one shared zero-length array, created at most once under the library-wide nano
         * lock.
         */
        public static AudioControlPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    // Checked again inside the lock because another thread may have created the
                    // array between the first check and taking the lock.
                    if (_emptyArray == null) {
                        _emptyArray = new AudioControlPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public int speakeron;
        public int mute;

        public AudioControlPayload() {
            clear();
        }

        /**
         * Resets every field to its default and sets cachedSize to -1, so the next size query
         * recomputes instead of reusing a stale value.
         */
        public AudioControlPayload clear() {
            base = null;
            speakeron = 0;
            mute = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            // Null and 0 are the defaults, so they are not written. A reader that finds no entry
            // keeps the default, which yields the same value back.
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            if (this.speakeron != 0) {
                output.writeInt32(2, this.speakeron);
            }
            if (this.mute != 0) {
                output.writeInt32(3, this.mute);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must apply exactly the same skip conditions as writeTo. A mismatch makes the length
            // prefix computed for a nested message disagree with the bytes actually written.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, this.base);
            }
            if (this.speakeron != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(2, this.speakeron);
            }
            if (this.mute != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(3, this.mute);
            }
            return size;
        }

        @Override
        public AudioControlPayload mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // Reads tags until the end of input (tag 0) or an end-group tag. A tag is the field
            // number shifted left 3 plus the wire type: 10 = (1 << 3) | 2 for a length-delimited
            // message, and 16 = (2 << 3) | 0 for a varint.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        // Unknown tags are skipped, not kept. parseUnknownField returns false only
                        // on an end-group tag, which ends this message. The default label sits
                        // before the cases, but Java matches by value, so the order has no effect.
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // An existing base is merged into rather than replaced. Parsing into a
                        // populated instance, or meeting field 1 twice, combines the contents.
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 16: {
                        int value = input.readInt32();
                        // Values outside 0..2 are dropped without error, and the field keeps
                        // whatever it held before.
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.speakeron = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.mute = value;
                                break;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * Parses into a fresh instance, so the result holds only what data encodes. Malformed
         * bytes surface as InvalidProtocolBufferNanoException.
         */
        public static AudioControlPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new AudioControlPayload(), data);
        }

        /**
         * Reads until the stream reports tag 0 or an end-group tag, so the stream must hold this
         * message alone, without a length prefix.
         */
        public static AudioControlPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new AudioControlPayload().mergeFrom(input);
        }
    }

    /**
     * Unlike the other messages, foo and bar are written even when empty or zero. An encoded
     * instance always carries fields 2 and 3, and computeSerializedSize counts them
     * unconditionally.
     */
    final class TestPayload extends com.google.protobuf.nano.MessageNano {

        private static volatile TestPayload[] _emptyArray;
        public static TestPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new TestPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public String foo;
        public int bar;

        public TestPayload() {
            clear();
        }

        public TestPayload clear() {
            base = null;
            foo = "";
            bar = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            output.writeString(2, this.foo);
            output.writeInt32(3, this.bar);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, this.base);
            }
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.foo);
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(3, this.bar);
            return size;
        }

        @Override
        public TestPayload mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    // 18 = (2 << 3) | 2 for a length-delimited string; 24 = (3 << 3) | 0 for a
                    // varint.
                    case 18: {
                        this.foo = input.readString();
                        break;
                    }
                    case 24: {
                        // bar takes any int32 with no range check.
                        this.bar = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static TestPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(new TestPayload(), data);
        }

        public static TestPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new TestPayload().mergeFrom(input);
        }
    }

    /**
     * Fields run from 1 to 33, but numbers 18, 19 and 23 have no field here. Their tags fall
     * through to the unknown-field skip in mergeFrom.
     */
    final class MediaSessionPayload extends com.google.protobuf.nano.MessageNano {

        private static volatile MediaSessionPayload[] _emptyArray;
        public static MediaSessionPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MediaSessionPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public String accountId;
        public String type;
        public String sessionId;
        public boolean present;
        public int direction;
        public int speakerOn;
        public String displayname;
        public long deviceContactId;
        public String displaymessage;
        public String networkmessage;
        public int muted;
        public int timestamp;
        public String callid;
        public int cameraPosition;
        public boolean fromUi;
        public boolean unawsered;
        public int videoMode;
        public String videoRingback;
        public String videoRingbackPrologue;
        public int emptySlotCount;
        public boolean showWand;
        public String localDisplayname;
        public OperationalAlert[] alerts;
        public boolean sendInBackground;
        public int source;
        public int context;
        public boolean callerCancelledCall;
        public int commContext;
        public boolean isInPreview;

        public MediaSessionPayload() {
            clear();
        }

        public MediaSessionPayload clear() {
            base = null;
            accountId = "";
            type = "";
            sessionId = "";
            present = false;
            // The default for direction is 3 (Direction.BOTH), not 0. writeTo skips 3, and a
            // message without field 6 parses back as 3. NONE (0) is written explicitly.
            direction = 3;
            speakerOn = 0;
            displayname = "";
            // -1 is the default and is omitted by writeTo, so 0 is written as an ordinary value.
            deviceContactId = -1L;
            displaymessage = "";
            networkmessage = "";
            muted = 0;
            timestamp = 0;
            callid = "";
            cameraPosition = 0;
            fromUi = false;
            unawsered = false;
            videoMode = 0;
            videoRingback = "";
            videoRingbackPrologue = "";
            emptySlotCount = 0;
            showWand = false;
            localDisplayname = "";
            // Starts from the shared empty array, not null. mergeFrom never writes into it; it
            // always copies into a new array.
            alerts = OperationalAlert.emptyArray();
            sendInBackground = false;
            source = 0;
            context = 0;
            callerCancelledCall = false;
            commContext = 0;
            isInPreview = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (this.base != null) {
                output.writeMessage(1, this.base);
            }
            // accountId is written even when empty, unlike the other strings, so field 2 is always
            // present. Every String field checked with equals below must be non-null, or writeTo
            // throws NullPointerException.
            output.writeString(2, this.accountId);
            if (!this.type.equals("")) {
                output.writeString(3, this.type);
            }
            if (!this.sessionId.equals("")) {
                output.writeString(4, this.sessionId);
            }
            if (this.present) {
                output.writeBool(5, this.present);
            }
            // Compared against 3 because that is the default set in clear. Changing one without
            // the other would drop or add field 6 on the wire.
            if (this.direction != 3) {
                output.writeInt32(6, this.direction);
            }
            if (this.speakerOn != 0) {
                output.writeInt32(7, this.speakerOn);
            }
            if (!this.displayname.equals("")) {
                output.writeString(8, this.displayname);
            }
            if (this.deviceContactId != -1L) {
                output.writeInt64(9, this.deviceContactId);
            }
            if (!this.displaymessage.equals("")) {
                output.writeString(10, this.displaymessage);
            }
            if (!this.networkmessage.equals("")) {
                output.writeString(11, this.networkmessage);
            }
            if (this.muted != 0) {
                output.writeInt32(12, this.muted);
            }
            if (this.timestamp != 0) {
                output.writeInt32(13, this.timestamp);
            }
            if (!this.callid.equals("")) {
                output.writeString(14, this.callid);
            }
            if (this.cameraPosition != 0) {
                output.writeInt32(15, this.cameraPosition);
            }
            if (this.fromUi) {
                output.writeBool(16, this.fromUi);
            }
            if (this.unawsered) {
                output.writeBool(17, this.unawsered);
            }
            if (this.videoMode != 0) {
                output.writeInt32(20, this.videoMode);
            }
            if (!this.videoRingback.equals("")) {
                output.writeString(21, this.videoRingback);
            }
            if (!this.videoRingbackPrologue.equals("")) {
                output.writeString(22, this.videoRingbackPrologue);
            }
            if (this.emptySlotCount != 0) {
                output.writeInt32(24, this.emptySlotCount);
            }
            if (this.showWand) {
                output.writeBool(25, this.showWand);
            }
            if (!this.localDisplayname.equals("")) {
                output.writeString(26, this.localDisplayname);
            }
            // Each non-null alert is written as its own field 27 entry. Null slots are skipped
            // here and in computeSerializedSize, so they vanish after a round trip.
            if (this.alerts != null && this.alerts.length > 0) {
                for (int i = 0; i < this.alerts.length; i++) {
                    OperationalAlert element = this.alerts[i];
                    if (element != null) {
                        output.writeMessage(27, element);
                    }
                }
            }
            if (this.sendInBackground) {
                output.writeBool(28, this.sendInBackground);
            }
            if (this.source != 0) {
                output.writeInt32(29, this.source);
            }
            if (this.context != 0) {
                output.writeInt32(30, this.context);
            }
            if (this.callerCancelledCall) {
                output.writeBool(31, this.callerCancelledCall);
            }
            if (this.commContext != 0) {
                output.writeInt32(32, this.commContext);
            }
            if (this.isInPreview) {
                output.writeBool(33, this.isInPreview);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Every condition here mirrors the matching one in writeTo, including the
            // unconditional accountId and the direction != 3 test.
            int size = super.computeSerializedSize();
            if (this.base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, this.base);
            }
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, this.accountId);
            if (!this.type.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, this.type);
            }
            if (!this.sessionId.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, this.sessionId);
            }
            if (this.present) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(5, this.present);
            }
            if (this.direction != 3) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(6, this.direction);
            }
            if (this.speakerOn != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(7, this.speakerOn);
            }
            if (!this.displayname.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(8, this.displayname);
            }
            if (this.deviceContactId != -1L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(9, this.deviceContactId);
            }
            if (!this.displaymessage.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(10, this.displaymessage);
            }
            if (!this.networkmessage.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(11, this.networkmessage);
            }
            if (this.muted != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(12, this.muted);
            }
            if (this.timestamp != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(13, this.timestamp);
            }
            if (!this.callid.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(14, this.callid);
            }
            if (this.cameraPosition != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(15, this.cameraPosition);
            }
            if (this.fromUi) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(16, this.fromUi);
            }
            if (this.unawsered) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(17, this.unawsered);
            }
            if (this.videoMode != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(20, this.videoMode);
            }
            if (!this.videoRingback.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(21, this.videoRingback);
            }
            if (!this.videoRingbackPrologue.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(22, this.videoRingbackPrologue);
            }
            if (this.emptySlotCount != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(24, this.emptySlotCount);
            }
            if (this.showWand) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(25, this.showWand);
            }
            if (!this.localDisplayname.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(26, this.localDisplayname);
            }
            if (this.alerts != null && this.alerts.length > 0) {
                for (int i = 0; i < this.alerts.length; i++) {
                    OperationalAlert element = this.alerts[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(27, element);
                    }
                }
            }
            if (this.sendInBackground) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(28, this.sendInBackground);
            }
            if (this.source != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(29, this.source);
            }
            if (this.context != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(30, this.context);
            }
            if (this.callerCancelledCall) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(31, this.callerCancelledCall);
            }
            if (this.commContext != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32Size(32, this.commContext);
            }
            if (this.isInPreview) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(33, this.isInPreview);
            }
            return size;
        }

        @Override
        public MediaSessionPayload mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (this.base == null) {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.accountId = input.readString();
                        break;
                    }
                    case 26: {
                        this.type = input.readString();
                        break;
                    }
                    case 34: {
                        this.sessionId = input.readString();
                        break;
                    }
                    case 40: {
                        this.present = input.readBool();
                        break;
                    }
                    // Accepts 0..3. An out-of-range value leaves the previous value in place,
                    // which for a fresh instance is 3, not 0.
                    case 48: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.direction = value;
                                break;
                        }
                        break;
                    }
                    case 56: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.speakerOn = value;
                                break;
                        }
                        break;
                    }
                    case 66: {
                        this.displayname = input.readString();
                        break;
                    }
                    case 72: {
                        this.deviceContactId = input.readInt64();
                        break;
                    }
                    case 82: {
                        this.displaymessage = input.readString();
                        break;
                    }
                    case 90: {
                        this.networkmessage = input.readString();
                        break;
                    }
                    case 96: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.muted = value;
                                break;
                        }
                        break;
                    }
                    case 104: {
                        // Any int32 is stored as is; there is no range check, unlike the enum-like
                        // fields.
                        this.timestamp = input.readInt32();
                        break;
                    }
                    case 114: {
                        this.callid = input.readString();
                        break;
                    }
                    case 120: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.cameraPosition = value;
                                break;
                        }
                        break;
                    }
                    // Field numbers from 16 up need two-byte tags, e.g. 128 = (16 << 3) | 0.
                    case 128: {
                        this.fromUi = input.readBool();
                        break;
                    }
                    case 136: {
                        this.unawsered = input.readBool();
                        break;
                    }
                    case 160: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                                this.videoMode = value;
                                break;
                        }
                        break;
                    }
                    case 170: {
                        this.videoRingback = input.readString();
                        break;
                    }
                    case 178: {
                        this.videoRingbackPrologue = input.readString();
                        break;
                    }
                    case 192: {
                        this.emptySlotCount = input.readInt32();
                        break;
                    }
                    case 200: {
                        this.showWand = input.readBool();
                        break;
                    }
                    case 210: {
                        this.localDisplayname = input.readString();
                        break;
                    }
                    // 218 = (27 << 3) | 2. getRepeatedFieldArrayLength counts this tag and the 218
                    // tags directly after it, then rewinds to the first one, so arrayLength is at
                    // least 1. New elements are appended after any alerts already held. For
                    // example, 2 existing alerts plus 3 consecutive entries give a 5-slot array:
                    // slots 0..1 are copied and slots 2..4 are parsed.
                    case 218: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.
                                getRepeatedFieldArrayLength(input, 218);
                        int i = this.alerts == null ? 0 : this.alerts.length;
                        OperationalAlert[] newArray =
                                new OperationalAlert[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(this.alerts, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a readTag that steps over
                        // the next 218 tag. The tag after the last element belongs to the outer
                        // loop, which reads it itself, so reading it here would swallow the next
                        // field.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new OperationalAlert();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new OperationalAlert();
                        input.readMessage(newArray[i]);
                        // Assigned only after every element has parsed, so an exception partway
                        // through leaves the previous alerts untouched.
                        this.alerts = newArray;
                        break;
                    }
                    case 224: {
                        this.sendInBackground = input.readBool();
                        break;
                    }
                    case 232: {
                        // Accepts 0..18, matching the Source constants, which are declared out of
                        // numeric order. A constant added there must also be added here, or its
                        // value is dropped on parse.
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                                this.source = value;
                                break;
                        }
                        break;
                    }
                    case 240: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.context = value;
                                break;
                        }
                        break;
                    }
                    case 248: {
                        this.callerCancelledCall = input.readBool();
                        break;
                    }
                    case 256: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.commContext = value;
                                break;
                        }
                        break;
                    }
                    case 264: {
                        this.isInPreview = input.readBool();
                        break;
                    }
                }
            }
        }

        public static MediaSessionPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            // A fresh instance, so alerts start empty and base starts null before merging.
            return com.google.protobuf.nano.MessageNano.mergeFrom(new MediaSessionPayload(), data);
        }

        public static MediaSessionPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new MediaSessionPayload().mergeFrom(input);
        }

        /**
         * Values must stay within the 0..18 range accepted for field 29 in mergeFrom. Anything
         * outside it is discarded on parse.
         */
        public interface Source {
            int UNKNOWN = 0;
            int USER_PROFILE = 1;
            int CONTACT_LIST_SWIPE = 2;
            int CONTACT_LIST = 9;
            int TC_CONVERSATION_LIST_SWIPE = 3;
            int TC_CHAT_HEADER = 17;
            int TC_DRAWER = 4;
            int TC_TOP_BAR = 10;
            int TC_CALL_LOG_MESSAGE = 5;
            int TC_NOTIFICATION = 8;
            int TC_NEW_CHAT_OR_CALL = 13;
            int TC_NEW_CALL = 14;
            int FAST_CHAT = 7;
            int NATIVE_ADDRESS_BOOK = 6;
            int QUICKLINK_CALL = 11;
            int MISSED_CALLS_NOTIFICATION = 12;
            int DIALPAD_RECENT = 15;
            int DIALPAD_CONTACT_LIST = 16;
            int LIVE_PLAYER = 18;
        }

        /**
         * Values of direction (field 6). BOTH is also the default, so it never appears on the
         * wire.
         */
        public interface Direction {
            int NONE = 0;
            int SEND = 1;
            int RECEIVE = 2;
            int BOTH = 3;
        }

        /**
         * Values of context (field 30). mergeFrom accepts only 0..3 and keeps the old value for
         * anything else.
         */
        public interface Context {
            int NO_CONTEXT = 0;
            int REDIAL = 1;
            int CALL_BACK = 2;
            int CALL_AGAIN = 3;
        }
    }
}
