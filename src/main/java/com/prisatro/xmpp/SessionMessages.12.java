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
     * Fields 1 to 13. Each number is shared by writeTo, computeSerializedSize and the tag in
     * mergeFrom, so renumbering one place without the others breaks round trips.
     */
    public final static class LoginPayload extends MessageNano {

        /**
         * The field is volatile so that a thread passing the unlocked null check also sees the
         * finished array. The second check inside the lock means racing threads create only one
         * array.
         */
        private static volatile LoginPayload[] _emptyArray;
        public static LoginPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public String hostname;
        public int port;
        public String resource;
        public String username;
        public String password;
        public String domain;
        public String validationcode;
        public boolean fromUI;
        public boolean receivedPush;
        public boolean canBindUdp;
        public int display;
        public boolean isFromPush;
        
        /**
         * clear runs here so string fields start as "" rather than Java's null. writeTo and
         * computeSerializedSize call equals on them directly, so a null string field throws there.
         */
        public LoginPayload() {
            clear();
        }

        /**
         * This resets every field to the default that writeTo skips and returns this for chaining.
         * Setting cachedSize to -1 keeps a size computed for earlier field values from being
         * reused.
         */
        public LoginPayload clear() {
            base = null;
            hostname = "";
            port = 0;
            resource = "";
            username = "";
            password = "";
            domain = "";
            validationcode = "";
            fromUI = false;
            receivedPush = false;
            canBindUdp = false;
            display = 0;
            isFromPush = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Each field is written only under the same test computeSerializedSize uses, and the
            // two methods must change together. A field equal to its default ("", 0, false or
            // null) is omitted and reads back as that default, so it cannot be told apart from an
            // unset field.
            if(base != null)
                output.writeMessage(1, base);
            if(!hostname.equals("")){
                output.writeString(2, hostname);
            }
            if(port != 0) {
                output.writeInt32(3, port);
            }
            if(!resource.equals("")) {
                output.writeString(4, resource);
            }
            if(!username.equals("")) {
                output.writeString(5, username);
            }
            if(!password.equals("")) {
                output.writeString(6, password);
            }
            if(!domain.equals("")) {
                output.writeString(7, domain);
            }
            if(!validationcode.equals("")) {
                output.writeString(8, validationcode);
            }
            if(fromUI) {
                output.writeBool(9, fromUI);
            }
            if(receivedPush) {
                output.writeBool(10, receivedPush);
            }
            if(canBindUdp) {
                output.writeBool(11, canBindUdp);
            }
            if(display != 0) {
                output.writeInt32(12, display);
            }
            if(isFromPush) {
                output.writeBool(13, isFromPush);
            }

            // This runs after all known fields, so anything it writes follows field 13 in the
            // output.
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // The base class size is the starting point, and each field that writeTo would emit
            // adds its tagged size.
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            if(!hostname.equals("")){
                size += CodedOutputByteBufferNano.computeStringSize(2, hostname);
            }
            if(port != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, port);
            }
            if(!resource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, resource);
            }
            if(!username.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, username);
            }
            if(!password.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, password);
            }
            if(!domain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, domain);
            }
            if(!validationcode.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, validationcode);
            }

            if (fromUI) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, fromUI);
            }

            if (receivedPush) {
                size += CodedOutputByteBufferNano.computeBoolSize(10, receivedPush);
            }

            if (canBindUdp) {
                size += CodedOutputByteBufferNano.computeBoolSize(11, canBindUdp);
            }

            if (0 != display) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, display);
            }

            if (isFromPush) {
                size += CodedOutputByteBufferNano.computeBoolSize(13, isFromPush);
            }

            return size;
        }

        /**
         * Tags here run from 10 (field 1) to 104 (field 13 varint, 13 << 3 | 0). Strings use wire
         * type 2 and ints and bools use wire type 0.
         */
        @Override
        public LoginPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is field number << 3 | wire type. So 10 is field 1 length-delimited (1
                // << 3 | 2 = 10), 18 is field 2 length-delimited, and 24 is field 3 varint (3 << 3
                // | 0 = 24). A tag of 0 ends the loop and returns the message.
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    {
                        // An existing base is reused, so a repeated field 1, or a merge into an
                        // already filled object, merges into it instead of replacing it. String,
                        // int and bool fields are simply overwritten, so the last occurrence in
                        // the input wins.
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                case 18:
                    {
                        hostname = input.readString();
                        break;
                    }
                case 24:
                    {
                        port = input.readInt32();
                        break;
                    }
                case 34:
                    {
                        resource = input.readString();
                        break;
                    }
                case 42:
                    {
                        username = input.readString();
                        break;
                    }
                case 50:
                    {
                        password = input.readString();
                        break;
                    }
                case 58:
                    {
                        domain = input.readString();
                        break;
                    }
                case 66:
                    {
                        validationcode = input.readString();
                        break;
                    }
                case 72:
                    {
                        fromUI = input.readBool();
                        break;
                    }
                case 80:
                    {
                        receivedPush = input.readBool();
                        break;
                    }
                case 88:
                    {
                        canBindUdp = input.readBool();
                        break;
                    }
                case 96:
                    {
                        display = input.readInt32();
                        break;
                    }
                case 104:
                    {
                        isFromPush = input.readBool();
                        break;
                    }
                default:
                    {
                        // Any tag not listed above lands here. When this call returns false,
                        // parsing stops and returns the fields read so far without raising an
                        // error.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        /**
         * This parses into a fresh object, so any field absent from data keeps the default set by
         * clear.
         */
        public static LoginPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginPayload(), data);
        }

        /**
         * Reads until tag 0 or until the default branch stops parsing. Fields never seen keep
         * their clear defaults.
         */
        public static LoginPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginPayload().mergeFrom(input);
        }
    }

    /**
     * Fields 1 to 3. The same default-skipping rule applies, so an empty message and a false flag
     * are both absent from the output.
     */
    public final static class OptionalPayload extends MessageNano {

        private static volatile OptionalPayload[] _emptyArray;

        public static OptionalPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OptionalPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public String message;
        public boolean reloadAfterUiForeground;

        public OptionalPayload() {
            clear();
        }
        
        public OptionalPayload clear() {
            base = null;
            message = "";
            reloadAfterUiForeground = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if(base != null)
                output.writeMessage(1, base);
            if(!message.equals("")) {
                output.writeString(2, message);
            }
            if(reloadAfterUiForeground) {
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

            if(!message.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, message);
            }

            if (reloadAfterUiForeground) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, reloadAfterUiForeground);
            }

            return size;
        }

        @Override
        public OptionalPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                    return this;
                case 10:
                    {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                case 18:
                    {
                        message = input.readString();
                        break;
                    }
                case 24:
                    {
                        reloadAfterUiForeground = input.readBool();
                    }
                    break;

                default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static OptionalPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new OptionalPayload(), data);
        }

        public static OptionalPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new OptionalPayload().mergeFrom(input);
        }
    }

    /**
     * Fields 1 to 15. pushType is the only field whose default is not the zero value, and peername
     * is the only one always written.
     */
    public final static class LoginCallPayload extends MessageNano {

        private static volatile LoginCallPayload[] _emptyArray;
        public static LoginCallPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new LoginCallPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
        public Base base;
        public String username;
        public String peername;
        public int type;
        public boolean present;
        public int notificationtimestamp;
        public boolean fromUI;
        public String callid;
        public String sessionid;
        public String swiftServerIp;
        public int swiftTcpPort;
        public int swiftUdpPort;
        public int pushType;
        public boolean isFromLaunch;
        public String customString;

        public LoginCallPayload() {
            clear();
        }

        public LoginCallPayload clear() {
            base = null;
            username = "";
            peername = "";
            type = 0;
            present = false;
            notificationtimestamp = 0;
            fromUI = false;
            callid = "";
            sessionid = "";
            swiftServerIp = "";
            swiftTcpPort = 0;
            swiftUdpPort = 0;
            // The default here is -1, not 0, so 0 counts as a real value and gets written. Both
            // writeTo and computeSerializedSize skip only -1.
            pushType = -1;
            isFromLaunch = false;
            customString = "";

            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (!username.equals("")) {
                output.writeString(2, username);
            }
            // peername is written even when empty, unlike every other string in these messages.
            // computeSerializedSize adds field 3 the same way, and the two must stay in step or
            // the computed size will not match the bytes written.
            output.writeString(3, peername);
            if (type != 0) {
                output.writeInt32(4, type);
            }
            if (present) {
                output.writeBool(5, present);
            }
            if (notificationtimestamp != 0) {
                output.writeInt32(6, notificationtimestamp);
            }
            if (fromUI) {
                output.writeBool(7, fromUI);
            }
            if (!callid.equals("")) {
                output.writeString(8, callid);
            }
            if (!sessionid.equals("")) {
                output.writeString(9, sessionid);
            }
            if (!swiftServerIp.equals("")) {
                output.writeString(10, swiftServerIp);
            }
            if (swiftTcpPort != 0) {
                output.writeInt32(11, swiftTcpPort);
            }
            if (swiftUdpPort != 0) {
                output.writeInt32(12, swiftUdpPort);
            }
            if (pushType != -1) {
                output.writeInt32(13, pushType);
            }
            if (isFromLaunch) {
                output.writeBool(14, isFromLaunch);
            }
            if (!customString.equals("")) {
                output.writeString(15, customString);
            }

            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();

            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }

            if (!username.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, username);
            }
            // This is unconditional to match writeTo, which always emits field 3, so an empty
            // peername still costs its tag and length bytes.
            size += CodedOutputByteBufferNano.computeStringSize(3, peername);

            if (0 != type) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            }

            if (present) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, present);
            }

            if (0 != notificationtimestamp) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, notificationtimestamp);
            }

            if (fromUI) {
                size += CodedOutputByteBufferNano.computeBoolSize(7, fromUI);
            }

            if (!callid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, callid);
            }

            if (!sessionid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, sessionid);
            }

            if (!swiftServerIp.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, swiftServerIp);
            }

            if (0 != swiftTcpPort) {
                size += CodedOutputByteBufferNano.computeInt32Size(11, swiftTcpPort);
            }

            if (0 != swiftUdpPort) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, swiftUdpPort);
            }

            if (pushType != -1) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, pushType);
            }

            if (isFromLaunch) {
                size += CodedOutputByteBufferNano.computeBoolSize(14, isFromLaunch);
            }

            if (!customString.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(15, customString);
            }

            return size;
        }

        /**
         * Tags run from 10 to 122. The last is field 15 length-delimited, since 15 << 3 | 2 = 122.
         */
        @Override
        public LoginCallPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 10:
                    {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                case 18:
                    {
                        username = input.readString();
                        break;
                    }
                case 26:
                    {
                        peername = input.readString();
                        break;
                    }
                case 32:
                    {
                        type = input.readInt32();
                        break;
                    }
                case 40:
                    {
                        present = input.readBool();
                        break;
                    }
                case 48:
                    {
                        notificationtimestamp = input.readInt32();
                        break;
                    }
                case 56:
                    {
                        fromUI = input.readBool();
                        break;
                    }
                case 66:
                    {
                        callid = input.readString();
                        break;
                    }
                case 74:
                    {
                        sessionid = input.readString();
                        break;
                    }
                case 82:
                    {
                        swiftServerIp = input.readString();
                        break;
                    }
                case 88:
                    {
                        swiftTcpPort = input.readInt32();
                        break;
                    }
                case 96:
                    {
                        swiftUdpPort = input.readInt32();
                        break;
                    }
                // Tag 104 is field 13 with varint wire type, since 13 << 3 | 0 = 104. Only -1, 0,
                // 1, 2, 3 and 5 are accepted. Any other value, 4 included, is read and dropped, so
                // pushType keeps its prior value, which is -1 on a fresh object.
                case 104:
                    {
                        // unknown push type values are ignored
                        int value = input.readInt32();
                        switch (value) {
                        case -1:
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 5:
                            pushType = value;
                            break;
                        }
                        break;
                    }
                case 112:
                    {
                        isFromLaunch = input.readBool();
                        break;
                    }
                case 122:
                    {
                        customString = input.readString();
                        break;
                    }
                default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static LoginCallPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new LoginCallPayload(), data);
        }

        public static LoginCallPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new LoginCallPayload().mergeFrom(input);
        }
    }

    /**
     * Fields 1 to 3. A tab of 0 is not written, so it reads back the same as an unset tab.
     */
    public final static class RestoreTabPayload extends MessageNano {
        private static volatile RestoreTabPayload[] _emptyArray;
        public static RestoreTabPayload[] emptyArray() {
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RestoreTabPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public int tab;
        public boolean isFromPush;

        public RestoreTabPayload() {
            clear();
        }

        public RestoreTabPayload clear() {
            base = null;
            tab = 0;
            isFromPush = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (base != null) {
                output.writeMessage(1, base);
            }
            if (tab != 0) {
                output.writeInt32(2, tab);
            }
            if (isFromPush) {
                output.writeBool(3, isFromPush);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (base != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }

            if (tab != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, tab);
            }

            if (isFromPush != false) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, isFromPush);
            }

            return size;
        }

        @Override
        public RestoreTabPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 10:
                    {
                        if (base == null) {
                            base = new Base();
                        }
                        input.readMessage(base);
                        break;
                    }
                case 16:
                    {
                        tab = input.readInt32();
                        break;
                    }
                case 24:
                    {
                        isFromPush = input.readBool();
                        break;
                    }
                default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                }
            }
        }

        public static RestoreTabPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new RestoreTabPayload(), data);
        }

        public static RestoreTabPayload parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new RestoreTabPayload().mergeFrom(input);
        }
    }

    /**
     * An int left at its default of 0 matches CALL_TYPE_INBOUND_CONNECTED, not CALL_TYPE_UNKNOWN.
     */
    interface CallType {
         final static int CALL_TYPE_INBOUND_CONNECTED = 0;
         final static int CALL_TYPE_INBOUND_MISSED = 1;
         final static int CALL_TYPE_OUTBOUND_CONNECTED = 2;
         final static int CALL_TYPE_OUTBOUND_NOT_ANSWERED = 3;
         final static int CALL_TYPE_UNKNOWN = 4;
    }
    /**
     * No role uses 0, so an int left at 0 matches none of these.
     */
    interface GroupChatRole {
         final static int GROUP_CHAT_ROLE_CREATOR = 1;
         final static int GROUP_CHAT_ROLE_PARTICIPANT = 2;
         final static int GROUP_CHAT_ROLE_MODERATOR = 3;
    }
    interface FeedbackUIAction {      
         final static int USER_PERFORMED_ACTION = 0;
         final static int USER_DISMISSED = 1;
         final static int AUTO_DISMISSED = 2;
    }
    /**
     * Values start at 1, so 0 matches no option.
     */
    interface NotificationOption {      
         final static int NOTIFICATION_ON = 1;
         final static int MUTE_ALWAYS = 2;
         final static int MUTE_FOR_ONE_HOUR = 3;
         final static int MUTE_UNTIL_8AM_TOMORROW = 4;
    }
    /**
     * The values are not listed in numeric order. FROM_PUSH_NOTIFYCATION is 7, and 50 comes after
     * 51. Values 6 and 38 to 49 are unassigned, so a new entry needs a number not already used
     * here.
     */
    interface OpenConversationContext {
         final static int FROM_DEFAULT = 0;
         final static int FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_DID_NOT_ANSWER = 1;
         final static int FROM_CALL_FAILED_OUTGOING_CALL_CALLEE_BUSY = 2;
         final static int FROM_CALL_FAILED_OUTGOING_CALL_CALLER_PSTN = 3;
         final static int FROM_CALL_FAILED_INCOMING_CALL_PSTN = 4;
         final static int FROM_CALL_FAILED_CALL_DROPPED = 5;
         final static int FROM_CALL_FAILED_PEER_INTERRUPTED_BY_PSTN = 51;
         final static int FROM_CALL_FAILED_SELF_INTERRUPTED_BY_PSTN = 50;
         final static int FROM_MESSAGES_TAB = 8;
         final static int FROM_CONTACT_DETAIL_PAGE = 9;
         final static int FROM_CONTACT_LIST_PAGE = 10;
         final static int FROM_GALLERY_PAGE = 11;
         final static int FROM_PICTURE_VIEWER_PAGE = 12;
         final static int FROM_CONVERSATION_SETTINGS_PAGE = 13;
         final static int FROM_POST_CALL_SHARE_PHOTO_PAGE = 14;
         final static int FROM_CONTACT_SELECTION_PAGE = 15;
         final static int FROM_QUICK_REPLY_WIDGET = 16;
         final static int FROM_TIME_LINE_TAB = 17;
         final static int FROM_NOTIFICATION_PAGE = 18;
         final static int FROM_SOCIAL_FEED_GALLERY = 19;
         final static int FROM_LOCKSCREEN_POPUP = 20;
         final static int FROM_CONVERSATION_PAGE = 21;
         final static int FROM_NATIVE_ADDRESSBOOK = 22;
         final static int FROM_PUSH_NOTIFYCATION = 7;
         final static int FROM_CONTACT_SELECTION_PAGE_SHARED_IMAGE = 23;
         final static int FROM_CONTACT_SELECTION_PAGE_SHARED_TEXT = 24;
         final static int FROM_SINCH_CALL = 25;
         final static int FROM_SINCH_CALL_FAILED = 26;
         final static int FROM_PROFILE_PAGE = 27;
         final static int FROM_SINCH_CALL_POSTCALL_ADS_DIALOG = 28;
         final static int FROM_QRCODE_SCAN_PAGE = 29;
         final static int FROM_DISCOVERY_FAVORITES = 30;
         final static int FROM_ENGAGEMENT_CELL = 31;
         final static int FROM_DISCOVERY_MUTUAL_FAVORITE_ALERT_DIALOG_BUTTON_CLICK = 32;
         final static int FROM_SHOP_TAB = 33;
         final static int FROM_INVITE_ADD_CONTACT = 34;
         final static int FROM_INVITE_QR_CODE = 35;
         final static int FROM_FRIEND_RADAR = 36;
         final static int FROM_ADD_FRIENDS = 37;
         final static int FROM_CONTACT_MINING = 52;
         final static int FROM_PHOTO_SHARING = 53;

     }
}
