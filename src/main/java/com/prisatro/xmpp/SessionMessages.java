package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInput;
import com.google.protobuf.nano.CodedOutput;
import com.google.protobuf.nano.Internal;
import com.google.protobuf.nano.MessageBase;
import com.google.protobuf.nano.ParseFailure;
import com.google.protobuf.nano.WireUtil;

import java.io.IOException;

public interface SessionMessages {

    /**
     * Message with fields base (1), text (2), resendDelay (3) and ivrEnabled (4). writeTo,
     * computeSerializedSize and mergeFrom must agree on these field numbers and wire types.
     */
    public final static class RateLimitedPayload extends MessageBase
    {
    
        /**
         * volatile, so a thread that sees a non-null reference also sees the finished array. The
         * lock is Internal.LOCK, which every message class here shares.
         */
        private static volatile RateLimitedPayload[] _emptyArray;
        public  static RateLimitedPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    // Checked again under the lock so two racing callers don't each install their
                    // own array.
                    if (_emptyArray == null)
                    {
                        _emptyArray = new RateLimitedPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public Base base;
        public String text;
        public int resendDelay;
        // Holds the ivr enabled flag
        public boolean ivrEnabled;
    
        public RateLimitedPayload()
        {
            clear();
        }
    
        /**
         * Resets every field to its default and returns this so calls can chain. Setting
         * cachedSize to -1 drops any size cached for earlier contents.
         */
        public RateLimitedPayload clear()
        {
            this.base = null;
            this.text = "";
            this.resendDelay = 0;
            this.ivrEnabled = false;
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // text is written even when empty, so an empty string still costs two bytes: tag 18
            // and length 0. The size count below must do the same.
            output.writeString(2, this.text);
            // Zero is left off the wire, and a reader gets 0 either way. A negative delay is
            // encoded as a ten-byte varint.
            if (this.resendDelay != 0)
            {
                output.writeInt32(3, this.resendDelay);
            }
            if (this.ivrEnabled)
            {
                output.writeBool(4, this.ivrEnabled);
            }
            // The base class's part comes after the declared fields. computeSerializedSize adds it
            // too, and the two must match or a length prefix written for an enclosing message is
            // wrong.
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize()
        {
            // Each condition here mirrors one in writeTo; change one and change the other.
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            size += CodedOutput.computeStringSize(2, this.text);
            if (this.resendDelay != 0)
            {
                size += CodedOutput.computeInt32Size(3, this.resendDelay);
            }
            if (this.ivrEnabled)
            {
                // For example, true costs 2 bytes: one tag byte (32) and one value byte.
                size += CodedOutput.computeBoolSize(4, this.ivrEnabled);
            }
            return size;
        }
    
        /**
         * Fields found in the input overwrite what is already set and others keep their values, so
         * this merges. Call clear first to parse into a fresh state.
         */
        @Override
        public RateLimitedPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                // A tag is the field number shifted left 3 bits, ORed with the wire type. 10 =
                // 1<<3|2 (length-delimited), 18 = 2<<3|2, 24 = 3<<3|0 (varint), 32 = 4<<3|0. Tag 0
                // means the input has ended.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    // Putting default first does not change matching in a Java switch. Any tag not
                    // listed lands here and is skipped, including a known field number sent with
                    // another wire type, such as 8 for field 1.
                    default:
                    {
                        // When skipField returns false, parsing stops and returns the fields read
                        // so far.
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        // An existing base is reused, so a repeated field 1 merges into it instead
                        // of replacing it.
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.text = input.readString();
                        break;
                    }
                    case 24: {
                        this.resendDelay = input.readInt32();
                        break;
                    }
                    case 32: {
                        this.ivrEnabled = input.readBool();
                        break;
                    }
                }
            }
        }
    
    
        /**
         * Throws ParseFailure on bytes that can't be parsed. The cast narrows the helper's result
         * to this type.
         */
        public static RateLimitedPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (RateLimitedPayload) MessageBase.mergeFrom(new RateLimitedPayload(), data);
        }
    
        /**
         * Fills a fresh instance until a zero tag or a tag that skipField rejects.
         */
        public static RateLimitedPayload parseFrom(CodedInput input) throws IOException
        {
            return new RateLimitedPayload().mergeFrom(input);
        }
    }
    
    /**
     * reason (2) starts at 1, not 0, and parsing keeps only the values 1 through 7.
     */
    final static public class CallFailedPayload extends MessageBase
    {
    
        private static volatile CallFailedPayload[] _emptyArray;
        public  static CallFailedPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new CallFailedPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public Base base;
        public int reason;
        public Contact peer;
        public int commContext;
    
        public CallFailedPayload()
        {
            clear();
        }
    
        public CallFailedPayload clear()
        {
            this.base = null;
            // The default is 1. It is written even at this value, so field 2 is always on the
            // wire.
            this.reason = 1;
            this.peer = null;
            this.commContext = 0;
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // Written with no condition, unlike commContext below, which is left off when 0.
            output.writeInt32(2, this.reason);
            if (this.peer != null)
            {
                output.writeMessage(3, this.peer);
            }
            if (this.commContext != 0)
            {
                output.writeInt32(4, this.commContext);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            size += CodedOutput.computeInt32Size(2, this.reason);
            if (this.peer != null)
            {
                size += CodedOutput.computeMessageSize(3, this.peer);
            }
            if (this.commContext != 0)
            {
                size += CodedOutput.computeInt32Size(4, this.commContext);
            }
            return size;
        }
    
        @Override
        public CallFailedPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 16:
                    {
                        // The varint is consumed before the check so the input stays aligned. A
                        // value outside 1–7 is dropped, and reason keeps what it held, which is 1
                        // after clear.
                        int value = input.readInt32();
                        // Only known reason values are accepted
                        switch (value)
                        {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                                this.reason = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        // As with base, an existing peer is merged into rather than replaced.
                        if (this.peer == null)
                        {
                            this.peer = new Contact();
                        }
                        input.readMessage(this.peer);
                        break;
                    }
                    case 32: {
                        this.commContext = input.readInt32();
                        break;
                    }
                }
            }
        }
    
    
        public static CallFailedPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (CallFailedPayload) MessageBase.mergeFrom(new CallFailedPayload(), data);
        }
    
        public static CallFailedPayload parseFrom(CodedInput input) throws IOException
        {
            return new CallFailedPayload().mergeFrom(input);
        }
    }

    /**
     * accessToken (2) and expirationTime (3) are always written. Only updateTokenOnly is left off
     * when false.
     */
    final static public class FBDidLoginPayload extends MessageBase
    {

        private static volatile FBDidLoginPayload[] _emptyArray;
        public  static FBDidLoginPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new FBDidLoginPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Base base;
        public String accessToken;
        public long expirationTime;
        public boolean updateTokenOnly;

        public FBDidLoginPayload()
        {
            clear();
        }

        public FBDidLoginPayload clear()
        {
            this.base = null;
            this.accessToken = "";
            this.expirationTime = 0L;
            this.updateTokenOnly = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // An empty token is still written as tag 18 with length 0.
            output.writeString(2, this.accessToken);
            // Written even at 0: tag 24 plus one zero byte, 2 bytes. Negative values take 10
            // bytes.
            output.writeInt64(3, this.expirationTime);
            if (this.updateTokenOnly)
            {
                output.writeBool(4, this.updateTokenOnly);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            size += CodedOutput.computeStringSize(2, this.accessToken);
            // Must match the unconditional write of field 3 in writeTo.
            size += CodedOutput.computeInt64Size(3, this.expirationTime);
            if (this.updateTokenOnly)
            {
                size += CodedOutput.computeBoolSize(4, this.updateTokenOnly);
            }
            return size;
        }

        @Override
        public FBDidLoginPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18:
                    {
                        this.accessToken = input.readString();
                        break;
                    }
                    case 24:
                    {
                        // Read as a signed 64-bit varint into a long, so the full range survives.
                        this.expirationTime = input.readInt64();
                        break;
                    }
                    case 32:
                    {
                        this.updateTokenOnly = input.readBool();
                        break;
                    }
                }
            }
        }

        public static FBDidLoginPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (FBDidLoginPayload) MessageBase.mergeFrom(new FBDidLoginPayload(), data);
        }

        public static FBDidLoginPayload parseFrom(CodedInput input) throws IOException
        {
            return new FBDidLoginPayload().mergeFrom(input);
        }
    }
    
    /**
     * String fields are skipped when empty. type (4) and goToConversation (5) are always written.
     */
    final static public class ConversationMessageNotificationReceivedPayload extends MessageBase
    {
    
        private static volatile ConversationMessageNotificationReceivedPayload[] _emptyArray;
        public  static ConversationMessageNotificationReceivedPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new ConversationMessageNotificationReceivedPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public Base base;
        public String conversationId;
        public String peerName;
        public int type;
        public boolean goToConversation;
        public String messageContent;
        public String messagePushId;
    
        public ConversationMessageNotificationReceivedPayload()
        {
            clear();
        }
    
        public ConversationMessageNotificationReceivedPayload clear()
        {
            this.base = null;
            this.conversationId = "";
            this.peerName = "";
            this.type = 0;
            this.goToConversation = false;
            this.messageContent = "";
            this.messagePushId = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // The string fields must not be null: equals is called on them, so a null field throws
            // NullPointerException here and in computeSerializedSize.
            if (!this.conversationId.equals(""))
            {
                output.writeString(2, this.conversationId);
            }
            if (!this.peerName.equals(""))
            {
                output.writeString(3, this.peerName);
            }
            // Written even at 0 and false, so these two fields are always on the wire. For
            // example, type 0 costs 2 bytes.
            output.writeInt32(4, this.type);
            output.writeBool(5, this.goToConversation);
            if (!this.messageContent.equals(""))
            {
                output.writeString(6, this.messageContent);
            }
            if (!this.messagePushId.equals(""))
            {
                output.writeString(7, this.messagePushId);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            // Each check mirrors one in writeTo; change them together.
            if (!this.conversationId.equals(""))
            {
                size += CodedOutput.computeStringSize(2, this.conversationId);
            }
            if (!this.peerName.equals(""))
            {
                size += CodedOutput.computeStringSize(3, this.peerName);
            }
            size += CodedOutput.computeInt32Size(4, this.type);
            size += CodedOutput.computeBoolSize(5, this.goToConversation);
            if (!this.messageContent.equals(""))
            {
                size += CodedOutput.computeStringSize(6, this.messageContent);
            }
            if (!this.messagePushId.equals(""))
            {
                size += CodedOutput.computeStringSize(7, this.messagePushId);
            }
            return size;
        }
    
        @Override
        public ConversationMessageNotificationReceivedPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.conversationId = input.readString();
                        break;
                    }
                    case 26: {
                        this.peerName = input.readString();
                        break;
                    }
                    case 32: {
                        // Any int32 is taken for type; no value check is done here.
                        this.type = input.readInt32();
                        break;
                    }
                    case 40: {
                        this.goToConversation = input.readBool();
                        break;
                    }
                    case 50: {
                        this.messageContent = input.readString();
                        break;
                    }
                    case 58: {
                        this.messagePushId = input.readString();
                        break;
                    }
                }
            }
        }
    
    
        public static ConversationMessageNotificationReceivedPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (ConversationMessageNotificationReceivedPayload) MessageBase.mergeFrom(new ConversationMessageNotificationReceivedPayload(), data);
        }
    
        public static ConversationMessageNotificationReceivedPayload parseFrom(CodedInput input) throws IOException
        {
            return new ConversationMessageNotificationReceivedPayload().mergeFrom(input);
        }
    }
    
    /**
     * conversationId, openConversationContext and popCurrentState are always written. Only
     * prefilledMessageText is skipped when empty.
     */
    final static public class OpenConversationPayload extends MessageBase
    {
    
        private static volatile OpenConversationPayload[] _emptyArray;
        public  static OpenConversationPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new OpenConversationPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public Base base;
        public String conversationId;
        public int openConversationContext;
        public boolean popCurrentState;
        public String prefilledMessageText;
    
        public OpenConversationPayload()
        {
            clear();
        }
    
        public OpenConversationPayload clear()
        {
            this.base = null;
            this.conversationId = "";
            this.openConversationContext = 0;
            this.popCurrentState = false;
            this.prefilledMessageText = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // Written even when empty, as tag 18 with length 0.
            output.writeString(2, this.conversationId);
            output.writeInt32(3, this.openConversationContext);
            output.writeBool(4, this.popCurrentState);
            // prefilledMessageText must not be null, since equals is called on it.
            if (!this.prefilledMessageText.equals(""))
            {
                output.writeString(5, this.prefilledMessageText);
            }
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            size += CodedOutput.computeStringSize(2, this.conversationId);
            size += CodedOutput.computeInt32Size(3, this.openConversationContext);
            size += CodedOutput.computeBoolSize(4, this.popCurrentState);
            if (!this.prefilledMessageText.equals(""))
            {
                size += CodedOutput.computeStringSize(5, this.prefilledMessageText);
            }
            return size;
        }
    
        @Override
        public OpenConversationPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18:
                    {
                        this.conversationId = input.readString();
                        break;
                    }
                    case 24:
                    {
                        // A value outside the listed set, such as 6 or 40, is dropped after being
                        // read. The field keeps its prior value, 0 after clear.
                        int value = input.readInt32();
                        // Only known context values (0-5, 7-37, 50-53) are accepted
                        switch (value) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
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
                            case 19:
                            case 20:
                            case 21:
                            case 22:
                            case 23:
                            case 24:
                            case 25:
                            case 26:
                            case 27:
                            case 28:
                            case 29:
                            case 30:
                            case 31:
                            case 32:
                            case 33:
                            case 34:
                            case 35:
                            case 36:
                            case 37:
                            case 50:
                            case 51:
                            case 52:
                            case 53:
                                // Only this branch stores the value; the switch has no default.
                                this.openConversationContext = value;
                                break;
                        }
                        break;
                    }
                    case 32: {
                        this.popCurrentState = input.readBool();
                        break;
                    }
                    case 42: {
                        this.prefilledMessageText = input.readString();
                        break;
                    }
                }
            }
        }
    
    
        public static OpenConversationPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (OpenConversationPayload) MessageBase.mergeFrom(new OpenConversationPayload(), data);
        }
    
        public static OpenConversationPayload parseFrom(CodedInput input) throws IOException
        {
            return new OpenConversationPayload().mergeFrom(input);
        }
    }

    /**
     * error (2) and extra (3) are always written, whatever their values.
     */
    public final static class GameErrorPayload extends MessageBase
    {
    
        private static volatile GameErrorPayload[] _emptyArray;
        public  static GameErrorPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new GameErrorPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        /**
         * The values that parsing keeps for error. 0 is also the value clear sets.
         */
        public interface Error
        {
            public final static int TEST_TS_ERROR = 0;
            public final static int UNSUPPORDED_BY_REMOTE = 1;
            public final static int REMOTE_FAILED = 2;
            public final static int REMOTE_TIMEOUT = 3;
            public final static int LOCAL_FAILED = 4;
        }
    
        public Base base;
        public int error;
        public String extra;
    
        public GameErrorPayload()
        {
            clear();
        }
    
        public GameErrorPayload clear()
        {
            this.base = null;
            // 0 equals Error.TEST_TS_ERROR, so a cleared or unparsed message reads as that
            // constant.
            this.error = 0;
            this.extra = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // An error of 0 still costs 2 bytes: tag 16 and a zero byte. An empty extra adds 2
            // more.
            output.writeInt32(2, this.error);
            output.writeString(3, this.extra);
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            size += CodedOutput.computeInt32Size(2, this.error);
            size += CodedOutput.computeStringSize(3, this.extra);
            return size;
        }
    
        @Override
        public GameErrorPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 16:
                    {
                        // Only the five Error constants are kept. Any other value leaves error
                        // unchanged.
                        int value = input.readInt32();
                        switch (value)
                        {
                            case Error.TEST_TS_ERROR:
                            case Error.UNSUPPORDED_BY_REMOTE:
                            case Error.REMOTE_FAILED:
                            case Error.REMOTE_TIMEOUT:
                            case Error.LOCAL_FAILED:
                                this.error = value;
                                break;
                        }
                        break;
                    }
                    case 26: {
                        this.extra = input.readString();
                        break;
                    }
                }
            }
        }
    
    
        public static GameErrorPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (GameErrorPayload) MessageBase.mergeFrom(new GameErrorPayload(), data);
        }
    
        public static GameErrorPayload parseFrom(CodedInput input) throws IOException
        {
            return new GameErrorPayload().mergeFrom(input);
        }
    }

    /**
     * Holds only base (1) and productMarketId (2).
     */
    final static public class PurchaseAttemtPayload extends MessageBase
    {
    
        private static volatile PurchaseAttemtPayload[] _emptyArray;
        public  static PurchaseAttemtPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (Internal.LOCK)
                {
                    if (_emptyArray == null)
                    {
                        _emptyArray = new PurchaseAttemtPayload[0];
                    }
                }
            }
            return _emptyArray;
        }
    
        public Base base;
        public String productMarketId;
    
        public PurchaseAttemtPayload()
        {
            clear();
        }
    
        public PurchaseAttemtPayload clear()
        {
            this.base = null;
            this.productMarketId = "";
            cachedSize = -1;
            return this;
        }
    
        @Override
        public void writeTo(CodedOutput output) throws IOException
        {
            if (this.base != null)
            {
                output.writeMessage(1, this.base);
            }
            // Written even when empty, so field 2 is always present.
            output.writeString(2, this.productMarketId);
            super.writeTo(output);
        }
    
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (this.base != null)
            {
                size += CodedOutput.computeMessageSize(1, this.base);
            }
            // Must match the unconditional write in writeTo.
            size += CodedOutput.computeStringSize(2, this.productMarketId);
            return size;
        }
    
        @Override
        public PurchaseAttemtPayload mergeFrom(CodedInput input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireUtil.skipField(input, tag))
                        {
                            return this;
                        }
                        break;
                    }
                    case 10:
                    {
                        if (this.base == null)
                        {
                            this.base = new Base();
                        }
                        input.readMessage(this.base);
                        break;
                    }
                    case 18: {
                        this.productMarketId = input.readString();
                        break;
                    }
                }
            }
        }
    
    
        public static PurchaseAttemtPayload parseFrom(byte[] data) throws ParseFailure
        {
            return (PurchaseAttemtPayload) MessageBase.mergeFrom(new PurchaseAttemtPayload(), data);
        }
    
        public static PurchaseAttemtPayload parseFrom(CodedInput input) throws IOException
        {
            return new PurchaseAttemtPayload().mergeFrom(input);
        }
    }
    

}
