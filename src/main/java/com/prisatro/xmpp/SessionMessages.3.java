package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SessionMessages {

    /**
     * Message with fields numbered 1 to 22. writeTo and computeSerializedSize must test the same
     * conditions for every field, or the size computed beforehand will not match the bytes
     * written.
     */
    public final static class RegisterUserPayload extends MessageNano {
        /**
         * Volatile so a thread that sees a non-null reference also sees the finished array. The
         * second null check under the lock stops two threads from each creating one. A zero-length
         * array has no contents to change, so one instance can be shared by every caller.
         */
        private static volatile RegisterUserPayload[] _emptyArray;
        public static RegisterUserPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RegisterUserPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public boolean accessAddressBook;
        public Contact contact;
        public String validationcode;
        public String locale;
        public CountryCode[] countryCode;
        public String deviceId;
        public int deviceType;
        public int minorDeviceType;
        public OperationalAlert[] alerts;
        public boolean storeAddressBook;
        public boolean linkAccounts;
        public int vgoodPurchaseDaysLeft;
        public boolean vmailUpgradeable;
        public boolean goWithAddressBookCompare;
        public boolean byWaitingAbookLoading;
        public boolean registered;
        public RegistrationOptions registrationOptions;
        public String echo;
        public boolean reloadAfterUiForeground;
        public String accountId;
        public String cloudSecret;

        /**
         * The constructor runs clear, so every string starts as "" and every array as the shared
         * empty array rather than null.
         */
        public RegisterUserPayload() {
            clear();
        }

        public RegisterUserPayload clear() {
            base = null;
            accessAddressBook = false;
            contact = null;
            // String fields must stay non-null, because writeTo and computeSerializedSize call
            // equals on them.
            validationcode = "";
            locale = "";
            countryCode = CountryCode.emptyArray();
            deviceId = "";
            deviceType = 0;
            minorDeviceType = 0;
            alerts = OperationalAlert.emptyArray();
            storeAddressBook = false;
            linkAccounts = false;
            vgoodPurchaseDaysLeft = 0;
            // This is the only field whose default is true. It is written only when false, so an
            // absent field 14 reads back as true.
            vmailUpgradeable = true;
            goWithAddressBookCompare = false;
            byWaitingAbookLoading = false;
            registered = false;
            registrationOptions = null;
            echo = "";
            reloadAfterUiForeground = false;
            accountId = "";
            cloudSecret = "";
            // -1 marks the cached size as stale so it is recomputed after a reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (accessAddressBook) {
                output.writeBool(2, accessAddressBook);
            }
            if (contact != null) {
                output.writeMessage(3, contact);
            }
            if (!validationcode.equals("")) {
                output.writeString(4, validationcode);
            }
            if (!locale.equals("")) {
                output.writeString(5, locale);
            }
            // Null entries are skipped here and in computeSerializedSize, so they disappear on a
            // round trip.
            if (countryCode != null && countryCode.length > 0) {
                for (int index = 0; index < countryCode.length; index++) {
                    CountryCode element = countryCode[index];
                    if (element != null) {
                        output.writeMessage(6, element);
                    }
                }
            }
            if (!deviceId.equals("")) {
                output.writeString(7, deviceId);
            }
            if (deviceType != 0) {
                output.writeInt32(8, deviceType);
            }
            if (minorDeviceType != 0) {
                output.writeInt32(9, minorDeviceType);
            }
            if (alerts != null && alerts.length > 0) {
                for (int index = 0; index < alerts.length; index++) {
                    OperationalAlert element = alerts[index];
                    if (element != null) {
                        output.writeMessage(10, element);
                    }
                }
            }
            if (storeAddressBook) {
                output.writeBool(11, storeAddressBook);
            }
            if (linkAccounts) {
                output.writeBool(12, linkAccounts);
            }
            if (vgoodPurchaseDaysLeft != 0) {
                output.writeInt32(13, vgoodPurchaseDaysLeft);
            }
            // The inverted test follows the true default, and computeSerializedSize uses the same
            // inversion.
            if (!vmailUpgradeable) {
                output.writeBool(14, vmailUpgradeable);
            }
            if (goWithAddressBookCompare) {
                output.writeBool(15, goWithAddressBookCompare);
            }
            if (byWaitingAbookLoading) {
                output.writeBool(16, byWaitingAbookLoading);
            }
            if (registered) {
                output.writeBool(17, registered);
            }
            if (registrationOptions != null) {
                output.writeMessage(18, registrationOptions);
            }
            if (!echo.equals("")) {
                output.writeString(19, echo);
            }
            if (reloadAfterUiForeground) {
                output.writeBool(20, reloadAfterUiForeground);
            }
            if (!accountId.equals("")) {
                output.writeString(21, accountId);
            }
            if (!cloudSecret.equals("")) {
                output.writeString(22, cloudSecret);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Starts from the base class size so that whatever super.writeTo adds is counted too.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if (accessAddressBook) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, accessAddressBook);
            }
            if (contact != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, contact);
            }
            if (!validationcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, validationcode);
            }
            if (!locale.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, locale);
            }
            if (countryCode != null && countryCode.length > 0) {
                for (int index = 0; index < countryCode.length; index++) {
                    CountryCode element = countryCode[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(6, element);
                    }
                }
            }
            if (!deviceId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, deviceId);
            }
            if (deviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, deviceType);
            }
            if (minorDeviceType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, minorDeviceType);
            }
            if (alerts != null && alerts.length > 0) {
                for (int index = 0; index < alerts.length; index++) {
                    OperationalAlert element = alerts[index];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(10, element);
                    }
                }
            }
            if (storeAddressBook) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, storeAddressBook);
            }
            if (linkAccounts) {
                size += CodedOutputByteBufferNano.computeBoolSize(12, linkAccounts);
            }
            if (vgoodPurchaseDaysLeft != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, vgoodPurchaseDaysLeft);
            }
            if (!vmailUpgradeable) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, vmailUpgradeable);
            }
            if (goWithAddressBookCompare) {
                size += CodedOutputByteBufferNano.computeBoolSize(15, goWithAddressBookCompare);
            }
            if (byWaitingAbookLoading) {
                size += CodedOutputByteBufferNano.computeBoolSize(16, byWaitingAbookLoading);
            }
            if (registered) {
                size += CodedOutputByteBufferNano.computeBoolSize(17, registered);
            }
            if (registrationOptions != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(18,
                        registrationOptions);
            }
            if (!echo.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(19, echo);
            }
            if (reloadAfterUiForeground) {
                size += CodedOutputByteBufferNano.computeBoolSize(20, reloadAfterUiForeground);
            }
            if (!accountId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(21, accountId);
            }
            if (!cloudSecret.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(22, cloudSecret);
            }
            return size;
        }

        @Override
        public RegisterUserPayload mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number shifted left by three, ORed with the wire type. For
                // example, 10 is field 1 with type 2 (length-delimited), 16 is field 2 with type 0
                // (varint), and 178 is 22 << 3 | 2. A tag of 0 means the input is used up.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Java tries this label only when no case matches, even though it is written
                    // first. Unknown tags go to WireFormatNano.parseUnknownField, and when it returns false, parsing stops and
                    // the message built so far is returned.
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        // A second field 1 in the input merges into the existing Base instead of
                        // replacing it. contact and registrationOptions behave the same way.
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
                        if (contact == null) {
                            contact = new Contact();
                        }
                        input.readMessage(contact);
                        break;
                    }
                    case 34: {
                        // For string and scalar fields, the last occurrence in the input wins.
                        validationcode = input.readString();
                        break;
                    }
                    case 42: {
                        locale = input.readString();
                        break;
                    }
                    case 50: {
                        // The array grows by arrayLength and keeps the entries it already held, so
                        // countryCode elements build up across merges instead of being replaced.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 50);
                        int index = countryCode == null ? 0 : countryCode.length;
                        CountryCode[] newArray = new CountryCode[index
                                + arrayLength];
                        if (index != 0) {
                            System.arraycopy(countryCode, 0, newArray, 0, index);
                        }
                        // Between elements, the tag that separates them is read and dropped. The
                        // last element is read after the loop, so the tag that follows it is left
                        // for the outer while loop to dispatch.
                        for (; index < newArray.length - 1; index++) {
                            newArray[index] = new CountryCode();
                            input.readMessage(newArray[index]);
                            input.readTag();
                        }
                        newArray[index] = new CountryCode();
                        input.readMessage(newArray[index]);
                        countryCode = newArray;
                        break;
                    }
                    case 58: {
                        deviceId = input.readString();
                        break;
                    }
                    case 64: {
                        deviceType = input.readInt32();
                        break;
                    }
                    case 72: {
                        minorDeviceType = input.readInt32();
                        break;
                    }
                    case 82: {
                        // Uses the same growing scheme as countryCode, for field 10 (tag 82 = 10
                        // << 3 | 2).
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 82);
                        int index = alerts == null ? 0 : alerts.length;
                        OperationalAlert[] newArray = new OperationalAlert[index
                                + arrayLength];
                        if (index != 0) {
                            System.arraycopy(alerts, 0, newArray, 0, index);
                        }
                        for (; index < newArray.length - 1; index++) {
                            newArray[index] = new OperationalAlert();
                            input.readMessage(newArray[index]);
                            input.readTag();
                        }
                        newArray[index] = new OperationalAlert();
                        input.readMessage(newArray[index]);
                        alerts = newArray;
                        break;
                    }
                    case 88: {
                        storeAddressBook = input.readBool();
                        break;
                    }
                    case 96: {
                        linkAccounts = input.readBool();
                        break;
                    }
                    case 104: {
                        vgoodPurchaseDaysLeft = input.readInt32();
                        break;
                    }
                    case 112: {
                        vmailUpgradeable = input.readBool();
                        break;
                    }
                    case 120: {
                        goWithAddressBookCompare = input.readBool();
                        break;
                    }
                    // Tag 128 = 16 << 3 | 0. It is the first tag here too large to fit in one
                    // varint byte, but it is still matched as a plain int.
                    case 128: {
                        byWaitingAbookLoading = input.readBool();
                        break;
                    }
                    case 136: {
                        registered = input.readBool();
                        break;
                    }
                    case 146: {
                        if (registrationOptions == null) {
                            registrationOptions = new RegistrationOptions();
                        }
                        input.readMessage(registrationOptions);
                        break;
                    }
                    case 154: {
                        echo = input.readString();
                        break;
                    }
                    case 160: {
                        reloadAfterUiForeground = input.readBool();
                        break;
                    }
                    case 170: {
                        accountId = input.readString();
                        break;
                    }
                    case 178: {
                        cloudSecret = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * The byte-array overload reports failures as InvalidProtocolBufferNanoException, while the stream overload throws
         * IOException.
         */
        public static RegisterUserPayload parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RegisterUserPayload(), data);
        }

        public static RegisterUserPayload parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new RegisterUserPayload().mergeFrom(input);
        }
    }

    /**
     * Alert held in RegisterUserPayload.alerts, with fields 1 to 5.
     */
    public final static class OperationalAlert extends MessageNano {
        private static volatile OperationalAlert[] _emptyArray;
        public static OperationalAlert[] emptyArray() {
            /*
             * Lazily initializes the empty array
             */
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OperationalAlert[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int type;
        public String message;
        public int severity;
        public String title;
        public String actionUrl;

        public OperationalAlert() {
            clear();
        }

        public OperationalAlert clear() {
            type = 0;
            message = "";
            severity = 0;
            title = "";
            actionUrl = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (type != 0) {
                output.writeInt32(1, type);
            }
            if (!message.equals("")) {
                output.writeString(2, message);
            }
            if (severity != 0) {
                output.writeInt32(3, severity);
            }
            if (!title.equals("")) {
                output.writeString(4, title);
            }
            if (!actionUrl.equals("")) {
                output.writeString(5, actionUrl);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, type);
            }
            if (!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }
            if (severity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, severity);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, title);
            }
            if (!actionUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, actionUrl);
            }
            return size;
        }

        @Override
        public OperationalAlert mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        type = input.readInt32();
                        break;
                    }
                    case 18: {
                        message = input.readString();
                        break;
                    }
                    case 24: {
                        // The continue below jumps to the next pass of the while loop, not just
                        // out of the inner switch. A rejected value therefore leaves severity at
                        // whatever it held before, and the varint has been consumed either way.
                        int value = input.readInt32();
                        // Unknown severity values are ignored
                        switch (value) {
                            // The accepted values are exactly the AlertSeverity constants. A new
                            // constant needs a matching case here or it will be dropped on read.
                            // Two of them are combinations of others: 6 = 4 | 2 and 10 = 8 | 2.
                            case 0:
                            case 1:
                            case 2:
                            case 4:
                            case 6:
                            case 8:
                            case 10:
                            case 16:
                            case 32:
                            case 64:
                            case 128:
                                severity = value;
                                break;
                            default:
                                continue;
                        }
                        break;
                    }
                    case 34: {
                        title = input.readString();
                        break;
                    }
                    case 42: {
                        actionUrl = input.readString();
                        break;
                    }
                }
            }
        }

        public static OperationalAlert parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OperationalAlert(), data);
        }

        public static OperationalAlert parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new OperationalAlert().mergeFrom(input);
        }

        /**
         * Values for OperationalAlert.severity. writeTo sends any non-zero severity; only
         * mergeFrom limits it to this set.
         */
        public interface AlertSeverity {
            public final static int AS_OK = 0;
            public final static int AS_REGISTRATION = 1;
            public final static int AS_VALIDATE_NUMBER = 2;
            public final static int AS_VALIDATE_EMAIL = 4;
            public final static int AS_VALIDATE_EMAIL_NUMBER = 6;
            public final static int AS_REGISTRATION_EMAIL = 8;
            public final static int AS_VALIDATE_REGISTRATION_EMAIL = 10;
            public final static int AS_CALL_KEY_INVALID = 16;
            public final static int AS_ITEM_MESSAGING = 32;
            public final static int AS_UPGRADE = 64;
            public final static int AS_LOCAL_NOTIFICATION = 128;
        }
    }

}
