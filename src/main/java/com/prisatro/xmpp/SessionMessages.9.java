package com.prisatro.xmpp;

public interface SessionMessages {

    /**
     * Nano protobuf message. Each field is written under a fixed field number, and parsing
     * switches on the matching wire tags, so a field number must never change in only one of
     * writeTo, computeSerializedSize or mergeFrom.
     */
    final class LoginCompletedPayload extends com.google.protobuf.nano.MessageNano {

        /**
         * One shared zero-length array per class, created lazily under the library's init lock.
         * The volatile field lets the unlocked first check see a fully built array.
         */
        public static LoginCompletedPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginCompletedPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile LoginCompletedPayload[] _emptyArray;
        public LoginCompletedPayload() {
            clear();
        }

        /**
         * Resets every field to its default and sets cachedSize to -1 so the next size query
         * recomputes. Repeated fields become the shared empty array, not null; the constructor
         * relies on this.
         */
        public LoginCompletedPayload clear() {
            base = null;
            accessAddressBook = false;
            message = "";
            version = "";
            contacts = Contact.emptyArray();
            alerts = OperationalAlert.emptyArray();
            registrationSubmitted = false;
            specifiedEmptyListPrompt = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Written even when false, unlike registrationSubmitted below, so field 2 always
            // appears on the wire. The size at 83 counts it the same way.
            output.writeBool(2, accessAddressBook);
            // String fields must be non-null before writing or sizing. An empty string counts as
            // unset and is omitted.
            if (!message.equals("")) {
                output.writeString(3, message);
            }
            if (!version.equals("")) {
                output.writeString(4, version);
            }
            // Null entries are skipped, and computeSerializedSize skips the same ones, so the
            // length stays in step.
            if (contacts != null && contacts.length > 0) {
                for (int i = 0; i < contacts.length; i++) {
                    Contact element = contacts[i];
                    if (element != null) {
                        output.writeMessage(5, element);
                    }
                }
            }
            if (alerts != null && alerts.length > 0) {
                for (int i = 0; i < alerts.length; i++) {
                    OperationalAlert element = alerts[i];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (registrationSubmitted) {
                output.writeBool(7, registrationSubmitted);
            }
            if (!specifiedEmptyListPrompt.equals("")) {
                output.writeString(8, specifiedEmptyListPrompt);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must mirror writeTo condition for condition. If a field is counted here but skipped
            // there, or the reverse, the cached size disagrees with the bytes written and breaks
            // the length prefix of any enclosing message.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeBoolSize(2, accessAddressBook);
            if (!message.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, message);
            }
            if (!version.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, version);
            }
            if (contacts != null && contacts.length > 0) {
                for (int i = 0; i < contacts.length; i++) {
                    Contact element = contacts[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(5, element);
                    }
                }
            }
            if (alerts != null && alerts.length > 0) {
                for (int i = 0; i < alerts.length; i++) {
                    OperationalAlert element = alerts[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            if (registrationSubmitted) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(7, registrationSubmitted);
            }
            if (!specifiedEmptyListPrompt.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(8, specifiedEmptyListPrompt);
            }
            return size;
        }

        @Override
        public LoginCompletedPayload mergeFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            // A tag is (field number << 3) | wire type. For example, 10 is field 1
            // length-delimited, 16 is field 2 varint and 42 is field 5 length-delimited. Tag 0
            // means the input is exhausted.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Unknown tags are skipped and not kept, so they are lost on re-serialization.
                    // A false return, which marks an end-group tag, ends this message.
                    default: {
                        if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A repeated field 1 merges into the same Base instead of replacing it.
                        // Scalar and string fields below take the last value read.
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 16: {
                        accessAddressBook = input.readBool();
                        break;
                    }
                    case 26: {
                        message = input.readString();
                        break;
                    }
                    case 34: {
                        version = input.readString();
                        break;
                    }
                    case 42: {
                        // getRepeatedFieldArrayLength counts the run of consecutive tag-42 entries
                        // starting here. Example: with 2 contacts already held and a run of 3, the
                        // new array has 5 slots and slots 2 to 4 are filled. Merging appends, so
                        // parsing into a non-empty object adds to the existing contacts rather
                        // than replacing them.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.
                                getRepeatedFieldArrayLength(input, 42);
                        int i = contacts == null ? 0 : contacts.length;
                        Contact[] newArray = new Contact[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(contacts, 0, newArray, 0, i);
                        }
                        // Stops one element short so that the tag after the run is left for the
                        // outer readTag. Each readTag inside the loop consumes the tag-42 that
                        // precedes the next element.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Contact();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Contact();
                        input.readMessage(newArray[i]);
                        contacts = newArray;
                        break;
                    }
                    case 50: {
                        int arrayLength = com.google.protobuf.nano.WireFormatNano.
                                getRepeatedFieldArrayLength(input, 50);
                        int i = alerts == null ? 0 : alerts.length;
                        OperationalAlert[] newArray = new OperationalAlert[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(alerts, 0, newArray, 0, i);
                        }
                        // Same append-a-run scheme as contacts, for tag 50 (field 6,
                        // length-delimited).
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new OperationalAlert();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new OperationalAlert();
                        input.readMessage(newArray[i]);
                        alerts = newArray;
                        break;
                    }
                    case 56: {
                        registrationSubmitted = input.readBool();
                        break;
                    }
                    case 66: {
                        specifiedEmptyListPrompt = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes.
         */
        public static LoginCompletedPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new LoginCompletedPayload(), data);
        }

        /**
         * Reads until tag 0 or an end-group tag, so the caller must bound the stream to this one
         * message.
         */
        public static LoginCompletedPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new LoginCompletedPayload().mergeFrom(input);
        }

        // Field declaration
        public Base base = null;
        public boolean accessAddressBook;
        public String message = "";
        public String version = "";
        /**
         * Set to the empty array by clear() in the constructor. It is null only if assigned so;
         * the null checks in writeTo and mergeFrom cover that case.
         */
        public Contact[] contacts;
        public OperationalAlert[] alerts;
        public boolean registrationSubmitted;
        public String specifiedEmptyListPrompt = "";
    }
    
    /**
     * Nano protobuf message with the same serialization rules as LoginCompletedPayload. Every
     * field except base is omitted when it holds its default.
     */
    final class SDKDisplayConsentPayload extends com.google.protobuf.nano.MessageNano {

        public static SDKDisplayConsentPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SDKDisplayConsentPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile SDKDisplayConsentPayload[] _emptyArray;
        public SDKDisplayConsentPayload() {
            clear();
        }

        public SDKDisplayConsentPayload clear() {
            base = null;
            title = "";
            message = "";
            positiveButton = "";
            negativeButton = "";
            context = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (!title.equals("")) {
                output.writeString(2, title);
            }
            if (!message.equals("")) {
                output.writeString(3, message);
            }
            if (!positiveButton.equals("")) {
                output.writeString(4, positiveButton);
            }
            if (!negativeButton.equals("")) {
                output.writeString(5, negativeButton);
            }
            // context is a uint64 held in a signed long. Values of 2^63 and above read back as
            // negative, and any nonzero value, negative included, is written. Only 0 is omitted.
            if (context != 0L) {
                output.writeUInt64(6, context);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            if (!title.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, title);
            }
            if (!message.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(3, message);
            }
            if (!positiveButton.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, positiveButton);
            }
            if (!negativeButton.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, negativeButton);
            }
            if (context != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeUInt64Size(6, context);
            }
            return size;
        }

        @Override
        public SDKDisplayConsentPayload mergeFrom(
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
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        title = input.readString();
                        break;
                    }
                    case 26: {
                        message = input.readString();
                        break;
                    }
                    case 34: {
                        positiveButton = input.readString();
                        break;
                    }
                    case 42: {
                        negativeButton = input.readString();
                        break;
                    }
                    // 48 is field 6, varint.
                    case 48: {
                        context = input.readUInt64();
                        break;
                    }
                }
            }
        }

        public static SDKDisplayConsentPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new SDKDisplayConsentPayload(), data);
        }

        public static SDKDisplayConsentPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SDKDisplayConsentPayload().mergeFrom(input);
        }

        // Field declaration
        public Base base = null;
        public String title = "";
        public String message = "";
        public String positiveButton = "";
        public String negativeButton = "";
        public long context;
    }
    
    final class PostRegistrationPayload extends com.google.protobuf.nano.MessageNano {

        public static PostRegistrationPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PostRegistrationPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile PostRegistrationPayload[] _emptyArray;
        /**
         * The only workflow values mergeFrom accepts.
         */
        public interface WorkFlowOptions {
            public static final int        NO_POST_REG = 0;
            public static final int        SEND_TC_MESSAGE = 4;
        }
        public PostRegistrationPayload() {
            clear();
        }

        /**
         * workflow resets to 0, which equals NO_POST_REG.
         */
        public PostRegistrationPayload clear() {
            base = null;
            workflow = 0;
            postUpgrade = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // Always written, even when 0, so field 2 is present in every encoding. The size at
            // 431 counts it unconditionally too.
            output.writeInt32(2, workflow);
            if (postUpgrade) {
                output.writeBool(3, postUpgrade);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(2, workflow);
            if (postUpgrade) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(3, postUpgrade);
            }
            return size;
        }

        @Override
        public PostRegistrationPayload mergeFrom(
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
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 16: {
                        // Values not listed in WorkFlowOptions are dropped, and workflow keeps its
                        // previous value (0 after clear). A new option must be added both to the
                        // interface and to these cases, or it is lost on parse.
                        int value = input.readInt32();
                        switch (value) {
                            case WorkFlowOptions.NO_POST_REG:
                            case WorkFlowOptions.SEND_TC_MESSAGE:
                                workflow = value;
                                break;
                        }
                        break;
                    }
                    case 24: {
                        postUpgrade = input.readBool();
                        break;
                    }
                }
            }
        }

        public static PostRegistrationPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new PostRegistrationPayload(), data);
        }

        public static PostRegistrationPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new PostRegistrationPayload().mergeFrom(input);
        }

        // Field declaration
        public Base base = null;
        public int workflow;
        public boolean postUpgrade;
    }
    
    final class SwitchCameraPayload extends com.google.protobuf.nano.MessageNano {

        public static SwitchCameraPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SwitchCameraPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile SwitchCameraPayload[] _emptyArray;
        public SwitchCameraPayload() {
            clear();
        }

        public SwitchCameraPayload clear() {
            base = null;
            peer = "";
            cameraType = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            // peer is written even when empty, so field 2 always appears, and peer must be
            // non-null. The size at 545 matches this.
            output.writeString(2, peer);
            if (cameraType != 0) {
                output.writeInt32(3, cameraType);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, peer);
            if (cameraType != 0) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, cameraType);
            }
            return size;
        }

        @Override
        public SwitchCameraPayload mergeFrom(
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
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        peer = input.readString();
                        break;
                    }
                    case 24: {
                        // Any int32 is accepted here, unlike workflow. A negative value is encoded
                        // as a 10-byte varint.
                        cameraType = input.readInt32();
                        break;
                    }
                }
            }
        }

        public static SwitchCameraPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new SwitchCameraPayload(), data);
        }

        public static SwitchCameraPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new SwitchCameraPayload().mergeFrom(input);
        }

        // Field declaration
        public Base base = null;
        public String peer = "";
        public int cameraType;
    }
    
    final class InviteSendPayload extends com.google.protobuf.nano.MessageNano {

        public static InviteSendPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (
                        com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new InviteSendPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        private static volatile InviteSendPayload[] _emptyArray;
        public InviteSendPayload() {
            clear();
        }

        /**
         * invitee becomes the shared empty array, so a fresh object writes no field-3 entries.
         */
        public InviteSendPayload clear() {
            base = null;
            lang = "";
            invitee = Invitee.emptyArray();
            correlationtoken = "";
            messagesubject = "";
            messagebody = "";
            success = false;
            inviteid = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
                throws java.io.IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (!lang.equals("")) {
                output.writeString(2, lang);
            }
            // Null invitees are skipped here and in computeSerializedSize alike.
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    Invitee element = invitee[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (!correlationtoken.equals("")) {
                output.writeString(4, correlationtoken);
            }
            if (!messagesubject.equals("")) {
                output.writeString(5, messagesubject);
            }
            if (!messagebody.equals("")) {
                output.writeString(6, messagebody);
            }
            if (success) {
                output.writeBool(7, success);
            }
            // Written as signed int64. A negative inviteid takes 10 bytes on the wire.
            if (inviteid != 0L) {
                output.writeInt64(8, inviteid);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeMessageSize(1, base);
            }
            if (!lang.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(2, lang);
            }
            if (invitee != null && invitee.length > 0) {
                for (int i = 0; i < invitee.length; i++) {
                    Invitee element = invitee[i];
                    if (element != null) {
                        size += com.google.protobuf.nano.CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (!correlationtoken.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(4, correlationtoken);
            }
            if (!messagesubject.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(5, messagesubject);
            }
            if (!messagebody.equals("")) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeStringSize(6, messagebody);
            }
            if (success) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeBoolSize(7, success);
            }
            if (inviteid != 0L) {
                size += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt64Size(8, inviteid);
            }
            return size;
        }

        @Override
        public InviteSendPayload mergeFrom(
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
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                    case 18: {
                        lang = input.readString();
                        break;
                    }
                    case 26: {
                        // Tag 26 is field 3, length-delimited. Same run-append scheme as contacts:
                        // existing invitees are kept and the new run is added after them.
                        int arrayLength = com.google.protobuf.nano.WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = invitee == null ? 0 : invitee.length;
                        Invitee[] newArray = new Invitee[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(invitee, 0, newArray, 0, i);
                        }
                        // Stops one short so that the tag following the last invitee is read by
                        // the outer loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Invitee();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Invitee();
                        input.readMessage(newArray[i]);
                        invitee = newArray;
                        break;
                    }
                    case 34: {
                        correlationtoken = input.readString();
                        break;
                    }
                    case 42: {
                        messagesubject = input.readString();
                        break;
                    }
                    case 50: {
                        messagebody = input.readString();
                        break;
                    }
                    case 56: {
                        success = input.readBool();
                        break;
                    }
                    // 64 is field 8, varint.
                    case 64: {
                        inviteid = input.readInt64();
                        break;
                    }
                }
            }
        }

        public static InviteSendPayload parseFrom(byte[] data)
                throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return com.google.protobuf.nano.MessageNano.mergeFrom(
                    new InviteSendPayload(), data);
        }

        public static InviteSendPayload parseFrom(
                com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            return new InviteSendPayload().mergeFrom(input);
        }

        // Field declaration
        public Base base = null;
        public String lang = "";
        public Invitee[] invitee;
        public String correlationtoken = "";
        public String messagesubject = "";
        public String messagebody = "";
        public boolean success;
        public long inviteid;
    }
    
}
