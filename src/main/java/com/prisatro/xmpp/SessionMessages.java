package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public interface SessionMessages {

    /**
     * Message with fields base (1), text (2), resendDelay (3) and ivrEnabled (4). writeTo,
     * computeSerializedSize and mergeFrom must agree on these field numbers and wire types.
     */
    public final static class RateLimitedPayload extends MessageNano
    {
    
        /**
         * volatile, so a thread that sees a non-null reference also sees the finished array. The
         * lock is InternalNano.LAZY_INIT_LOCK, which every message class here shares.
         */
        private static volatile RateLimitedPayload[] _emptyArray;
        public  static RateLimitedPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            size += CodedOutputByteBufferNano.computeStringSize(2, this.text);
            if (this.resendDelay != 0)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.resendDelay);
            }
            if (this.ivrEnabled)
            {
                // For example, true costs 2 bytes: one tag byte (32) and one value byte.
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.ivrEnabled);
            }
            return size;
        }
    
        /**
         * Fields found in the input overwrite what is already set and others keep their values, so
         * this merges. Call clear first to parse into a fresh state.
         */
        @Override
        public RateLimitedPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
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
                        // When parseUnknownField returns false, parsing stops and returns the fields read
                        // so far.
                        if (!WireFormatNano.parseUnknownField(input, tag))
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
         * Throws InvalidProtocolBufferNanoException on bytes that can't be parsed. The cast narrows the helper's result
         * to this type.
         */
        public static RateLimitedPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (RateLimitedPayload) MessageNano.mergeFrom(new RateLimitedPayload(), data);
        }
    
        /**
         * Fills a fresh instance until a zero tag or a tag that parseUnknownField rejects.
         */
        public static RateLimitedPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new RateLimitedPayload().mergeFrom(input);
        }
    }
    
    /**
     * reason (2) starts at 1, not 0, and parsing keeps only the values 1 through 7.
     */
    final static public class CallFailedPayload extends MessageNano
    {
    
        private static volatile CallFailedPayload[] _emptyArray;
        public  static CallFailedPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.reason);
            if (this.peer != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.peer);
            }
            if (this.commContext != 0)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(4, this.commContext);
            }
            return size;
        }
    
        @Override
        public CallFailedPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag))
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
    
    
        public static CallFailedPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (CallFailedPayload) MessageNano.mergeFrom(new CallFailedPayload(), data);
        }
    
        public static CallFailedPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new CallFailedPayload().mergeFrom(input);
        }
    }

    /**
     * accessToken (2) and expirationTime (3) are always written. Only updateTokenOnly is left off
     * when false.
     */
    final static public class FBDidLoginPayload extends MessageNano
    {

        private static volatile FBDidLoginPayload[] _emptyArray;
        public  static FBDidLoginPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            size += CodedOutputByteBufferNano.computeStringSize(2, this.accessToken);
            // Must match the unconditional write of field 3 in writeTo.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.expirationTime);
            if (this.updateTokenOnly)
            {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.updateTokenOnly);
            }
            return size;
        }

        @Override
        public FBDidLoginPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag))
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

        public static FBDidLoginPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (FBDidLoginPayload) MessageNano.mergeFrom(new FBDidLoginPayload(), data);
        }

        public static FBDidLoginPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new FBDidLoginPayload().mergeFrom(input);
        }
    }
    
    /**
     * String fields are skipped when empty. type (4) and goToConversation (5) are always written.
     */
    final static public class ConversationMessageNotificationReceivedPayload extends MessageNano
    {
    
        private static volatile ConversationMessageNotificationReceivedPayload[] _emptyArray;
        public  static ConversationMessageNotificationReceivedPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Each check mirrors one in writeTo; change them together.
            if (!this.conversationId.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.conversationId);
            }
            if (!this.peerName.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.peerName);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.goToConversation);
            if (!this.messageContent.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.messageContent);
            }
            if (!this.messagePushId.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.messagePushId);
            }
            return size;
        }
    
        @Override
        public ConversationMessageNotificationReceivedPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag))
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
    
    
        public static ConversationMessageNotificationReceivedPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (ConversationMessageNotificationReceivedPayload) MessageNano.mergeFrom(new ConversationMessageNotificationReceivedPayload(), data);
        }
    
        public static ConversationMessageNotificationReceivedPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new ConversationMessageNotificationReceivedPayload().mergeFrom(input);
        }
    }
    
    /**
     * conversationId, openConversationContext and popCurrentState are always written. Only
     * prefilledMessageText is skipped when empty.
     */
    final static public class OpenConversationPayload extends MessageNano
    {
    
        private static volatile OpenConversationPayload[] _emptyArray;
        public  static OpenConversationPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            size += CodedOutputByteBufferNano.computeStringSize(2, this.conversationId);
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.openConversationContext);
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.popCurrentState);
            if (!this.prefilledMessageText.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.prefilledMessageText);
            }
            return size;
        }
    
        @Override
        public OpenConversationPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag))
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
    
    
        public static OpenConversationPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (OpenConversationPayload) MessageNano.mergeFrom(new OpenConversationPayload(), data);
        }
    
        public static OpenConversationPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new OpenConversationPayload().mergeFrom(input);
        }
    }

    /**
     * error (2) and extra (3) are always written, whatever their values.
     */
    public final static class GameErrorPayload extends MessageNano
    {
    
        private static volatile GameErrorPayload[] _emptyArray;
        public  static GameErrorPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.error);
            size += CodedOutputByteBufferNano.computeStringSize(3, this.extra);
            return size;
        }
    
        @Override
        public GameErrorPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag))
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
    
    
        public static GameErrorPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (GameErrorPayload) MessageNano.mergeFrom(new GameErrorPayload(), data);
        }
    
        public static GameErrorPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new GameErrorPayload().mergeFrom(input);
        }
    }

    /**
     * Holds only base (1) and productMarketId (2).
     */
    final static public class PurchaseAttemtPayload extends MessageNano
    {
    
        private static volatile PurchaseAttemtPayload[] _emptyArray;
        public  static PurchaseAttemtPayload[] emptyArray()
        {
            // Lazily initializes the empty array
            if (_emptyArray == null)
            {
                synchronized (InternalNano.LAZY_INIT_LOCK)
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
        public void writeTo(CodedOutputByteBufferNano output) throws IOException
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
            }
            // Must match the unconditional write in writeTo.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.productMarketId);
            return size;
        }
    
        @Override
        public PurchaseAttemtPayload mergeFrom(CodedInputByteBufferNano input) throws IOException
        {
            while (true)
            {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                    {
                        if (!WireFormatNano.parseUnknownField(input, tag))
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
    
    
        public static PurchaseAttemtPayload parseFrom(byte[] data) throws InvalidProtocolBufferNanoException
        {
            return (PurchaseAttemtPayload) MessageNano.mergeFrom(new PurchaseAttemtPayload(), data);
        }
    
        public static PurchaseAttemtPayload parseFrom(CodedInputByteBufferNano input) throws IOException
        {
            return new PurchaseAttemtPayload().mergeFrom(input);
        }
    }
    /**
     * Message with eight optional fields. Fields at their default value (zero, empty string or
     * null) are left out of the output, except productMarketId, which is always written. clear()
     * sets those defaults, so a field missing from the input keeps its default after parsing.
     */
    public static final class PurchaseResultPayload extends MessageNano
    {
        /**
         * Volatile so that the double-checked lock below hands other threads a fully built array.
         * Every call after the first returns the same zero-length instance.
         */
        private static volatile PurchaseResultPayload[] _emptyArray;
        public static PurchaseResultPayload[] emptyArray() 
        {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new PurchaseResultPayload[0];
              }
            }
          }
          return _emptyArray;
        }

        public interface RecordType
        {
            /**
             * <code>SERVER = 0;</code>
             */
            public static final int SERVER = 0;
            /**
             * <code>LOCAL = 1;</code>
             */
            public static final int LOCAL = 1;
        }
        
        // optional Base base = 1;
        public Base base;
        // optional string productMarketId = 2;
        public String productMarketId;
        // optional int32 marketId = 3;
        public int marketId;

        // optional uint64 time = 4;
        public long time;

        // optional string priceLabel = 5;
        public String priceLabel;

        // optional int32 error = 6;
        public int error;

        // optional string reason = 7;
        public String reason;

        // optional RecordType recorded = 8 [default = SERVER];
        public int recorded;

        public PurchaseResultPayload() {
            clear();
        }

        /**
         * Resets every field to its default and returns this for chaining. Setting cachedSize to
         * -1 marks any earlier size as stale, so it must stay here whenever fields are reset.
         */
        public PurchaseResultPayload clear()
        {
            base = null;
            productMarketId = "";
            marketId = 0;
            time = 0;
            priceLabel = "";
            error = 0;
            reason = "";
            recorded = 0;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
        {
           // Each condition here must match the one in computeSerializedSize. If they differ, the
           // computed size no longer matches the bytes written.
           if (base != null) {
               output.writeMessage(1, base);
           }
           // Written even when empty, unlike the other strings, so an empty productMarketId still
           // takes two bytes: tag 18 and length 0.
           output.writeString(2, productMarketId);
           if (0 != marketId)
           {
               output.writeInt32(3, marketId);
           }
           // time is a uint64 held in a signed long. Values above Long.MAX_VALUE read as negative
           // here but are still non-zero, so they are written.
           if (0 != time)
           {
               output.writeUInt64(4, time);
           }
           if (!priceLabel.equals(""))
           {
               output.writeString(5, priceLabel);
           }
           if (0 != error)
           {
             output.writeInt32(6, error);
           }
           if (!reason.equals(""))
           {
             output.writeString(7, reason);
           }
           if (0 != recorded)
           {
             output.writeInt32(8, recorded);
           }
           super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize()
        {
            // Starts from the superclass size, then adds the same fields under the same conditions
            // as writeTo.
            int size = super.computeSerializedSize();
            if (base != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }            
            size += CodedOutputByteBufferNano.computeStringSize(2, productMarketId);          
            if (0 != marketId)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(3, marketId);
            }
            if (0 != time)
            {
                size += CodedOutputByteBufferNano.computeUInt64Size(4, time);
            }
            if (!priceLabel.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(5, priceLabel);
            }
            if (0 != error)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(6, error);
            }
            if (!reason.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(7, reason);
            }
            if (0 != recorded)
            {
                size += CodedOutputByteBufferNano.computeInt32Size(8, recorded);
            }
            return size;
        }

        @Override
        public PurchaseResultPayload mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException 
        {
        // Loops until the value 0 is read or the call in the default branch returns false. Either
        // way the message comes back with whatever fields were read so far.
        while (true) 
        {
            // Each case label is a protobuf tag, (field number << 3) | wire type. For example 10 =
            // (1 << 3) | 2 is length-delimited field 1, and 24 = (3 << 3) | 0 is varint field 3.
            int tag = input.readTag();
            switch (tag) 
            {
              case 0:
                return this;
              default: 
              {
                if (!WireFormatNano.parseUnknownField(input, tag)) 
                {
                  return this;
                }
                break;
              }
              case 10: 
              {
                if (null == base)
                {
                    // An existing base is reused instead of replaced. A second occurrence of field
                    // 1, or merging into a message that already has a base, combines into the same
                    // object.
                    base = new Base();
                }
                input.readMessage(base);
                break;
              }
              case 18:
              {
                productMarketId = input.readString();               
                break;
              }
              case 24:
              {
                marketId = input.readInt32();
                break;
              }
              case 32:
              {
                time = input.readUInt64();
                break;
              }
              case 42:
              {
                priceLabel = input.readString();
                break;
              }
              case 48:
              {
                error = input.readInt32();
                break;
              }
              case 58:
              {
                reason = input.readString();
                break;
              }
              case 64:
              {
                // Only 0 (SERVER) and 1 (LOCAL) are accepted. Any other number is dropped, and
                // recorded keeps its previous value.
                int value = input.readInt32();
                switch (value)
                {
                  case 0:
                  case 1: {
                    recorded = value;
                    break;
                  }
                }
                break;
              }
            }
          }
        }
              
        /**
         * Starts from a fresh instance, so absent fields take the clear() defaults.
         */
        public static PurchaseResultPayload parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new PurchaseResultPayload(), data);
        }
 
        public static PurchaseResultPayload parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            return new PurchaseResultPayload().mergeFrom(input);
        }
    }
    
    /**
     * Unlike PurchaseResultPayload, fields 2 through 6 are written on every call, even when zero
     * or empty. The remaining fields are skipped at their defaults.
     */
    public static final class PurchasePayload extends MessageNano
    {
        public interface Type
        {
            /**
             * <code>PURCHASE = 0;</code>
             */
            public static final int PURCHASE = 0;
            /**
             * <code>RESTORE = 1;</code>
             */
            public static final int RESTORE = 1;
            /**
             * <code>REFUND = 2;</code>
             */
            public static final int REFUND = 2;
        }
                
        private static volatile PurchasePayload[] _emptyArray;
        public static PurchasePayload[] emptyArray() 
        {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new PurchasePayload[0];
              }
            }
          }
          return _emptyArray;
        }
        
        //optional Base base = 1;
        public Base base;
        public String productMarketId;
        public String externalMarketId;
        public int marketId;
        public int type;  // one of Type
        public long time;
        public String transactionId;
        public String receipt;
        public String signature;
        public Price price;
        public boolean isrestore;
        public boolean isFree;
        
        public PurchasePayload() {
            clear();
        }
        
        public PurchasePayload clear()
        {
            base = null;
            productMarketId = "";
            externalMarketId = "";
            marketId = 0;
            type = 0;
            time = 0;
            transactionId = "";
            receipt = "";
            signature = "";
            price = null;
            isrestore = false;
            isFree = false;
            cachedSize = -1;
            return this;
        }
        
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
        {
           if (base != null) {
               output.writeMessage(1, base);
           }
           // These five fields are unconditional, so the wire form always carries them.
           // computeSerializedSize adds all five in one expression and must change along with
           // them.
           output.writeString(2, productMarketId);
           output.writeString(3, externalMarketId);
           output.writeInt32(4, marketId);
           output.writeInt32(5, type);
           output.writeUInt64(6, time);
           if (!transactionId.equals(""))
           {
               output.writeString(7, transactionId);
           }
           if (!receipt.equals(""))
           {
               output.writeString(8, receipt);
           }
           if (!signature.equals(""))
           {
                output.writeString(9, signature);
           }
           if (price != null) {
               output.writeMessage(10, price);
           }
           // false is the default, so only true goes on the wire. A reader that sees no field 11
           // takes false.
           if (isrestore)
           {
               output.writeBool(11, isrestore);
           }
           if (isFree)
           {
               output.writeBool(12, isFree);
           }
           super.writeTo(output);
        }
        
        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            if (base != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(1, base);
            }            
            size += CodedOutputByteBufferNano.computeStringSize(2, productMarketId)            
            + CodedOutputByteBufferNano.computeStringSize(3, externalMarketId)
            + CodedOutputByteBufferNano.computeInt32Size(4, marketId)
            + CodedOutputByteBufferNano.computeInt32Size(5, type)
            + CodedOutputByteBufferNano.computeUInt64Size(6, time);
            if (!transactionId.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(7, transactionId);
            }
            if (!receipt.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(8, receipt);
            }
            if (!signature.equals(""))
            {
                size += CodedOutputByteBufferNano.computeStringSize(9, signature);
            }
            if (price != null)
            {
                size += CodedOutputByteBufferNano.computeMessageSize(10, price);
            }
            if (isrestore)
            {
                size += CodedOutputByteBufferNano.computeBoolSize(11, isrestore);
            }
            if (isFree)
            {
                size += CodedOutputByteBufferNano.computeBoolSize(12, isFree);
            }
            return size;
        }

        @Override
        public PurchasePayload mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException 
        {
        while (true) 
        {
            int tag = input.readTag();
            switch (tag) 
            {
              case 0:
                return this;
              default: 
              {
                if (!WireFormatNano.parseUnknownField(input, tag)) 
                {
                  return this;
                }
                break;
              }
              case 10: 
              {
                if (null == base)
                {
                    base = new Base();
                }
                input.readMessage(base);
                break;
              }
              case 18:
              {
                productMarketId = input.readString();               
                break;
              }
              case 26:
              {
                externalMarketId = input.readString();
                break;
              }
              case 32:
              {
                marketId = input.readInt32();
                break;
               }
              case 40:
              {
                  // Only the three Type values 0 to 2 are accepted. Any other number is ignored,
                  // and type keeps its previous value.
                  int value = input.readInt32();
                  switch (value)
                  {
                    case 0:
                    case 1: 
                    case 2: {
                      type = value;
                      break;
                    }
                  }
                break;
              }
              case 48:
              {
                time = input.readUInt64();
                break;
              }
              case 58:
              {
                transactionId = input.readString();
                break;
              }
              case 66:
              {
                  receipt = input.readString();
                  break;
               }
              case 74:
              {
                  signature = input.readString();
                  break;
              }
              case 82:
              {
                  // Reused like base, so repeated field 10 data merges into one Price.
                  if (price == null) {
                      price = new Price();
                  }
                  input.readMessage(price);
                  break;
              }
              // 88 = (11 << 3) | 0 is varint field 11, and 96 is varint field 12.
              case 88:
              {
                  isrestore = input.readBool();
                  break;
              }
              case 96:
              {
                isFree = input.readBool();
                break;
            }
            }
          }
        }
              
        public static PurchasePayload parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new PurchasePayload(), data);
        }
 
        public static PurchasePayload parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            return new PurchasePayload().mergeFrom(input);
        }
    }

    /**
     * Price always writes value and localCurrencyCode. The "USD" default from clear() is therefore
     * sent explicitly, and a zero value still appears on the wire.
     */
    public static final class Price extends MessageNano
    {
        private static volatile Price[] _emptyArray;
        public static Price[] emptyArray() 
        {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new Price[0];
              }
            }
          }
          return _emptyArray;
        }
        
        // optional float value = 1;
        public float value;
      
        // optional string localcurrencycode = 2;
        public String localCurrencyCode;

        // optional string label = 3;
        public String label;
        
        public Price() {
            clear();
        }
        
        public Price clear()
        {
            value = 0;
            // Default currency when none is set or read. A message parsed without field 2 ends up
            // with "USD", not an empty string.
            localCurrencyCode = "USD";
            label = "";
            cachedSize = -1;
            return this;
        }
        
      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
      {        
         output.writeFloat(1, value);
         output.writeString(2, localCurrencyCode);
         if (!label.equals(""))
         {
             output.writeString(3, label);
         }
         super.writeTo(output);
      }
          
      @Override
      protected int computeSerializedSize()
      {
          int size = super.computeSerializedSize();                      
          size += CodedOutputByteBufferNano.computeFloatSize(1, value);          
          size += CodedOutputByteBufferNano.computeStringSize(2, localCurrencyCode);
          if (!label.equals(""))
          {
              size += CodedOutputByteBufferNano.computeStringSize(3, label);
          }
          return size;
      }

      @Override
      public Price mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException 
      {
      while (true) 
      {
          int tag = input.readTag();
          switch (tag) 
          {
            case 0:
              return this;
            default: 
            {
              if (!WireFormatNano.parseUnknownField(input, tag)) 
              {
                return this;
              }
              break;
            }
            // 13 = (1 << 3) | 5 is a 32-bit fixed field, the wire type used for float.
            case 13: 
            {
              value = input.readFloat();
              break;
            }
            case 18:               
            {
              localCurrencyCode = input.readString();
              break;                
           }
            case 26:               
            {
              label = input.readString();
              break;                
           }
          }
        }
      }
              
        public static Price parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException
        {
            return MessageNano.mergeFrom(new Price(), data);
        }
 
        public static Price parseFrom(CodedInputByteBufferNano input)
                throws java.io.IOException
        {
            return new Price().mergeFrom(input);
        }
    }
    
    public static final class RegistrationOptions extends MessageNano
    {
        public interface PrefillContactInfo
        {
            public static final int PREFILL_ENABLE  = 0; // this is the default value
            public static final int PREFILL_DISABLE = 1;
        }

        // optional int32 prefillcontactinfo = 3 [default = 0]
        public int prefillContactInfo;
                
        private static volatile RegistrationOptions[] _emptyArray;
        
        public static RegistrationOptions[] emptyArray() 
        {
          // Lazily initializes the empty array
          if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                _emptyArray = new RegistrationOptions[0];
              }
            }
          }
          return _emptyArray;
        }
        
        public RegistrationOptions() {
            clear();
        }

        /**
         * PREFILL_ENABLE (0) is the default, so it is never written. A reader that finds no field
         * 3 gets the same value back.
         */
        public RegistrationOptions clear() {
            prefillContactInfo =  PrefillContactInfo.PREFILL_ENABLE;
            cachedSize = -1;
            return this;
        }

      @Override
      public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException
      {
          if (prefillContactInfo !=  PrefillContactInfo.PREFILL_ENABLE)
          {
             output.writeInt32(3, prefillContactInfo);
          }
           super.writeTo(output);
      }

      @Override
      protected int computeSerializedSize()
      {
          int size = super.computeSerializedSize();
          if (prefillContactInfo !=  PrefillContactInfo.PREFILL_ENABLE)
          {
              size += CodedOutputByteBufferNano.computeInt32Size(3, prefillContactInfo);
          }
         return size;
      }

      @Override
      public RegistrationOptions mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException 
      {
         while (true) 
        {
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
            
              case 24:
            	  // Values other than PREFILL_ENABLE and PREFILL_DISABLE are dropped, leaving the
            	  // earlier value in place.
            	  int value = input.readInt32();
                  switch (value)
                  {
                    case  PrefillContactInfo.PREFILL_ENABLE:
                    case  PrefillContactInfo.PREFILL_DISABLE:
                    {
                        prefillContactInfo = value;
                        break;
                    }
                  }
                  break;
              }
            }
          }

          public static RegistrationOptions parseFrom(byte[] data)
                  throws InvalidProtocolBufferNanoException
          {
              return MessageNano.mergeFrom(new RegistrationOptions(), data);
          }

          public static RegistrationOptions parseFrom(CodedInputByteBufferNano input)
                  throws java.io.IOException
          {
              return new RegistrationOptions().mergeFrom(input);
          }
         
    }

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

/**
 * A contact message with 21 fields. A freshly cleared instance writes none of them.
 */
public static final class Contact extends MessageNano {
    /**
     * volatile lets the double-checked locking in emptyArray publish the array correctly to other
     * threads.
     */
    private static volatile Contact[] _emptyArray;
    public static Contact[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Contact[0];
                }
            }
        }
        return _emptyArray;
    }

    public String firstname;

    public String lastname;

    public String accountid;

    public PhoneNumber phoneNumber;

    public String email;

    public long deviceContactId;

    public boolean favorite;

    public boolean isSystemAccount;

    public boolean nativeFavorite;

    public String displayname;

    public String nameprefix;

    public String middlename;

    public String namesuffix;

    public boolean hasPicture;

    public boolean supportGroupChat;

    public long invitetime;

    public String hash;

    public int hashInt;

    public boolean isassociatedwithanothercontact;

    public int groupChatRole;

    public String oBSOLETESnapShotThumbnailPath;

    public Contact() {
        clear();
    }

    /**
     * The defaults here must match the skip conditions in writeTo and computeSerializedSize.
     * deviceContactId (-1) and groupChatRole (2) are the non-zero ones. Setting cachedSize to -1
     * drops any size computed before the reset.
     */
    public Contact clear() {
        firstname = "";
        lastname = "";
        accountid = "";
        phoneNumber = null;
        email = "";
        deviceContactId = -1L;
        favorite = false;
        isSystemAccount = false;
        nativeFavorite = false;
        displayname = "";
        nameprefix = "";
        middlename = "";
        namesuffix = "";
        hasPicture = false;
        supportGroupChat = false;
        invitetime = 0L;
        hash = "";
        hashInt = 0;
        isassociatedwithanothercontact = false;
        groupChatRole = 2;
        oBSOLETESnapShotThumbnailPath = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Fields are written in ascending field number, each only when it differs from the value
     * clear() sets. The skip conditions must match computeSerializedSize exactly, because a nested
     * message's length prefix comes from its computed size. Every String field must be non-null,
     * or equals("") throws NullPointerException.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.firstname.equals("")) {
            output.writeString(1, this.firstname);
        }
        if (!this.lastname.equals("")) {
            output.writeString(2, this.lastname);
        }
        if (!this.accountid.equals("")) {
            output.writeString(3, this.accountid);
        }
        if (this.phoneNumber != null) {
            output.writeMessage(4, this.phoneNumber);
        }
        if (!this.email.equals("")) {
            output.writeString(5, this.email);
        }
        // -1 is the cleared value and is skipped. Any other negative value goes out as a 10-byte
        // varint plus a 1-byte tag.
        if (this.deviceContactId != -1L) {
            output.writeInt64(6, this.deviceContactId);
        }
        if (this.favorite != false) {
            output.writeBool(7, this.favorite);
        }
        if (this.isSystemAccount != false) {
            output.writeBool(8, this.isSystemAccount);
        }
        if (this.nativeFavorite != false) {
            output.writeBool(9, this.nativeFavorite);
        }
        if (!this.displayname.equals("")) {
            output.writeString(10, this.displayname);
        }
        if (!this.nameprefix.equals("")) {
            output.writeString(11, this.nameprefix);
        }
        if (!this.middlename.equals("")) {
            output.writeString(12, this.middlename);
        }
        if (!this.namesuffix.equals("")) {
            output.writeString(13, this.namesuffix);
        }
        if (this.hasPicture != false) {
            output.writeBool(14, this.hasPicture);
        }
        if (this.supportGroupChat != false) {
            output.writeBool(15, this.supportGroupChat);
        }
        if (this.invitetime != 0L) {
            output.writeInt64(16, this.invitetime);
        }
        if (!this.hash.equals("")) {
            output.writeString(17, this.hash);
        }
        if (this.hashInt != 0) {
            output.writeInt32(18, this.hashInt);
        }
        if (this.isassociatedwithanothercontact != false) {
            output.writeBool(19, this.isassociatedwithanothercontact);
        }
        // 2 is the cleared value, so it is never written. A reader gets it back only because its
        // own clear() also sets 2.
        if (this.groupChatRole != 2) {
            output.writeInt32(20, this.groupChatRole);
        }
        if (!this.oBSOLETESnapShotThumbnailPath.equals("")) {
            output.writeString(21, this.oBSOLETESnapShotThumbnailPath);
        }
        super.writeTo(output);
    }

    /**
     * For example, with only firstname set to "Ann", the size is 1 tag byte + 1 length byte + 3 =
     * 5.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.firstname.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.firstname);
        }
        if (!this.lastname.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.lastname);
        }
        if (!this.accountid.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.accountid);
        }
        if (this.phoneNumber != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, this.phoneNumber);
        }
        if (!this.email.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, this.email);
        }
        if (this.deviceContactId != -1L) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(6, this.deviceContactId);
        }
        if (this.favorite != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(7, this.favorite);
        }
        if (this.isSystemAccount != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(8, this.isSystemAccount);
        }
        if (this.nativeFavorite != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(9, this.nativeFavorite);
        }
        if (!this.displayname.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(10, this.displayname);
        }
        if (!this.nameprefix.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(11, this.nameprefix);
        }
        if (!this.middlename.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(12, this.middlename);
        }
        if (!this.namesuffix.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(13, this.namesuffix);
        }
        if (this.hasPicture != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(14, this.hasPicture);
        }
        if (this.supportGroupChat != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(15, this.supportGroupChat);
        }
        if (this.invitetime != 0L) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(16, this.invitetime);
        }
        if (!this.hash.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(17, this.hash);
        }
        if (this.hashInt != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(18, this.hashInt);
        }
        if (this.isassociatedwithanothercontact != false) {
            size += CodedOutputByteBufferNano
                    .computeBoolSize(19, this.isassociatedwithanothercontact);
        }
        if (this.groupChatRole != 2) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(20, this.groupChatRole);
        }
        if (!this.oBSOLETESnapShotThumbnailPath.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(21, this.oBSOLETESnapShotThumbnailPath);
        }
        return size;
    }

    /**
     * Reads until tag 0 (end of input) or an end-group tag. Each tag is the field number shifted
     * left 3, OR'd with the wire type. For example, 10 is field 1 length-delimited, 48 is field 6
     * varint, and 160 is field 20 varint. Fields present in the input overwrite scalars, and
     * absent ones keep their current value. Merging into a used instance therefore mixes old and
     * new data.
     */
    @Override
    public Contact mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // parseUnknownField returns false on an end-group tag, which ends this message. Other
                    // unrecognised fields are read past and dropped.
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.firstname = input.readString();
                    break;
                }
                case 18: {
                    this.lastname = input.readString();
                    break;
                }
                case 26: {
                    this.accountid = input.readString();
                    break;
                }
                // An existing phoneNumber is merged into, not replaced, so repeated occurrences of
                // field 4 combine.
                case 34: {
                    if (this.phoneNumber == null) {
                        this.phoneNumber = new PhoneNumber();
                    }
                    input.readMessage(this.phoneNumber);
                    break;
                }
                case 42: {
                    this.email = input.readString();
                    break;
                }
                case 48: {
                    this.deviceContactId = input.readInt64();
                    break;
                }
                case 56: {
                    this.favorite = input.readBool();
                    break;
                }
                case 64: {
                    this.isSystemAccount = input.readBool();
                    break;
                }
                case 72: {
                    this.nativeFavorite = input.readBool();
                    break;
                }
                case 82: {
                    this.displayname = input.readString();
                    break;
                }
                case 90: {
                    this.nameprefix = input.readString();
                    break;
                }
                case 98: {
                    this.middlename = input.readString();
                    break;
                }
                case 106: {
                    this.namesuffix = input.readString();
                    break;
                }
                case 112: {
                    this.hasPicture = input.readBool();
                    break;
                }
                case 120: {
                    this.supportGroupChat = input.readBool();
                    break;
                }
                // From field 16 on, the tag no longer fits in 7 bits: 16 shifted left 3 is 128, so
                // the tag takes two varint bytes.
                case 128: {
                    this.invitetime = input.readInt64();
                    break;
                }
                case 138: {
                    this.hash = input.readString();
                    break;
                }
                case 144: {
                    this.hashInt = input.readInt32();
                    break;
                }
                case 152: {
                    this.isassociatedwithanothercontact = input.readBool();
                    break;
                }
                case 160: {
                    // Unknown role values are ignored
                    int value = input.readInt32();
                    // A value outside 1..3 leaves groupChatRole as it was, so it stays 2 after
                    // clear() or keeps an earlier accepted value.
                    switch (value) {
                        case 1:
                        case 2:
                        case 3:
                            this.groupChatRole = value;
                            break;
                    }
                    break;
                }
                case 170: {
                    this.oBSOLETESnapShotThumbnailPath = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * The whole array must hold one Contact. Malformed or truncated data raises
     * InvalidProtocolBufferNanoException.
     */
    public static Contact parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return (Contact) MessageNano.mergeFrom(new Contact(), data);
    }

    /**
     * Reads until the input ends or an end-group tag is met, starting from a cleared instance so
     * no old values leak in.
     */
    public static Contact parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Contact().mergeFrom(input);
    }
}

/**
 * A phone number message whose fields are each written only when set.
 */
public static final class PhoneNumber extends MessageNano {
    private static volatile PhoneNumber[] _emptyArray;
    public static PhoneNumber[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhoneNumber[0];
                }
            }
        }
        return _emptyArray;
    }

    public CountryCode countryCode;

    public String subscriberNumber;

    public int type;

    public PhoneNumber() {
        clear();
    }

    public PhoneNumber clear() {
        countryCode = null;
        subscriberNumber = "";
        type = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.countryCode != null) {
            output.writeMessage(1, this.countryCode);
        }
        if (!this.subscriberNumber.equals("")) {
            output.writeString(2, this.subscriberNumber);
        }
        if (this.type != 0) {
            output.writeInt32(3, this.type);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.countryCode != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, this.countryCode);
        }
        if (!this.subscriberNumber.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, this.subscriberNumber);
        }
        if (this.type != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(3, this.type);
        }
        return size;
    }

    @Override
    public PhoneNumber mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing countryCode is merged into, not replaced.
                    if (this.countryCode == null) {
                        this.countryCode = new CountryCode();
                    }
                    input.readMessage(this.countryCode);
                    break;
                }
                case 18: {
                    this.subscriberNumber = input.readString();
                    break;
                }
                case 24: {
                    // Unknown type values are ignored
                    int value = input.readInt32();
                    // Only 0..5 are accepted. Any other value leaves type unchanged, so it is not
                    // reset to 0.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            this.type = value;
                            break;
                    }
                    break;
                }
            }
        }
    }

    public static PhoneNumber parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return (PhoneNumber) MessageNano.mergeFrom(new PhoneNumber(), data);
    }

    public static PhoneNumber parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PhoneNumber().mergeFrom(input);
    }
}

/**
 * A country code message. Field 2 is treated differently from the other three strings.
 */
public static final class CountryCode extends MessageNano {
    private static volatile CountryCode[] _emptyArray;
    public static CountryCode[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CountryCode[0];
                }
            }
        }
        return _emptyArray;
    }

    public String countryname;

    public String countrycodenumber;

    public String countryid;

    public String countryisocc;

    public CountryCode() {
        clear();
    }

    public CountryCode clear() {
        countryname = "";
        countrycodenumber = "";
        countryid = "";
        countryisocc = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.countryname.equals("")) {
            output.writeString(1, this.countryname);
        }
        // Field 2 is written even when empty, unlike the other strings, so an empty value still
        // costs 2 bytes: the tag and a zero length. computeSerializedSize adds the same
        // unconditionally.
        output.writeString(2, this.countrycodenumber);
        if (!this.countryid.equals("")) {
            output.writeString(3, this.countryid);
        }
        if (!this.countryisocc.equals("")) {
            output.writeString(4, this.countryisocc);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.countryname.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, this.countryname);
        }
        size += CodedOutputByteBufferNano
                .computeStringSize(2, this.countrycodenumber);
        if (!this.countryid.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, this.countryid);
        }
        if (!this.countryisocc.equals("")) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, this.countryisocc);
        }
        return size;
    }

    @Override
    public CountryCode mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.countryname = input.readString();
                    break;
                }
                case 18: {
                    this.countrycodenumber = input.readString();
                    break;
                }
                case 26: {
                    this.countryid = input.readString();
                    break;
                }
                case 34: {
                    this.countryisocc = input.readString();
                    break;
                }
            }
        }
    }

    public static CountryCode parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return (CountryCode) MessageNano.mergeFrom(new CountryCode(), data);
    }

    public static CountryCode parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new CountryCode().mergeFrom(input);
    }
}

/**
 * Both fields are always written, even at their defaults. A cleared Base serializes to 4 bytes:
 * two 1-byte tags and two 1-byte zero varints.
 */
public static final class Base extends MessageNano {
    private static volatile Base[] _emptyArray;
    public static Base[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Base[0];
                }
            }
        }
        return _emptyArray;
    }

    public int type;

    public long sequenceId;

    public Base() {
        clear();
    }

    public Base clear() {
        type = 0;
        sequenceId = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeInt32(1, this.type);
        output.writeInt64(2, this.sequenceId);
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano
                .computeInt32Size(1, this.type);
        size += CodedOutputByteBufferNano
                .computeInt64Size(2, this.sequenceId);
        return size;
    }

    @Override
    public Base mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                // type is stored as read, with no range check.
                case 8: {
                    this.type = input.readInt32();
                    break;
                }
                case 16: {
                    this.sequenceId = input.readInt64();
                    break;
                }
            }
        }
    }

    public static Base parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return (Base) MessageNano.mergeFrom(new Base(), data);
    }

    public static Base parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Base().mergeFrom(input);
    }
}

/**
 * A message holding a repeated image field and one optional cinematic.
 */
public static final class VGoodBundle extends MessageNano {
    private static volatile VGoodBundle[] _emptyArray;
    public static VGoodBundle[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VGoodBundle[0];
                }
            }
        }
        return _emptyArray;
    }

    public VGoodSelectorImage[] image;

    public VGoodCinematic cinematic;

    public VGoodBundle() {
        clear();
    }

    /**
     * image starts as the shared empty array, not null, so a cleared bundle writes no images.
     */
    public VGoodBundle clear() {
        image = com.prisatro.xmpp.SessionMessages.VGoodSelectorImage.emptyArray();
        cinematic = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Null entries are skipped, and computeSerializedSize skips the same ones, so holes in the
        // array are dropped on the wire.
        if (this.image != null && this.image.length > 0) {
            for (int i = 0; i < this.image.length; i++) {
                VGoodSelectorImage element = this.image[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.cinematic != null) {
            output.writeMessage(2, this.cinematic);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.image != null && this.image.length > 0) {
            for (int i = 0; i < this.image.length; i++) {
                VGoodSelectorImage element = this.image[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
            }
        }
        if (this.cinematic != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(2, this.cinematic);
        }
        return size;
    }

    @Override
    public VGoodBundle mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
                // getRepeatedFieldArrayLength counts this entry plus the tag-10 entries directly
                // after it, then rewinds so none are consumed. New entries are appended to any
                // already held. For example, with 2 held and 3 on the wire, the new array has
                // length 5, indices 0-1 are copied and 2-4 are read.
                case 10: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = this.image == null ? 0 : this.image.length;
                    VGoodSelectorImage[] newArray =
                            new VGoodSelectorImage[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.image, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by a tag 10 that was already
                    // counted, and readTag consumes it here. The last element's following tag is
                    // left for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new VGoodSelectorImage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new VGoodSelectorImage();
                    input.readMessage(newArray[i]);
                    // A later, non-adjacent run of tag 10 appends again rather than replacing the
                    // array.
                    this.image = newArray;
                    break;
                }
                // An existing cinematic is merged into, not replaced.
                case 18: {
                    if (this.cinematic == null) {
                        this.cinematic = new VGoodCinematic();
                    }
                    input.readMessage(this.cinematic);
                    break;
                }
            }
        }
    }

    public static VGoodBundle parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return (VGoodBundle) MessageNano.mergeFrom(new VGoodBundle(), data);
    }

    public static VGoodBundle parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new VGoodBundle().mergeFrom(input);
    }
}
  public static final class VGoodCinematic extends com.google.protobuf.nano.MessageNano {
    public interface Type {
      public static final int VGOOD_ANIMATION = 0;
      public static final int GAME = 2;
      public static final int FILTER = 3;
      public static final int LUA_APP = 4;
    }
    public interface Engine {
      public static final int NA = -1;
      public static final int CAFE = 0;
      public static final int MOAI = 1;
    }

    public long assetId;
    public String assetPath;

    public int type;

    public int engine;

    /**
     * Double-checked locking on a volatile field creates one shared zero-length array on first
     * use. Every caller gets the same instance, which is used as the empty value for repeated
     * fields.
     */
    public static VGoodCinematic[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VGoodCinematic[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile VGoodCinematic[] _emptyArray;

    public VGoodCinematic() {
      clear();
    }

    /**
     * Resets every field to its protobuf default and returns this for chaining. The constructor
     * relies on it for initial values.
     */
    public VGoodCinematic clear() {
      assetId = 0L;
      assetPath = "";
      type = 0;
      engine = 0;
      // Setting cachedSize to -1 marks the cached serialized size as stale so it is recomputed on
      // next use.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // Fields equal to their defaults are skipped, and computeSerializedSize must apply the same
      // tests in the same order or the cached size will not match the bytes written. For example,
      // assetId 300 takes a 1-byte tag plus a 2-byte varint, 3 bytes.
      if (this.assetId != 0L) {
        output.writeUInt64(1, this.assetId);
      }
      // assetPath must be non-null here, because calling equals on null throws
      // NullPointerException. The same holds in computeSerializedSize.
      if (!this.assetPath.equals("")) {
        output.writeString(2, this.assetPath);
      }
      if (this.type != 0) {
        output.writeInt32(3, this.type);
      }
      // Only the default 0 (CAFE) is skipped. NA (-1) is written as a negative int32, which takes
      // a 10-byte varint plus a 1-byte tag, 11 bytes in all.
      if (this.engine != 0) {
        output.writeInt32(4, this.engine);
      }
      // Unknown fields kept by the superclass are written after the known ones.
      // computeSerializedSize likewise starts from the superclass size.
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.assetId != 0L) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeUInt64Size(1, this.assetId);
      }
      if (!this.assetPath.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.assetPath);
      }
      if (this.type != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, this.type);
      }
      if (this.engine != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.engine);
      }
      return size;
    }

    @Override
    public VGoodCinematic mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // The tag encodes (field number << 3) | wire type: 8 is field 1 varint, 18 is field 2
      // length-delimited, and 24 and 32 are fields 3 and 4 varint. Each field read overwrites the
      // earlier value, so the last occurrence wins.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which ends the message.
          case 0:
            return this;
          default: {
            // Unknown tags are skipped rather than rejected, so a newer sender's extra fields do
            // not break parsing. A false result means an end-group tag or the end of the input.
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
              return this;
            }
            break;
          }
          case 8: {
            this.assetId = input.readUInt64();
            break;
          }
          case 18: {
            this.assetPath = input.readString();
            break;
          }
          case 24: {
            int value = input.readInt32();
            switch (value) {
              // Only listed values are stored. Value 1 is not a Type constant, so it is dropped
              // like any unknown number and type keeps its previous value.
              case Type.VGOOD_ANIMATION:
              case Type.GAME:
              case Type.FILTER:
              case Type.LUA_APP:
                this.type = value;
                break;
            }
            break;
          }
          case 32: {
            int value = input.readInt32();
            switch (value) {
              // NA is -1, and readInt32 returns the sign-extended value, so this case matches. Any
              // other number is dropped and engine keeps its previous value.
              case Engine.NA:
              case Engine.CAFE:
              case Engine.MOAI:
                this.engine = value;
                break;
            }
            break;
          }
        }
      }
    }

    /**
     * Malformed data raises InvalidProtocolBufferNanoException.
     */
    public static VGoodCinematic parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VGoodCinematic(), data);
    }

    /**
     * Reads until the end of the input or an end-group tag, so a caller that embeds this message
     * must supply a bounded input.
     */
    public static VGoodCinematic parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VGoodCinematic().mergeFrom(input);
    }
  }

  /**
   * Holds one image path together with the ImageState it is shown for.
   */
  public static final class VGoodSelectorImage extends com.google.protobuf.nano.MessageNano {
    public interface ImageState {
      public static final int enabled = 0;
      public static final int disabled = 1;
      public static final int highlighted = 2;
      public static final int selected = 3;
      public static final int tc_sticker = 4;
    }

    public int imageType;

    public String path;

    public static VGoodSelectorImage[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VGoodSelectorImage[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile VGoodSelectorImage[] _emptyArray;

    public VGoodSelectorImage() {
      clear();
    }

    public VGoodSelectorImage clear() {
      imageType = 0;
      path = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      // enabled (0) is the default and is not written, so a parsed message with no field 1 reads
      // back as enabled.
      if (this.imageType != 0) {
        output.writeInt32(1, this.imageType);
      }
      if (!this.path.equals("")) {
        output.writeString(2, this.path);
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.imageType != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.imageType);
      }
      if (!this.path.equals("")) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.path);
      }
      return size;
    }

    @Override
    public VGoodSelectorImage mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
              return this;
            }
            break;
          }
          // Tag 8 is field 1, varint. Values 0 to 4 are stored and any other number is dropped, so
          // imageType keeps its previous value.
          case 8: {
            int value = input.readInt32();
            switch (value) {
              case ImageState.enabled:
              case ImageState.disabled:
              case ImageState.highlighted:
              case ImageState.selected:
              case ImageState.tc_sticker:
                this.imageType = value;
                break;
            }
            break;
          }
          case 18: {
            this.path = input.readString();
            break;
          }
        }
      }
    }

    public static VGoodSelectorImage parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VGoodSelectorImage(), data);
    }

    public static VGoodSelectorImage parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VGoodSelectorImage().mergeFrom(input);
    }
  }

  public static final class DisplayStorePayload extends com.google.protobuf.nano.MessageNano {
    public Base base;

    public int error;

    public OperationalAlert[] alerts;

    public static DisplayStorePayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new DisplayStorePayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile DisplayStorePayload[] _emptyArray;

    public DisplayStorePayload() {
      clear();
    }

    /**
     * alerts starts as the shared empty array rather than null, so callers can iterate it without
     * a null check.
     */
    public DisplayStorePayload clear() {
      base = null;
      error = 0;
      alerts = OperationalAlert.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      if (this.error != 0) {
        output.writeInt32(2, this.error);
      }
      // Null entries in alerts are skipped, and computeSerializedSize skips the same entries, so
      // the size and the written bytes stay equal.
      if (this.alerts != null && this.alerts.length > 0) {
        for (int i = 0; i < this.alerts.length; i++) {
          OperationalAlert element = this.alerts[i];
          if (element != null) {
            output.writeMessage(3, element);
          }
        }
      }
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      if (this.error != 0) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.error);
      }
      if (this.alerts != null && this.alerts.length > 0) {
        for (int i = 0; i < this.alerts.length; i++) {
          OperationalAlert element = this.alerts[i];
          if (element != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
          }
        }
      }
      return size;
    }

    @Override
    public DisplayStorePayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
              return this;
            }
            break;
          }
          // A repeated base field is merged into the existing Base instead of replacing it,
          // following the protobuf rule for embedded messages.
          case 10: {
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Only the raw values 0 to 4 are accepted for error, and any other number is dropped.
            // No named constants exist for them in this class.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
                this.error = value;
                break;
            }
            break;
          }
          case 26: {
            // Tag 26 is field 3, length-delimited. The helper counts this element plus any
            // elements with tag 26 that follow it directly, then rewinds the input, so the whole
            // run is read in one pass. For example, a run of 3 gives arrayLength 3.
            int arrayLength = com.google.protobuf.nano.WireFormatNano
                .getRepeatedFieldArrayLength(input, 26);
            // Alerts from earlier runs are kept and the new run is appended. With 2 alerts already
            // present and a run of 3, newArray has length 5 and reading starts at index 2.
            int i = this.alerts == null ? 0 : this.alerts.length;
            OperationalAlert[] newArray = new OperationalAlert[i + arrayLength];
            if (i != 0) {
              java.lang.System.arraycopy(this.alerts, 0, newArray, 0, i);
            }
            for (; i < newArray.length - 1; i++) {
              newArray[i] = new OperationalAlert();
              input.readMessage(newArray[i]);
              // This consumes the tag of the next element in the run. That tag must be 26, because
              // only consecutive 26 tags were counted.
              input.readTag();
            }
            // Last one without readTag.
            newArray[i] = new OperationalAlert();
            // The tag after the final element is left for the outer loop's readTag, so it is
            // dispatched normally. Reading it here would lose a field.
            input.readMessage(newArray[i]);
            this.alerts = newArray;
            break;
          }
        }
      }
    }

    public static DisplayStorePayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new DisplayStorePayload(), data);
    }

    public static DisplayStorePayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new DisplayStorePayload().mergeFrom(input);
    }
  }

  public static final class ViewPicturePayload extends com.google.protobuf.nano.MessageNano {
    public interface FromType {
      public static final int CONVERSATION = 0;
      public static final int GALLERY = 1;
      public static final int VIDEO = 2;
    }

    public static ViewPicturePayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ViewPicturePayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile ViewPicturePayload[] _emptyArray;

    public ViewPicturePayload() {
      clear();
    }

    /**
     * This message has no fields, so clear only invalidates the cached size.
     */
    public ViewPicturePayload clear() {
      cachedSize = -1;
      return this;
    }

    @Override
    public ViewPicturePayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      // Every field is consumed and discarded. The FromType constants are never stored by this
      // class.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
              return this;
            }
            break;
          }
        }
      }
    }

    public static ViewPicturePayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new ViewPicturePayload(), data);
    }

    public static ViewPicturePayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new ViewPicturePayload().mergeFrom(input);
    }
  }

  public static final class BoolPayload extends com.google.protobuf.nano.MessageNano {
    public Base base;

    public boolean value;

    public static BoolPayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BoolPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile BoolPayload[] _emptyArray;

    public BoolPayload() {
      clear();
    }

    public BoolPayload clear() {
      base = null;
      value = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // value is always written, even when false. With base null and value false the message is 2
      // bytes: a 1-byte tag and a 1-byte bool.
      output.writeBool(2, this.value);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(2, this.value);
      return size;
    }

    @Override
    public BoolPayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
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
          // Tag 16 is field 2, varint.
          case 16: {
            this.value = input.readBool();
            break;
          }
        }
      }
    }

    public static BoolPayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new BoolPayload(), data);
    }

    public static BoolPayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new BoolPayload().mergeFrom(input);
    }
  }

  public static final class WebNavigationPayload extends com.google.protobuf.nano.MessageNano {
    public Base base;

    public String url;

    public static WebNavigationPayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new WebNavigationPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile WebNavigationPayload[] _emptyArray;

    public WebNavigationPayload() {
      clear();
    }

    public WebNavigationPayload clear() {
      base = null;
      url = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // url is always written, even when empty. An empty url costs 2 bytes: the tag and a zero
      // length.
      output.writeString(2, this.url);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.url);
      return size;
    }

    @Override
    public WebNavigationPayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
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
            this.url = input.readString();
            break;
          }
        }
      }
    }

    public static WebNavigationPayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new WebNavigationPayload(), data);
    }

    public static WebNavigationPayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new WebNavigationPayload().mergeFrom(input);
    }
  }

  public static final class SMSVerificationPayload extends com.google.protobuf.nano.MessageNano {
    public Base base;

    public String normalizedNumber;

    public static SMSVerificationPayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new SMSVerificationPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile SMSVerificationPayload[] _emptyArray;

    public SMSVerificationPayload() {
      clear();
    }

    public SMSVerificationPayload clear() {
      base = null;
      normalizedNumber = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // normalizedNumber is always written, even when empty, so the field is present on the wire
      // whether or not it was set.
      output.writeString(2, this.normalizedNumber);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.normalizedNumber);
      return size;
    }

    @Override
    public SMSVerificationPayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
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
            this.normalizedNumber = input.readString();
            break;
          }
        }
      }
    }

    public static SMSVerificationPayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new SMSVerificationPayload(), data);
    }

    public static SMSVerificationPayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new SMSVerificationPayload().mergeFrom(input);
    }
  }

  public static final class EmailVerificationPayload extends com.google.protobuf.nano.MessageNano {
    public Base base;

    public String email;

    public String normalizedNumber;

    public boolean isPhone;

    public static EmailVerificationPayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new EmailVerificationPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile EmailVerificationPayload[] _emptyArray;

    public EmailVerificationPayload() {
      clear();
    }

    public EmailVerificationPayload clear() {
      base = null;
      email = "";
      normalizedNumber = "";
      isPhone = false;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // Fields 2 to 4 are always written, and computeSerializedSize adds their sizes in the same
      // order. All defaults together cost 6 bytes: 2 for each empty string and 2 for the false
      // bool.
      output.writeString(2, this.email);
      output.writeString(3, this.normalizedNumber);
      output.writeBool(4, this.isPhone);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, this.email);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.normalizedNumber);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(4, this.isPhone);
      return size;
    }

    @Override
    public EmailVerificationPayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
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
            this.email = input.readString();
            break;
          }
          case 26: {
            this.normalizedNumber = input.readString();
            break;
          }
          // Tag 32 is field 4, varint, and is read as a bool.
          case 32: {
            this.isPhone = input.readBool();
            break;
          }
        }
      }
    }

    public static EmailVerificationPayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new EmailVerificationPayload(), data);
    }

    public static EmailVerificationPayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new EmailVerificationPayload().mergeFrom(input);
    }
  }

  public static final class VGoodErrorPayload extends com.google.protobuf.nano.MessageNano {
    public interface Error {
      public static final int TEST_TS_ERROR = 0;
      public static final int UNSUPPORDED_BY_REMOTE = 1;
      public static final int REMOTE_FAILED = 2;
      public static final int REMOTE_TIMEOUT = 3;
      public static final int LOCAL_FAILED = 4;
      public static final int LOCAL_TIMEOUT = 5;
    }

    public Base base;

    public int error;

    public String extra;

    public static VGoodErrorPayload[] emptyArray() {
      // Only lazily allocate the empty array on first use.
      if (_emptyArray == null) {
        synchronized (
            com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new VGoodErrorPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile VGoodErrorPayload[] _emptyArray;

    public VGoodErrorPayload() {
      clear();
    }

    public VGoodErrorPayload clear() {
      base = null;
      error = 0;
      extra = "";
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(
        com.google.protobuf.nano.CodedOutputByteBufferNano output)
        throws java.io.IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // error is always written, including the default 0 (TEST_TS_ERROR).
      output.writeInt32(2, this.error);
      output.writeString(3, this.extra);
      super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.error);
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.extra);
      return size;
    }

    @Override
    public VGoodErrorPayload mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          default: {
            if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
              // end group or EOF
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
          case 16: {
            int value = input.readInt32();
            // Numbers outside 0 to 5 are dropped, and error keeps its previous value.
            switch (value) {
              case Error.TEST_TS_ERROR:
              case Error.UNSUPPORDED_BY_REMOTE:
              case Error.REMOTE_FAILED:
              case Error.REMOTE_TIMEOUT:
              case Error.LOCAL_FAILED:
              case Error.LOCAL_TIMEOUT:
                this.error = value;
                break;
            }
            break;
          }
          // Tag 26 is field 3, length-delimited, read as a string.
          case 26: {
            this.extra = input.readString();
            break;
          }
        }
      }
    }

    public static VGoodErrorPayload parseFrom(byte[] data)
        throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
      return com.google.protobuf.nano.MessageNano.mergeFrom(new VGoodErrorPayload(), data);
    }

    public static VGoodErrorPayload parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
      return new VGoodErrorPayload().mergeFrom(input);
    }
  }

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

    final class ContactItem extends MessageNano {
        private static volatile ContactItem[] _emptyArray;
        public String accountid;
        public long createtime;
        public long devicecontactid;
        public String displayname;
        public String emailaddress[];
        public String firstname;
        public boolean haspicture;
        public boolean isnativefavorite;
        public String lastname;
        public String middlename;
        public String nameprefix;
        public String namesuffix;
        public ContactItemPhoneNumber phonenumber[];

        /**
         * Shared zero-length array, created lazily. The volatile field and the second null check
         * inside the lock mean only one instance is ever published, and other threads see it fully
         * built.
         */
        public static ContactItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContactItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The constructor and clear() set identical defaults, so keep them in step when adding a
         * field.
         */
        public ContactItem() {
            firstname = "";
            lastname = "";
            accountid = "";
            emailaddress = WireFormatNano.EMPTY_STRING_ARRAY;
            phonenumber = ContactItemPhoneNumber.emptyArray();
            devicecontactid = 0L;
            haspicture = false;
            isnativefavorite = false;
            middlename = "";
            displayname = "";
            nameprefix = "";
            namesuffix = "";
            createtime = 0L;
            // -1 marks the serialized size as not yet computed.
            cachedSize = -1;
        }

        public ContactItem clear()
        {
            firstname = "";
            lastname = "";
            accountid = "";
            emailaddress = WireFormatNano.EMPTY_STRING_ARRAY;
            phonenumber = ContactItemPhoneNumber.emptyArray();
            devicecontactid = 0L;
            haspicture = false;
            isnativefavorite = false;
            middlename = "";
            displayname = "";
            nameprefix = "";
            namesuffix = "";
            createtime = 0L;
            // Resetting cachedSize keeps a size computed before the clear from being reused.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // Fields 1 to 3 and 6 are written even at their defaults. Fields 7 to 13 are left out
            // when false, empty or zero. computeSerializedSize must test exactly the same
            // conditions, or the computed size will not match the bytes written.
            output.writeString(1, firstname);
            output.writeString(2, lastname);
            output.writeString(3, accountid);
            // Null entries are skipped here and also left out of the count in
            // computeSerializedSize. Both places must agree.
            if(emailaddress != null && emailaddress.length > 0)
            {
                for(int index = 0; index < emailaddress.length; index++)
                {
                    String email = emailaddress[index];
                    if(email != null)
                    {
                        output.writeString(4, email);
                    }
                }

            }
            if(phonenumber != null && phonenumber.length > 0)
            {
                for(int index = 0; index < phonenumber.length; index++)
                {
                    ContactItemPhoneNumber number = phonenumber[index];
                    if(number != null)
                    {
                        output.writeMessage(5, number);
                    }
                }

            }
            output.writeInt64(6, devicecontactid);
            if(haspicture)
            {
                output.writeBool(7, haspicture);
            }
            if(isnativefavorite)
            {
                output.writeBool(8, isnativefavorite);
            }
            if(!middlename.equals(""))
            {
                output.writeString(9, middlename);
            }
            if(!displayname.equals(""))
            {
                output.writeString(10, displayname);
            }
            if(!nameprefix.equals(""))
            {
                output.writeString(11, nameprefix);
            }
            if(!namesuffix.equals(""))
            {
                output.writeString(12, namesuffix);
            }
            if(createtime != 0L)
            {
                output.writeInt64(13, createtime);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // The three strings that writeTo always emits are counted unconditionally, matching
            // writeTo.
            int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, firstname) + CodedOutputByteBufferNano.computeStringSize(2, lastname) + CodedOutputByteBufferNano.computeStringSize(3, accountid);
            if(emailaddress != null && emailaddress.length > 0)
            {
                // Worked example for {"a@b", null, "cd"}: dataSize = (1 + 3) + (1 + 2) = 7, using
                // a one-byte length prefix per string. count = 2, so 9 bytes are added. The null
                // entry adds nothing.
                int dataSize = 0;
                int count = 0;
                for(int index = 0; index < emailaddress.length;)
                {
                    String email = emailaddress[index];
                    int newDataSize = dataSize;
                    int newCount = count;
                    if(email != null)
                    {
                        newCount++;
                        newDataSize = dataSize + CodedOutputByteBufferNano.computeStringSizeNoTag(email);
                    }
                    index++;
                    dataSize = newDataSize;
                    count = newCount;
                }

                // one tag byte per repeated element
                size = size + dataSize + count * 1;
            }
            int result = size;
            // From here on, result and size take turns as the running total. Each step adds one
            // field under the same condition writeTo uses for it.
            if(phonenumber != null)
            {
                result = size;
                if(phonenumber.length > 0)
                {
                    for(int index = 0; index < phonenumber.length; index++)
                    {
                        ContactItemPhoneNumber number = phonenumber[index];
                        if(number != null)
                        {
                            size += CodedOutputByteBufferNano.computeMessageSize(5, number);
                        }
                    }

                    result = size;
                }
            }
            // devicecontactid is always counted, because writeTo writes field 6 even when it is 0.
            result += CodedOutputByteBufferNano.computeInt64Size(6, devicecontactid);
            if(haspicture)
            {
                result += CodedOutputByteBufferNano.computeBoolSize(7, haspicture);
            }
            size = result;
            if(isnativefavorite)
            {
                size = result + CodedOutputByteBufferNano.computeBoolSize(8, isnativefavorite);
            }
            result = size;
            if(!middlename.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(9, middlename);
            }
            size = result;
            if(!displayname.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(10, displayname);
            }
            result = size;
            if(!nameprefix.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(11, nameprefix);
            }
            size = result;
            if(!namesuffix.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(12, namesuffix);
            }
            result = size;
            if(createtime != 0L)
            {
                result = size + CodedOutputByteBufferNano.computeInt64Size(13, createtime);
            }
            return result;
        }

        @Override
        public ContactItem mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag;
                int count;
                int index;
                tag = input.readTag();
                // Tags are (field number << 3) | wire type. For example, 34 is field 4 with wire
                // type 2 (length-delimited), 48 is field 6 with wire type 0 (varint), and 104 is
                // field 13, varint.
                switch(tag)
                {
                default:
                    // An unrecognised tag goes to WireFormatNano.parseUnknownField. When that returns true, the loop goes on.
                    // Otherwise control falls into case 0 and the message is returned with
                    // whatever has been merged so far.
                    if(WireFormatNano.parseUnknownField(input, tag))
                    {
                        break;
                    }
                    // fall through

                case 0: // '\0'
                    // Tag 0 ends the message.
                    return this;

                case 10: // '\n'
                    // Singular fields are overwritten by each occurrence, so the last value in the
                    // stream wins.
                    firstname = input.readString();
                    break;

                case 18: // '\022'
                    lastname = input.readString();
                    break;

                case 26: // '\032'
                    accountid = input.readString();
                    break;

                case 34: // '"'
                    count = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    if(emailaddress == null)
                    {
                        index = 0;
                    } else
                    {
                        index = emailaddress.length;
                    }
                    // Elements from earlier occurrences of field 4 are kept and the new ones
                    // appended, so repeated emailaddress entries build up across the stream and
                    // across merges.
                    String emails[] = new String[count + index];
                    if(index != 0)
                    {
                        System.arraycopy(emailaddress, 0, emails, 0, index);
                    }
                    // Every element but the last is followed by reading the next tag. The last
                    // element is read below without one, so the outer loop's tag read picks up
                    // whatever field comes next.
                    for(; index < emails.length - 1; index++)
                    {
                        emails[index] = input.readString();
                        input.readTag();
                    }

                    emails[index] = input.readString();
                    emailaddress = emails;
                    break;

                case 42: // '*'
                    count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    if(phonenumber == null)
                    {
                        index = 0;
                    } else
                    {
                        index = phonenumber.length;
                    }
                    // Same layout as emailaddress: existing numbers are copied to the front and
                    // new ones appended after them.
                    ContactItemPhoneNumber numbers[] = new ContactItemPhoneNumber[index + count];
                    if(index != 0)
                    {
                        System.arraycopy(phonenumber, 0, numbers, 0, index);
                    }
                    // Each element is a new ContactItemPhoneNumber filled from the stream. The
                    // next tag is consumed after every element except the last.
                    for(; index < numbers.length - 1; index++)
                    {
                        numbers[index] = new ContactItemPhoneNumber();
                        input.readMessage(numbers[index]);
                        input.readTag();
                    }

                    numbers[index] = new ContactItemPhoneNumber();
                    input.readMessage(numbers[index]);
                    phonenumber = numbers;
                    break;

                case 48: // '0'
                    devicecontactid = input.readInt64();
                    break;

                case 56: // '8'
                    haspicture = input.readBool();
                    break;

                case 64: // '@'
                    isnativefavorite = input.readBool();
                    break;

                case 74: // 'J'
                    middlename = input.readString();
                    break;

                case 82: // 'R'
                    displayname = input.readString();
                    break;

                case 90: // 'Z'
                    nameprefix = input.readString();
                    break;

                case 98: // 'b'
                    namesuffix = input.readString();
                    break;

                case 104: // 'h'
                    createtime = input.readInt64();
                    break;
                }
            } while(true);
        }

        public static ContactItem parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            // Parses into a fresh instance, so any field absent from data keeps its constructor
            // default.
            return MessageNano.mergeFrom(new ContactItem(), data);
        }

        public static ContactItem parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            // Reads until tag 0 or until WireFormatNano.parseUnknownField returns false on an unrecognised tag.
            return (new ContactItem()).mergeFrom(input);
        }
    }

    final class OtherRegisteredDevicePayload extends MessageNano {
        private static volatile OtherRegisteredDevicePayload[] _emptyArray;
        public Base base;
        public boolean registered;

        public static OtherRegisteredDevicePayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new OtherRegisteredDevicePayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public OtherRegisteredDevicePayload() {
            base = null;
            registered = false;
            cachedSize = -1;
        }

        public OtherRegisteredDevicePayload clear()
        {
            base = null;
            registered = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(base != null)
            {
                output.writeMessage(1, base);
            }
            // registered is written even when false. computeSerializedSize adds it unconditionally
            // to match.
            output.writeBool(2, registered);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            int result = size;
            if(base != null)
            {
                result = size + CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            return result + CodedOutputByteBufferNano.computeBoolSize(2, registered);
        }

        @Override
        public OtherRegisteredDevicePayload mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                case 0: // '\0'
                    return this;

                default:
                    // When WireFormatNano.parseUnknownField returns false for an unrecognised tag, parsing stops and the fields
                    // read so far are kept.
                    if(!WireFormatNano.parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;

                case 10: // '\n'
                    // A repeated field 1 is merged into the existing Base rather than replacing
                    // it. A new Base is made only when none is present yet.
                    if(base == null)
                    {
                        base = new Base();
                    }
                    input.readMessage(base);
                    break;

                case 16: // '\020'
                    registered = input.readBool();
                    break;
                }
            } while(true);
        }

        public static OtherRegisteredDevicePayload parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            // Parses into a fresh instance, so base stays null and registered stays false when
            // absent from data.
            return MessageNano.mergeFrom(new OtherRegisteredDevicePayload(), data);
        }

        public static OtherRegisteredDevicePayload parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new OtherRegisteredDevicePayload()).mergeFrom(input);
        }
    }

    final class NotificationMessagePayload extends MessageNano {
        private static volatile NotificationMessagePayload[] _emptyArray;
        public String accountid;
        public String actionClass;
        public Base base;
        public String displayname;
        public long expiration;
        public String firstname;
        public String lastname;
        public String message;
        public String middlename;
        public String nameprefix;
        public String namesuffix;
        public String notificationid;
        public String title;
        public long when;

        public static NotificationMessagePayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NotificationMessagePayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        public NotificationMessagePayload() {
            base = null;
            title = "";
            message = "";
            when = 0L;
            expiration = 0L;
            actionClass = "";
            notificationid = "";
            lastname = "";
            firstname = "";
            accountid = "";
            nameprefix = "";
            middlename = "";
            namesuffix = "";
            displayname = "";
            cachedSize = -1;
        }

        public NotificationMessagePayload clear()
        {
            base = null;
            title = "";
            message = "";
            when = 0L;
            expiration = 0L;
            actionClass = "";
            notificationid = "";
            lastname = "";
            firstname = "";
            accountid = "";
            nameprefix = "";
            middlename = "";
            namesuffix = "";
            displayname = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // Every field here is written only when it differs from its default, so a default
            // instance writes nothing of its own. computeSerializedSize must use the same tests.
            if(base != null)
            {
                output.writeMessage(1, base);
            }
            if(!title.equals(""))
            {
                output.writeString(2, title);
            }
            if(!message.equals(""))
            {
                output.writeString(3, message);
            }
            // when and expiration are written as unsigned 64-bit varints. Zero is the default and
            // is left out. They are read back at tags 32 (field 4) and 40 (field 5), both varint.
            if(when != 0L)
            {
                output.writeUInt64(4, when);
            }
            if(expiration != 0L)
            {
                output.writeUInt64(5, expiration);
            }
            if(!actionClass.equals(""))
            {
                output.writeString(6, actionClass);
            }
            if(!notificationid.equals(""))
            {
                output.writeString(7, notificationid);
            }
            if(!lastname.equals(""))
            {
                output.writeString(8, lastname);
            }
            if(!firstname.equals(""))
            {
                output.writeString(9, firstname);
            }
            if(!accountid.equals(""))
            {
                output.writeString(10, accountid);
            }
            if(!nameprefix.equals(""))
            {
                output.writeString(11, nameprefix);
            }
            if(!middlename.equals(""))
            {
                output.writeString(12, middlename);
            }
            if(!namesuffix.equals(""))
            {
                output.writeString(13, namesuffix);
            }
            if(!displayname.equals(""))
            {
                output.writeString(14, displayname);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Each step mirrors one condition in writeTo, with result and size alternating as the
            // running total.
            int size = super.computeSerializedSize();
            int result = size;
            if(base != null)
            {
                result = size + CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            size = result;
            if(!title.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(2, title);
            }
            result = size;
            if(!message.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(3, message);
            }
            size = result;
            if(when != 0L)
            {
                size = result + CodedOutputByteBufferNano.computeUInt64Size(4, when);
            }
            result = size;
            if(expiration != 0L)
            {
                result = size + CodedOutputByteBufferNano.computeUInt64Size(5, expiration);
            }
            size = result;
            if(!actionClass.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(6, actionClass);
            }
            result = size;
            if(!notificationid.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(7, notificationid);
            }
            size = result;
            if(!lastname.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(8, lastname);
            }
            result = size;
            if(!firstname.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(9, firstname);
            }
            size = result;
            if(!accountid.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(10, accountid);
            }
            result = size;
            if(!nameprefix.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(11, nameprefix);
            }
            size = result;
            if(!middlename.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(12, middlename);
            }
            result = size;
            if(!namesuffix.equals(""))
            {
                result = size + CodedOutputByteBufferNano.computeStringSize(13, namesuffix);
            }
            size = result;
            if(!displayname.equals(""))
            {
                size = result + CodedOutputByteBufferNano.computeStringSize(14, displayname);
            }
            return size;
        }

        @Override
        public NotificationMessagePayload mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                case 0: // '\0'
                    return this;

                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;

                case 10: // '\n'
                    // Merges a repeated field 1 into the existing Base instead of replacing it.
                    if(base == null)
                    {
                        base = new Base();
                    }
                    input.readMessage(base);
                    break;

                case 18: // '\022'
                    title = input.readString();
                    break;

                case 26: // '\032'
                    message = input.readString();
                    break;

                case 32: // ' '
                    when = input.readUInt64();
                    break;

                case 40: // '('
                    expiration = input.readUInt64();
                    break;

                case 50: // '2'
                    actionClass = input.readString();
                    break;

                case 58: // ':'
                    notificationid = input.readString();
                    break;

                case 66: // 'B'
                    lastname = input.readString();
                    break;

                case 74: // 'J'
                    firstname = input.readString();
                    break;

                case 82: // 'R'
                    accountid = input.readString();
                    break;

                case 90: // 'Z'
                    nameprefix = input.readString();
                    break;

                case 98: // 'b'
                    middlename = input.readString();
                    break;

                case 106: // 'j'
                    namesuffix = input.readString();
                    break;

                case 114: // 'r'
                    displayname = input.readString();
                    break;
                }
            } while(true);
        }

        public static NotificationMessagePayload parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            // Parses into a fresh instance, so every field absent from data keeps its default.
            return MessageNano.mergeFrom(new NotificationMessagePayload(), data);
        }

        public static NotificationMessagePayload parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new NotificationMessagePayload()).mergeFrom(input);
        }
    }

    final class ValidationCodeDeliveryPayload extends MessageNano {
        private static volatile ValidationCodeDeliveryPayload[] _emptyArray;
        public Base base;
        public int method;

        public static ValidationCodeDeliveryPayload[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ValidationCodeDeliveryPayload[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * The allowed values of method. mergeFrom accepts exactly the range 0 to 7 and drops
         * anything else.
         */
        public interface ValidationCodeDeliveryType {

            int ANY = 7;
            int APPLE_PUSH = 2;
            int EMAIL = 5;
            int GOOGLE_PUSH = 3;
            int IVR = 6;
            int PUSH = 4;
            int SMS = 0;
            int TANGO_PUSH = 1;
        }

        public ValidationCodeDeliveryPayload() {
            base = null;
            // 7 is ValidationCodeDeliveryType.ANY, the default delivery method.
            method = 7;
            cachedSize = -1;
        }

        public ValidationCodeDeliveryPayload clear()
        {
            base = null;
            method = 7;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            if(base != null)
            {
                output.writeMessage(1, base);
            }
            // method is always written, even when it equals the default ANY. The size computation
            // counts it unconditionally to match.
            output.writeInt32(2, method);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            int size = super.computeSerializedSize();
            int result = size;
            if(base != null)
            {
                result = size + CodedOutputByteBufferNano.computeMessageSize(1, base);
            }
            return result + CodedOutputByteBufferNano.computeInt32Size(2, method);
        }

        @Override
        public ValidationCodeDeliveryPayload mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                case 0: // '\0'
                    return this;

                case 10: // '\n'
                    // A repeated field 1 is merged into the existing Base rather than replacing
                    // it.
                    if(base == null)
                    {
                        base = new Base();
                    }
                    input.readMessage(base);
                    break;

                case 16: // '\020'
                    // Field 2 arrives as a varint (tag 16 = 2 << 3 | 0).
                    int value = input.readInt32();
                    // unknown delivery types are ignored
                    switch(value)
                    {
                    case 0: // '\0'
                    case 1: // '\001'
                    case 2: // '\002'
                    case 3: // '\003'
                    case 4: // '\004'
                    case 5: // '\005'
                    case 6: // '\006'
                    case 7: // '\007'
                        // Only 0 to 7 reach this assignment. Any other value leaves method at what
                        // it held before, either the default ANY or the value from an earlier
                        // occurrence.
                        method = value;
                        break;
                    }
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;
                }
            } while(true);
        }

        public static ValidationCodeDeliveryPayload parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            // Parses into a fresh instance, so method stays ANY when field 2 is absent or holds a
            // value outside 0 to 7.
            return MessageNano.mergeFrom(new ValidationCodeDeliveryPayload(), data);
        }

        public static ValidationCodeDeliveryPayload parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new ValidationCodeDeliveryPayload()).mergeFrom(input);
        }
    }

    final class AppLogEntry extends MessageNano {
        private static volatile AppLogEntry[] _emptyArray;

        public static AppLogEntry[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AppLogEntry[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int severity;
        public String text;

        public AppLogEntry() {
            severity = 0;
            text = "";
            cachedSize = -1;
        }

        public AppLogEntry clear()
        {
            severity = 0;
            text = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
            throws IOException
        {
            // Both fields are always written, even at 0 and "". severity goes out as an unsigned
            // 32-bit varint and is read back at tag 8 (field 1, varint).
            output.writeUInt32(1, severity);
            output.writeString(2, text);
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize()
        {
            // Counts both fields unconditionally, matching writeTo.
            return super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, severity) + CodedOutputByteBufferNano.computeStringSize(2, text);
        }

        @Override
        public AppLogEntry mergeFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            do
            {
                int tag = input.readTag();
                switch(tag)
                {
                case 0: // '\0'
                    return this;

                case 8: // '\b'
                    // A repeated tag 8 overwrites severity, so the last occurrence wins. The same
                    // holds for text at tag 18.
                    severity = input.readUInt32();
                    break;

                case 18: // '\022'
                    text = input.readString();
                    break;

                default:
                    if(!WireFormatNano.parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;
                }
            } while(true);
        }

        public static AppLogEntry parseFrom(byte data[])
            throws InvalidProtocolBufferNanoException
        {
            // Parses into a fresh instance, so severity stays 0 and text stays "" when absent from
            // data.
            return MessageNano.mergeFrom(new AppLogEntry(), data);
        }

        public static AppLogEntry parseFrom(CodedInputByteBufferNano input)
            throws IOException
        {
            return (new AppLogEntry()).mergeFrom(input);
        }
    }

  final class ContactItemPhoneNumber extends MessageNano {

    /**
     * Zero-length array shared by all callers. The volatile field and the second null check under
     * the lock mean it is created once even when first calls happen concurrently.
     */
    private static volatile ContactItemPhoneNumber[] _emptyArray;
    public static ContactItemPhoneNumber[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ContactItemPhoneNumber[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional string countryCode = 1;
    public String countryCode;
    
    // optional string subscriberNumber = 2;
    public String subscriberNumber;
    
    // optional int32 type = 3;
    public int type;
    
    public ContactItemPhoneNumber() {
      clear();
    }

    /**
     * Resets every field to its default and sets cachedSize to -1, so a size computed before the
     * reset is not reused. Returns this for chaining.
     */
    public ContactItemPhoneNumber clear() {
      countryCode = "";
      subscriberNumber = "";
      type = 0;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      // All three fields are written even when empty or zero, and computeSerializedSize counts
      // them the same way.
      output.writeString(1, countryCode);
      output.writeString(2, subscriberNumber);
      output.writeInt32(3, type);
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      size += CodedOutputByteBufferNano.computeStringSize(1, countryCode);
      size += CodedOutputByteBufferNano.computeStringSize(2, subscriberNumber);
      size += CodedOutputByteBufferNano.computeInt32Size(3, type);
      return size;
    }

    public ContactItemPhoneNumber mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
      // Reads tags until a tag of 0 or a failed default-branch check ends the loop. Each tag is
      // the field number shifted left by three plus the wire type. For example, 24 = (3 << 3) | 0
      // is field 3 as a varint, and 10 = (1 << 3) | 2 is field 1 length-delimited. A scalar field
      // seen twice keeps its last value.
      while (true) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            return this;
          // Tags not listed above fall here. A false result ends parsing and returns what has been
          // merged so far.
          default: {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
              return this;
            }
            break;
          }
          case 10: {
            countryCode = input.readString();
            break;
          }
          case 18: {
            subscriberNumber = input.readString();
            break;
          }
          case 24: {
            int value = input.readInt32();
            // Only 0 to 5 are kept. Any other value is dropped, and type keeps its prior value.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
                type = value;
                break;
            }
            break;
          }
        }
      }
    }

    /**
     * Starts from a fresh instance, so fields absent from data keep the defaults set by clear.
     */
    public static ContactItemPhoneNumber parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new ContactItemPhoneNumber(), data);
    }

    /**
     * Parses into a new instance, so absent fields keep the defaults from clear. Parsing stops at
     * a tag of 0 or at a tag the default branch rejects.
     */
    public static ContactItemPhoneNumber parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ContactItemPhoneNumber().mergeFrom(input);
    }
  }

  final class PushNotificationPayload extends MessageNano {

    private static volatile PushNotificationPayload[] _emptyArray;
    public static PushNotificationPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PushNotificationPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional Base base = 1;
    public Base base;
    
    // optional string usernameFrom = 2;
    public String usernameFrom;
    
    // optional string callid = 3;
    public String callid;
    
    // optional string sessionid = 4;
    public String sessionid;
    
    // optional int32 pushType = 5 [default = -1];
    public int pushType;
    
    // optional string swiftServerIp = 6;
    public String swiftServerIp;
    
    // optional int32 swiftTcpPort = 7;
    public int swiftTcpPort;
    
    // optional int32 swiftUdpPort = 8;
    public int swiftUdpPort;
    
    // optional string displaynameFrom = 9;
    public String displaynameFrom;
    
    // optional string accountIdFrom = 10;
    public String accountIdFrom;
    
    // optional uint32 timestamp = 11;
    public int timestamp;
    
    // optional bool isIosLoudPush = 12;
    public boolean isIosLoudPush;
    
    // optional string customString = 13;
    public String customString;
    
    /**
     * The constructor runs clear, so pushType starts at -1 and every string starts empty rather
     * than null.
     */
    public PushNotificationPayload() {
      clear();
    }

    /**
     * pushType is reset to -1 rather than 0, because 0 is a separate value that mergeFrom keeps
     * when parsed.
     */
    public PushNotificationPayload clear() {
      base = null;
      usernameFrom = "";
      callid = "";
      sessionid = "";
      pushType = -1;
      swiftServerIp = "";
      swiftTcpPort = 0;
      swiftUdpPort = 0;
      displaynameFrom = "";
      accountIdFrom = "";
      timestamp = 0;
      isIosLoudPush = false;
      customString = "";
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // Fields 2 to 5 are always written, even when empty or at their defaults.
      output.writeString(2, usernameFrom);
      output.writeString(3, callid);
      output.writeString(4, sessionid);
      output.writeInt32(5, pushType);
      // From here on, each field is emitted only when it differs from its default. The string
      // fields must be non-null, because equals on a null field throws NullPointerException.
      // computeSerializedSize repeats these same conditions, and the two must stay in step.
      if (!this.swiftServerIp.equals("")) {
        output.writeString(6, swiftServerIp);
      }
      if (this.swiftTcpPort != 0) {
        output.writeInt32(7, swiftTcpPort);
      }
      if (this.swiftUdpPort != 0) {
        output.writeInt32(8, swiftUdpPort);
      }
      if (!this.displaynameFrom.equals("")) {
        output.writeString(9, displaynameFrom);
      }
      if (!this.accountIdFrom.equals("")) {
        output.writeString(10, accountIdFrom);
      }
      if (this.timestamp != 0) {
        output.writeUInt32(11, timestamp);
      }
      if (this.isIosLoudPush != false) {
        output.writeBool(12, isIosLoudPush);
      }
      if (!this.customString.equals("")) {
        output.writeString(13, customString);
      }
      super.writeTo(output);
    }

    /**
     * Every condition here must match writeTo exactly. Otherwise the size cached for this message
     * disagrees with the bytes actually written, and any length prefix built from it is wrong.
     */
    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += CodedOutputByteBufferNano.computeStringSize(2, usernameFrom);
      size += CodedOutputByteBufferNano.computeStringSize(3, callid);
      size += CodedOutputByteBufferNano.computeStringSize(4, sessionid);
      // pushType defaults to -1 and is counted even then. A negative int32 goes out as a ten-byte
      // varint, so with the one-byte tag 40 the default alone costs 11 bytes.
      size += CodedOutputByteBufferNano.computeInt32Size(5, pushType);
      if (!this.swiftServerIp.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(6, swiftServerIp);
      }
      if (this.swiftTcpPort != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(7, swiftTcpPort);
      }
      if (this.swiftUdpPort != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(8, swiftUdpPort);
      }
      if (!this.displaynameFrom.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(9, displaynameFrom);
      }
      if (!this.accountIdFrom.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(10, accountIdFrom);
      }
      if (this.timestamp != 0) {
        size += CodedOutputByteBufferNano.computeUInt32Size(11, timestamp);
      }
      if (this.isIosLoudPush != false) {
        size += CodedOutputByteBufferNano.computeBoolSize(12, isIosLoudPush);
      }
      if (!this.customString.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(13, customString);
      }
      return size;
    }

    public PushNotificationPayload mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          // Tag 10 is field 1, length-delimited. An existing base is reused, so a second
          // occurrence of field 1 is merged into the first rather than replacing it.
          case 10: {
            // base is created only when field 1 is first seen. If input never carries field 1,
            // base stays null and is neither written nor counted.
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            usernameFrom = input.readString();
            break;
          }
          case 26: {
            callid = input.readString();
            break;
          }
          case 34: {
            sessionid = input.readString();
            break;
          }
          case 40: {
            int value = input.readInt32();
            switch (value) {
              // Only -1, 0, 1, 2, 3 and 5 are kept. Any other number, 4 included, is dropped, and
              // pushType keeps whatever it held before this field was read.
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
          case 50: {
            swiftServerIp = input.readString();
            break;
          }
          case 56: {
            swiftTcpPort = input.readInt32();
            break;
          }
          case 64: {
            swiftUdpPort = input.readInt32();
            break;
          }
          case 74: {
            displaynameFrom = input.readString();
            break;
          }
          case 82: {
            accountIdFrom = input.readString();
            break;
          }
          // Tag 88 is field 11 as a varint. The field holds a uint32 in a Java int, so values
          // above 2147483647 show as negative: 3000000000 is held as -1294967296.
          case 88: {
            timestamp = input.readUInt32();
            break;
          }
          case 96: {
            isIosLoudPush = input.readBool();
            break;
          }
          case 106: {
            customString = input.readString();
            break;
          }
        }
      }
    }

    public static PushNotificationPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new PushNotificationPayload(), data);
    }

    public static PushNotificationPayload parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new PushNotificationPayload().mergeFrom(input);
    }
  }

  final class PutAppInForegroundPayload extends MessageNano {

    private static volatile PutAppInForegroundPayload[] _emptyArray;
    public static PutAppInForegroundPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new PutAppInForegroundPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional Base base = 1;
    public Base base;
    
    // optional bool doLogin = 2 [default = true];
    public boolean doLogin;
    
    public PutAppInForegroundPayload() {
      clear();
    }

    public PutAppInForegroundPayload clear() {
      base = null;
      // doLogin defaults to true, so input lacking field 2 parses as true.
      doLogin = true;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // Written unconditionally, so a false value reaches the reader instead of being lost to its
      // default of true.
      output.writeBool(2, doLogin);
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += CodedOutputByteBufferNano.computeBoolSize(2, doLogin);
      return size;
    }

    public PutAppInForegroundPayload mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          case 10: {
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 16: {
            doLogin = input.readBool();
            break;
          }
        }
      }
    }

    public static PutAppInForegroundPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new PutAppInForegroundPayload(), data);
    }

    public static PutAppInForegroundPayload parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new PutAppInForegroundPayload().mergeFrom(input);
    }
  }

  final class ValidationResultPayload extends MessageNano {

    private static volatile ValidationResultPayload[] _emptyArray;
    public static ValidationResultPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new ValidationResultPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional Base base = 1;
    public Base base;
    
    // optional Result result = 2;
    public int result;
    /**
     * Allowed values of result. mergeFrom keeps only these, and writeTo emits result even when it
     * is NONE.
     */
    public static interface Result {
      public static final int NONE = 0;
      public static final int REQUIRED = 1;
      public static final int CODEREQUIRED = 2;
      public static final int CODEREQUIREDDEVICE = 3;
      public static final int ACCEPTED = 4;
      public static final int FAILED = 5;
      public static final int EMAILCODEREQUIRED = 6;
      public static final int PUSHCODEEMAILREQUIRED = 7;
      public static final int PUSHCODEPHONEREQUIRED = 8;
    }
    
    // optional string accountid = 3;
    public String accountid;
    
    public ValidationResultPayload() {
      clear();
    }

    public ValidationResultPayload clear() {
      base = null;
      result = 0;
      accountid = "";
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // result and accountid are always written, even when NONE or empty.
      output.writeInt32(2, result);
      output.writeString(3, accountid);
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += CodedOutputByteBufferNano.computeInt32Size(2, result);
      size += CodedOutputByteBufferNano.computeStringSize(3, accountid);
      return size;
    }

    public ValidationResultPayload mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          case 10: {
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 16: {
            int value = input.readInt32();
            // Values 0 to 8 match the Result constants. Anything else is dropped, and result is
            // left as it was.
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
                result = value;
                break;
            }
            break;
          }
          case 26: {
            accountid = input.readString();
            break;
          }
        }
      }
    }

    public static ValidationResultPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new ValidationResultPayload(), data);
    }

    public static ValidationResultPayload parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new ValidationResultPayload().mergeFrom(input);
    }
  }

  final class InCallAlertPayload extends MessageNano {

    private static volatile InCallAlertPayload[] _emptyArray;
    public static InCallAlertPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new InCallAlertPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional Base base = 1;
    public Base base;
    
    // optional int32 hide = 2;
    public int hide;
    
    // optional string text = 3;
    public String text;
    
    // optional string level = 4;
    public String level;
    
    // optional Type type = 5 [default = DEFAULT];
    public int type;
    /**
     * Allowed values of type. mergeFrom keeps only these, and writeTo skips DEFAULT.
     */
    public static interface Type {
      public static final int DEFAULT = 0;
      public static final int PASS_THROUGH = 1;
      public static final int SWITCH_CAMERA = 2;
      public static final int ANIMATION = 3;
    }
    
    public InCallAlertPayload() {
      clear();
    }

    public InCallAlertPayload clear() {
      base = null;
      hide = 0;
      text = "";
      level = "";
      type = 0;
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // Each field is written only when it differs from its default. text and level must be
      // non-null, since equals on null would throw.
      if (this.hide != 0) {
        output.writeInt32(2, hide);
      }
      if (!this.text.equals("")) {
        output.writeString(3, text);
      }
      if (!this.level.equals("")) {
        output.writeString(4, level);
      }
      // DEFAULT (0) is never written, so a reader gets it from its own cleared state instead.
      if (this.type != 0) {
        output.writeInt32(5, type);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      if (this.hide != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, hide);
      }
      if (!this.text.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, text);
      }
      if (!this.level.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(4, level);
      }
      if (this.type != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(5, type);
      }
      return size;
    }

    public InCallAlertPayload mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          case 10: {
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 16: {
            hide = input.readInt32();
            break;
          }
          case 26: {
            text = input.readString();
            break;
          }
          case 34: {
            level = input.readString();
            break;
          }
          case 40: {
            int value = input.readInt32();
            // Values 0 to 3 match the Type constants. Others are dropped, and type keeps its prior
            // value.
            switch (value) {
              case 0:
              case 1:
              case 2:
              case 3:
                type = value;
                break;
            }
            break;
          }
        }
      }
    }

    public static InCallAlertPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new InCallAlertPayload(), data);
    }

    public static InCallAlertPayload parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new InCallAlertPayload().mergeFrom(input);
    }
  }

  final class BandwidthPayload extends MessageNano {

    private static volatile BandwidthPayload[] _emptyArray;
    public static BandwidthPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new BandwidthPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional Base base = 1;
    public Base base;
    
    // optional int32 bandwidthInKbps = 2;
    public int bandwidthInKbps;
    
    // optional string displaymessage = 3;
    public String displaymessage;
    
    public BandwidthPayload() {
      clear();
    }

    public BandwidthPayload clear() {
      base = null;
      bandwidthInKbps = 0;
      displaymessage = "";
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // bandwidthInKbps is skipped when 0 and displaymessage when empty. displaymessage must be
      // non-null, since equals on null would throw.
      if (this.bandwidthInKbps != 0) {
        output.writeInt32(2, bandwidthInKbps);
      }
      if (!this.displaymessage.equals("")) {
        output.writeString(3, displaymessage);
      }
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      if (this.bandwidthInKbps != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(2, bandwidthInKbps);
      }
      if (!this.displaymessage.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(3, displaymessage);
      }
      return size;
    }

    public BandwidthPayload mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          case 10: {
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 16: {
            bandwidthInKbps = input.readInt32();
            break;
          }
          case 26: {
            displaymessage = input.readString();
            break;
          }
        }
      }
    }

    public static BandwidthPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new BandwidthPayload(), data);
    }

    public static BandwidthPayload parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new BandwidthPayload().mergeFrom(input);
    }
  }

  final class UpdateRequiredPayload extends MessageNano {

    private static volatile UpdateRequiredPayload[] _emptyArray;
    public static UpdateRequiredPayload[] emptyArray() {
      if (_emptyArray == null) {
        synchronized (InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateRequiredPayload[0];
          }
        }
      }
      return _emptyArray;
    }
    
    // optional Base base = 1;
    public Base base;
    
    // optional string message = 2;
    public String message;
    
    // optional string action = 3;
    public String action;
    
    public UpdateRequiredPayload() {
      clear();
    }

    public UpdateRequiredPayload clear() {
      base = null;
      message = "";
      action = "";
      cachedSize = -1;
      return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
        throws IOException {
      if (this.base != null) {
        output.writeMessage(1, this.base);
      }
      // message and action are always written, even when empty.
      output.writeString(2, message);
      output.writeString(3, action);
      super.writeTo(output);
    }

    protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      if (this.base != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.base);
      }
      size += CodedOutputByteBufferNano.computeStringSize(2, message);
      size += CodedOutputByteBufferNano.computeStringSize(3, action);
      return size;
    }

    public UpdateRequiredPayload mergeFrom(CodedInputByteBufferNano input)
        throws IOException {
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
          case 10: {
            if (this.base == null) {
              this.base = new Base();
            }
            input.readMessage(this.base);
            break;
          }
          case 18: {
            message = input.readString();
            break;
          }
          case 26: {
            action = input.readString();
            break;
          }
        }
      }
    }

    public static UpdateRequiredPayload parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
      return MessageNano
          .mergeFrom(new UpdateRequiredPayload(), data);
    }

    public static UpdateRequiredPayload parseFrom(CodedInputByteBufferNano input)
        throws IOException {
      return new UpdateRequiredPayload().mergeFrom(input);
    }
  }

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
  
  public static final class AudioModePayload extends MessageNano {
    private static volatile AudioModePayload[] _emptyArray;
    /**
     * One zero-length array is shared by all callers. volatile plus the second null check under
     * the lock make the first publication visible to every thread.
     */
    public static AudioModePayload[] emptyArray() {if (_emptyArray == null) {synchronized(InternalNano.LAZY_INIT_LOCK) {
 if (_emptyArray == null) {
 _emptyArray = new AudioModePayload[0];}
 }
 }
 return _emptyArray;
} public int speakeron;
    public int muted;
    public boolean devchange;
    public Base base;
    public AudioModePayload() {clear();}
    public AudioModePayload clear() {
      base = null;
      speakeron = 0;
      muted = 0;
      devchange = false;
      // -1 marks the serialized size as not yet computed.
      cachedSize = - 1;
      return this;
    }
    
    /**
     * Fields at their clear() defaults (0, "", false, null) are omitted. A parsed copy therefore
     * cannot tell a default value from an absent field.
     */
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {if (base != null) {output.writeMessage(1, base);
}
 if (speakeron != 0) {output.writeInt32(2, speakeron);
}
 if (muted != 0) {output.writeInt32(3, muted);
}
 // devchange is written even when false, unlike the other fields, so field 4 is always on the
 // wire. computeSerializedSize must stay in step with this.
 output.writeBool(4, devchange);
 super.writeTo(output);
}
    
    @Override protected int computeSerializedSize() {int size = super.computeSerializedSize();
if (base != null) {size += CodedOutputByteBufferNano.computeMessageSize(1, base);
}
 if (speakeron != 0) {size += CodedOutputByteBufferNano.computeInt32Size(2, speakeron);
}
 if (muted != 0) {size += CodedOutputByteBufferNano.computeInt32Size(3, muted);
}
 size += CodedOutputByteBufferNano.computeBoolSize(4, devchange);
 return size;
}
    
    /**
     * Each tag is the field number times 8 plus the wire type. 10 is field 1 length-delimited
     * (1*8+2), and 16 is field 2 varint (2*8+0). Tag 0 ends the message.
     */
    @Override public AudioModePayload mergeFrom(CodedInputByteBufferNano input) throws IOException {while(true) {int tag = input.readTag();
 switch(tag) {case 0: return this;
 // Tags not listed here go to WireFormatNano.parseUnknownField. A false result ends the merge, keeping the fields read so far.
 default: {if (!WireFormatNano.parseUnknownField(input, tag)) {return this;
}
 break;
 }
 // An existing base is reused, not replaced, so a repeated field 1 is merged into one object.
 case 10: {if (base == null) {base = new Base();
}
 input.readMessage(base);
 break;
 }
 case 16: {int value = input.readInt32();
 // values outside the known range are ignored
 switch (value) {case 0:
case 1:
case 2:  {speakeron = value;
 break;
 }
}
 break;
 }
 // Only 0, 1 and 2 are stored. Any other value leaves muted as it was.
 case 24: {int value = input.readInt32();
 switch (value) {case 0:
case 1:
case 2:  {muted = value;
 break;
 }
}
 break;
 }
 case 32: {devchange = input.readBool();
 break;
 }
}
}
}
    
    public static AudioModePayload parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {return MessageNano.mergeFrom(new AudioModePayload(), input);
}
    
    public static AudioModePayload parseFrom(CodedInputByteBufferNano input) throws IOException {return new AudioModePayload().mergeFrom(input);
}}
  
  
  public static final class VideoModePayload extends MessageNano {
    private static volatile VideoModePayload[] _emptyArray;
    public static VideoModePayload[] emptyArray() {if (_emptyArray == null) {synchronized(InternalNano.LAZY_INIT_LOCK) {
 if (_emptyArray == null) {
 _emptyArray = new VideoModePayload[0];}
 }
 }
 return _emptyArray;
} public int cameraPosition;
    public Base base;
    public VideoModePayload() {clear();}
    public VideoModePayload clear() {
      base = null;
      cameraPosition = 0;
      cachedSize = - 1;
      return this;
    }
    
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {if (base != null) {output.writeMessage(1, base);
}
 if (cameraPosition != 0) {output.writeInt32(2, cameraPosition);
}
 super.writeTo(output);
}
    
    @Override protected int computeSerializedSize() {int size = super.computeSerializedSize();
if (base != null) {size += CodedOutputByteBufferNano.computeMessageSize(1, base);
}
 if (cameraPosition != 0) {size += CodedOutputByteBufferNano.computeInt32Size(2, cameraPosition);
}
 return size;
}
    
    @Override public VideoModePayload mergeFrom(CodedInputByteBufferNano input) throws IOException {while(true) {int tag = input.readTag();
 switch(tag) {case 0: return this;
 default: {if (!WireFormatNano.parseUnknownField(input, tag)) {return this;
}
 break;
 }
 case 10: {if (base == null) {base = new Base();
}
 input.readMessage(base);
 break;
 }
 // Same rule as the AudioModePayload enums: only 0, 1 or 2 are stored, and any other value keeps
 // cameraPosition unchanged.
 case 16: {int value = input.readInt32();
 // values outside the known range are ignored
 switch (value) {case 0:
case 1:
case 2:  {cameraPosition = value;
 break;
 }
}
 break;
 }
}
}
}
    
    public static VideoModePayload parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {return MessageNano.mergeFrom(new VideoModePayload(), input);
}
    
    public static VideoModePayload parseFrom(CodedInputByteBufferNano input) throws IOException {return new VideoModePayload().mergeFrom(input);
}}
  
  
  public static final class InviteOptionsPayload extends MessageNano {
    private static volatile InviteOptionsPayload[] _emptyArray;
    public static InviteOptionsPayload[] emptyArray() {if (_emptyArray == null) {synchronized(InternalNano.LAZY_INIT_LOCK) {
 if (_emptyArray == null) {
 _emptyArray = new InviteOptionsPayload[0];}
 }
 }
 return _emptyArray;
} public String specifiedInvitePrompt;
    public Base base;
    public boolean shuffleRecommendations;
    public int smsinvitetype;
    public int emailinvitetype;
    public InviteOptionsPayload() {clear();}
    public InviteOptionsPayload clear() {
      base = null;
      smsinvitetype = 0;
      emailinvitetype = 0;
      specifiedInvitePrompt = "";
      shuffleRecommendations = false;
      cachedSize = - 1;
      return this;
    }
    
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {if (base != null) {output.writeMessage(1, base);
}
 if (smsinvitetype != 0) {output.writeInt32(2, smsinvitetype);
}
 if (emailinvitetype != 0) {output.writeInt32(3, emailinvitetype);
}
 if (!specifiedInvitePrompt.equals("")) {output.writeString(4, specifiedInvitePrompt);
}
 if (shuffleRecommendations != false) {output.writeBool(5, shuffleRecommendations);
}
 super.writeTo(output);
}
    
    @Override protected int computeSerializedSize() {int size = super.computeSerializedSize();
if (base != null) {size += CodedOutputByteBufferNano.computeMessageSize(1, base);
}
 if (smsinvitetype != 0) {size += CodedOutputByteBufferNano.computeInt32Size(2, smsinvitetype);
}
 if (emailinvitetype != 0) {size += CodedOutputByteBufferNano.computeInt32Size(3, emailinvitetype);
}
 if (!specifiedInvitePrompt.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(4, specifiedInvitePrompt);
}
 if (shuffleRecommendations != false) {size += CodedOutputByteBufferNano.computeBoolSize(5, shuffleRecommendations);
}
 return size;
}
    
    @Override public InviteOptionsPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {while(true) {int tag = input.readTag();
 switch(tag) {case 0: return this;
 default: {if (!WireFormatNano.parseUnknownField(input, tag)) {return this;
}
 break;
 }
 case 10: {if (base == null) {base = new Base();
}
 input.readMessage(base);
 break;
 }
 case 16: {int value = input.readInt32();
 // values outside the known range are ignored
 switch (value) {case 0:
case 1:  {smsinvitetype = value;
 break;
 }
}
 break;
 }
 // Only 0 and 1 are stored here, a narrower range than the AudioModePayload enums.
 case 24: {int value = input.readInt32();
 switch (value) {case 0:
case 1:  {emailinvitetype = value;
 break;
 }
}
 break;
 }
 // A later field 4 replaces an earlier one; the strings are not concatenated.
 case 34: {specifiedInvitePrompt = input.readString();
 break;
 }
 // 40 is field 5 varint (5*8+0).
 case 40: {shuffleRecommendations = input.readBool();
 break;
 }
}
}
}
    
    public static InviteOptionsPayload parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {return MessageNano.mergeFrom(new InviteOptionsPayload(), input);
}
    
    public static InviteOptionsPayload parseFrom(CodedInputByteBufferNano input) throws IOException {return new InviteOptionsPayload().mergeFrom(input);
}}
  
  
  public static final class InviteContactsSelectedPayload extends MessageNano {
    private static volatile InviteContactsSelectedPayload[] _emptyArray;
    public static InviteContactsSelectedPayload[] emptyArray() {if (_emptyArray == null) {synchronized(InternalNano.LAZY_INIT_LOCK) {
 if (_emptyArray == null) {
 _emptyArray = new InviteContactsSelectedPayload[0];}
 }
 }
 return _emptyArray;
} public Invitee[] invitee;
    public String hintMsg;
    public Base base;
    public InviteContactsSelectedPayload() {clear();}
    public InviteContactsSelectedPayload clear() {
      base = null;
      invitee = Invitee.emptyArray();
      hintMsg = "";
      cachedSize = - 1;
      return this;
    }
    
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {if (base != null) {output.writeMessage(1, base);
}
 // Null entries are skipped, so the count read back can be smaller than invitee.length.
 if (invitee != null && invitee.length > 0) {for (int i_inc0 = 0;
 i_inc0 < invitee.length;
 i_inc0++) {if (invitee[i_inc0] != null) {output.writeMessage(2, invitee[i_inc0]
);
}
};
}
 // Field 3 is neither written nor read in this class, so tag 26 falls to the default branch.
 if (!hintMsg.equals("")) {output.writeString(4, hintMsg);
}
 super.writeTo(output);
}
    
    @Override protected int computeSerializedSize() {int size = super.computeSerializedSize();
if (base != null) {size += CodedOutputByteBufferNano.computeMessageSize(1, base);
}
 if (invitee != null && invitee.length > 0) {for (int i_inc0 = 0;
 i_inc0 < invitee.length;
 i_inc0++) {if (invitee[i_inc0] != null) {size += CodedOutputByteBufferNano.computeMessageSize(2, invitee[i_inc0]
);
}
};
}
 if (!hintMsg.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(4, hintMsg);
}
 return size;
}
    
    @Override public InviteContactsSelectedPayload mergeFrom(CodedInputByteBufferNano input) throws IOException {while(true) {int tag = input.readTag();
 switch(tag) {case 0: return this;
 default: {if (!WireFormatNano.parseUnknownField(input, tag)) {return this;
}
 break;
 }
 case 10: {if (base == null) {base = new Base();
}
 input.readMessage(base);
 break;
 }
 // Grows invitee by arrayLength and keeps the earlier entries, so repeated runs of tag 18 append.
 // Example: 2 existing entries and arrayLength 3 give a 5-slot array, with slots 2 and 3 filled in
 // the loop and slot 4 after it.
 case 18: {int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
 final Invitee[] newArray = new Invitee[arrayLength + (invitee == null? 0: invitee.length)];
 if (invitee != null) {System.arraycopy(invitee, 0, newArray, 0, invitee.length);
}
 for (int i_inc0 = invitee == null? 0: invitee.length;
 i_inc0 < newArray.length - 1;
 i_inc0++) {newArray[i_inc0
] = new Invitee();
 input.readMessage(newArray[i_inc0
]
);
 // The result is discarded. It is the same call that yields each tag at the top of the loop, and
 // each following element repeats tag 18 before its bytes.
 input.readTag();
}
 // The last element is read outside the loop so that no call follows it, and the next tag is left
 // for the outer switch.
 newArray[newArray.length - 1] = new Invitee();
 input.readMessage(newArray[newArray.length - 1]);
 invitee = newArray;
 break;
 }
 case 34: {hintMsg = input.readString();
 break;
 }
}
}
}
    
    public static InviteContactsSelectedPayload parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {return MessageNano.mergeFrom(new InviteContactsSelectedPayload(), input);
}
    
    public static InviteContactsSelectedPayload parseFrom(CodedInputByteBufferNano input) throws IOException {return new InviteContactsSelectedPayload().mergeFrom(input);
}}
  
  
  public static final class Invitee extends MessageNano {
    private static volatile Invitee[] _emptyArray;
    public static Invitee[] emptyArray() {if (_emptyArray == null) {synchronized(InternalNano.LAZY_INIT_LOCK) {
 if (_emptyArray == null) {
 _emptyArray = new Invitee[0];}
 }
 }
 return _emptyArray;
} public String contactHash;
    public String selectedEmail;
    public String recommendationAlgorithm;
    public PhoneNumber selectedPhonenumber;
    public Invitee() {clear();}
    public Invitee clear() {
      contactHash = "";
      recommendationAlgorithm = "";
      selectedEmail = "";
      selectedPhonenumber = null;
      cachedSize = - 1;
      return this;
    }
    
    /**
     * contactHash is written even when empty, while the other strings are skipped when equal to
     * "".
     */
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {output.writeString(1, contactHash);
 if (!recommendationAlgorithm.equals("")) {output.writeString(2, recommendationAlgorithm);
}
 if (!selectedEmail.equals("")) {output.writeString(3, selectedEmail);
}
 if (selectedPhonenumber != null) {output.writeMessage(4, selectedPhonenumber);
}
 super.writeTo(output);
}
    
    @Override protected int computeSerializedSize() {int size = super.computeSerializedSize();
// Counted unconditionally to match writeTo. Any difference between the two methods makes the
// computed size disagree with the bytes written.
size += CodedOutputByteBufferNano.computeStringSize(1, contactHash);
 if (!recommendationAlgorithm.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(2, recommendationAlgorithm);
}
 if (!selectedEmail.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(3, selectedEmail);
}
 if (selectedPhonenumber != null) {size += CodedOutputByteBufferNano.computeMessageSize(4, selectedPhonenumber);
}
 return size;
}
    
    @Override public Invitee mergeFrom(CodedInputByteBufferNano input) throws IOException {while(true) {int tag = input.readTag();
 switch(tag) {case 0: return this;
 default: {if (!WireFormatNano.parseUnknownField(input, tag)) {return this;
}
 break;
 }
 case 10: {contactHash = input.readString();
 break;
 }
 case 18: {recommendationAlgorithm = input.readString();
 break;
 }
 case 26: {selectedEmail = input.readString();
 break;
 }
 // An existing selectedPhonenumber is reused, so a repeated field 4 merges into it.
 case 34: {if (selectedPhonenumber == null) {selectedPhonenumber = new PhoneNumber();
}
 input.readMessage(selectedPhonenumber);
 break;
 }
}
}
}
    
    public static Invitee parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {return MessageNano.mergeFrom(new Invitee(), input);
}
    
    public static Invitee parseFrom(CodedInputByteBufferNano input) throws IOException {return new Invitee().mergeFrom(input);
}}
  
  
  public static final class InviteMessagePayload extends MessageNano {
    private static volatile InviteMessagePayload[] _emptyArray;
    public static InviteMessagePayload[] emptyArray() {if (_emptyArray == null) {synchronized(InternalNano.LAZY_INIT_LOCK) {
 if (_emptyArray == null) {
 _emptyArray = new InviteMessagePayload[0];}
 }
 }
 return _emptyArray;
} public Invitee[] invitee;
    public String correlationtoken;
    public String inviterDisplayName;
    public String hintMsg;
    public String specifiedContent;
    public String specifiedSubject;
    public Base base;
    public InviteMessagePayload() {clear();}
    public InviteMessagePayload clear() {
      base = null;
      invitee = Invitee.emptyArray();
      correlationtoken = "";
      inviterDisplayName = "";
      hintMsg = "";
      specifiedContent = "";
      specifiedSubject = "";
      cachedSize = - 1;
      return this;
    }
    
    @Override public void writeTo(CodedOutputByteBufferNano output) throws IOException {if (base != null) {output.writeMessage(1, base);
}
 if (invitee != null && invitee.length > 0) {for (int i_inc0 = 0;
 i_inc0 < invitee.length;
 i_inc0++) {if (invitee[i_inc0] != null) {output.writeMessage(2, invitee[i_inc0]
);
}
};
}
 if (!correlationtoken.equals("")) {output.writeString(3, correlationtoken);
}
 if (!inviterDisplayName.equals("")) {output.writeString(4, inviterDisplayName);
}
 if (!hintMsg.equals("")) {output.writeString(5, hintMsg);
}
 if (!specifiedContent.equals("")) {output.writeString(6, specifiedContent);
}
 if (!specifiedSubject.equals("")) {output.writeString(7, specifiedSubject);
}
 super.writeTo(output);
}
    
    @Override protected int computeSerializedSize() {int size = super.computeSerializedSize();
if (base != null) {size += CodedOutputByteBufferNano.computeMessageSize(1, base);
}
 if (invitee != null && invitee.length > 0) {for (int i_inc0 = 0;
 i_inc0 < invitee.length;
 i_inc0++) {if (invitee[i_inc0] != null) {size += CodedOutputByteBufferNano.computeMessageSize(2, invitee[i_inc0]
);
}
};
}
 if (!correlationtoken.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(3, correlationtoken);
}
 if (!inviterDisplayName.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(4, inviterDisplayName);
}
 if (!hintMsg.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(5, hintMsg);
}
 if (!specifiedContent.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(6, specifiedContent);
}
 if (!specifiedSubject.equals("")) {size += CodedOutputByteBufferNano.computeStringSize(7, specifiedSubject);
}
 return size;
}
    
    @Override public InviteMessagePayload mergeFrom(CodedInputByteBufferNano input) throws IOException {while(true) {int tag = input.readTag();
 switch(tag) {case 0: return this;
 default: {if (!WireFormatNano.parseUnknownField(input, tag)) {return this;
}
 break;
 }
 case 10: {if (base == null) {base = new Base();
}
 input.readMessage(base);
 break;
 }
 // Same append scheme as InviteContactsSelectedPayload: existing invitees stay first and new ones
 // follow in wire order.
 case 18: {int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
 final Invitee[] newArray = new Invitee[arrayLength + (invitee == null? 0: invitee.length)];
 if (invitee != null) {System.arraycopy(invitee, 0, newArray, 0, invitee.length);
}
 for (int i_inc0 = invitee == null? 0: invitee.length;
 i_inc0 < newArray.length - 1;
 i_inc0++) {newArray[i_inc0
] = new Invitee();
 input.readMessage(newArray[i_inc0
]
);
 input.readTag();
}
 newArray[newArray.length - 1] = new Invitee();
 input.readMessage(newArray[newArray.length - 1]);
 invitee = newArray;
 break;
 }
 case 26: {correlationtoken = input.readString();
 break;
 }
 case 34: {inviterDisplayName = input.readString();
 break;
 }
 case 42: {hintMsg = input.readString();
 break;
 }
 case 50: {specifiedContent = input.readString();
 break;
 }
 // 58 is field 7 length-delimited (7*8+2). The last occurrence wins.
 case 58: {specifiedSubject = input.readString();
 break;
 }
}
}
}
    
    public static InviteMessagePayload parseFrom(byte[] input) throws InvalidProtocolBufferNanoException {return MessageNano.mergeFrom(new InviteMessagePayload(), input);
}
    
    public static InviteMessagePayload parseFrom(CodedInputByteBufferNano input) throws IOException {return new InviteMessagePayload().mergeFrom(input);
}}

    /*
     * Holds nano protobuf message classes that encode themselves by hand through the nano coded
     * streams. Field numbers, wire types and defaults must stay in step across writeTo,
     * computeSerializedSize and mergeFrom.
     */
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

    /*
     * Every field of an interface is implicitly public, static and final. Each one here is a
     * compile-time constant, so its value is inlined into any class that reads it, and renumbering
     * takes effect in those classes only after they are recompiled. Nested interfaces are implicitly
     * static, so each group is reached as SessionMessages.Group.NAME.
     */
    public static interface CallMode {
        static final int CALL_MODE_AUDIO = 0;
        static final int CALL_MODE_VIDEO = 1;
        static final int CALL_MODE_PSTN = 2; // Audio PSTN call mode.
    }

    /**
     * Numbering starts at 1, so 0 names no reason.
     */
    public static interface CallFailedReason {
        static final int CALL_FAILED_SELF_INTERRUPTED_BY_PSTN = 1;
        static final int CALL_FAILED_PEER_INTERRUPTED_BY_PSTN = 2;
        static final int CALL_FAILED_INCOMING_WHILE_PSTN = 3;
        static final int CALL_FAILED_INCOMING_WHILE_PSTN_WITH_ACCEPT = 4;
        static final int CALL_FAILED_OUTGOING_WHILE_PSTN = 5;
        static final int CALL_FAILED_CALLEE_BUSY = 6;
        static final int CALL_FAILED_DROPPED = 7;
    }

    /**
     * Not every value is a single bit. SHARE_PHOTO is 0x03, which sets both the APPSTORE and the
     * FACEBOOK bit, so an equality test and a bit test can give different answers for it.
     */
    public static interface PostCallContentType  {
        static final int POSTCALL_NONE = 0;
        static final int POSTCALL_APPSTORE = 0x01;
        static final int POSTCALL_FACEBOOK = 0x02;
        static final int POSTCALL_SHARE_PHOTO = 0x03;
        /**
         * Worked value: 0x01 | 0x04 = 0x05. A type ANDed with this mask is non-zero for APPSTORE
         * and INVITE_FRIENDS, and also for SHARE_PHOTO, since 0x03 & 0x05 = 0x01. FACEBOOK gives
         * 0x02 & 0x05 = 0.
         */
        static final int POSTCALL_SHARE_MASK = 0x05;        // POSTCALL_APPSTORE | POSTCALL_INVITE_FRIENDS
        static final int POSTCALL_INVITE_FRIENDS = 0x04;
    }

    /**
     * GENERIC is 0, so a zero-initialised int falls back to the generic type.
     */
    public static interface PhoneType {
        static final int PHONE_TYPE_GENERIC = 0; // if we don't know which one it is
        static final int PHONE_TYPE_MOBILE = 1;
        static final int PHONE_TYPE_HOME = 2;
        static final int PHONE_TYPE_WORK = 3;      
        static final int PHONE_TYPE_MAIN = 4;
        static final int PHONE_TYPE_IPHONE = 5;
    }

    /**
     * NOT_STRANGER_CONVERSATION is 0, so a zero-initialised int means an ordinary conversation.
     * The other three values name the initiator and recipient sides.
     */
    public static interface StrangerConversationCreationMode {
        static final int NOT_STRANGER_CONVERSATION = 0;
        static final int INITIATOR_STRANGER_CONVERSATION = 1;
        static final int RECIPIENT_STRANGER_CONVERSATION = 2;
        static final int RECIPIENT_VIEWED_STRANGER_CONVERSATION = 3;
    }

    public static interface LoadDirection {
        static final int LOAD_OLDER = 0;
        static final int LOAD_AROUND = 1;
        static final int LOAD_NEWER = 2;
    }  

    /**
     * NONE_ERROR is 0, so a zero-initialised int reads as no error.
     */
    public static interface ErrorType {
        /**
         * Any non-zero value here names a failure kind.
         */
        static final int NONE_ERROR = 0;
        static final int TIMEOUT_ERROR = 1;
        static final int NETWORK_ERROR = 2;
        static final int SERVER_ERROR = 3;
        static final int CLIENT_ERROR = 4;
    }

    public static interface MediaSourceType {
        static final int MEDIA_SOURCE_CAMERA = 0;
        static final int MEDIA_SOURCE_GALLERY = 1;
    }

    /**
     * Values run from 0 to 11 without gaps. SOURCE_OTHER (0) is the value a zero-initialised int
     * takes.
     */
    public static interface UpdateConversationSummarySource {
        static final int SOURCE_OTHER = 0;
        static final int SOURCE_CONVERSATION_LIST_PAGE = 1;
        static final int SOURCE_CONVERSATION_PAGE = 2;
        static final int SOURCE_CONVERSATION_SETTINGS_PAGE = 3;
        static final int SOURCE_NOTIFICATION = 4;
        static final int SOURCE_LOCK_SCREEN = 5;
        static final int SOURCE_SIDE_DRAWER_RECENT_TC = 6;
        static final int SOURCE_XP_CONVERSATION_SUMMARY = 7;
        static final int SOURCE_PROFILE_PAGE = 8;
        static final int SOURCE_DISCOVERY2_FAVORITE_LIST = 9;
        static final int SOURCE_TABBAR_CONTROLLER = 10;
        static final int SOURCE_TCPICTURE_CONTROLLER = 11;
    }

    /**
     * FILTER_CONVERSATION_ALL is 0, so a zero-initialised int applies no filter.
     */
    public static interface FilterConversationMode {
        static final int FILTER_CONVERSATION_ALL = 0;
        static final int FILTER_GROUP_ONLY = 1;
        static final int FILTER_1_To_1_ONLY = 2;
        static final int FILTER_UNREAD_ONLY = 3;
        static final int FILTER_FAKE_GROUP_ONLY = 4;
    }

    public static interface MessageTableType {
        static final int FULL_MESSAGE_TABLE = 0; // Use full message database table
        static final int MEDIA_MESSAGE_TABLE = 1; // Use media message database table
    }

    public static interface LikeMessageType {
        static final int LIKE_MESSAGE_TYPE_LIKE = 0;
        static final int LIKE_MESSAGE_TYPE_UNLIKE = 1;  
    }

    /*
     * Constants for robot message types.
     */
    public static interface RobotMessageType {
        static final int ROBOT_MESSAGE_NONE          = 0;
        static final int ROBOT_MESSAGE_WELCOME       = 1;
        static final int ROBOT_MESSAGE_TEXT_REPLY    = 2;
        static final int ROBOT_MESSAGE_VIDEO_REPLY   = 3;
    }                                                     
                                                          
    /**
     * Thumbnail and full-media states share one numbering: 0 and 1 for thumbnail, 2 and 3 for
     * media, with their errors placed at 10 and 11. A numeric range therefore does not group a
     * kind. A new state must avoid all six numbers.
     */
    public static interface ConversationMessageLoadingStatus {
        //  For thumbnail
        static final int STATUS_CONTENT_THUMBNAIL_LOADED = 0;           // loaded
        static final int STATUS_CONTENT_THUMBNAIL_LOADING = 1;          // loading
        static final int STATUS_CONTENT_THUMBNAIL_ERROR = 10;           // error

        //  For full content
        static final int STATUS_CONTENT_MEDIA_LOADED = 2;               // loaded
        static final int STATUS_CONTENT_MEDIA_LOADING = 3;              // loading
        static final int STATUS_CONTENT_MEDIA_ERROR = 11;               // error
    }                                                                   

    /**
     * Values run from 0 to 29 without gaps, but not in the order a message passes through them.
     * INIT (11) is the initial status by its own comment, yet it is numerically above SENT (1).
     * READ (17) lies between the errors 15 and 19. So neither "greater than" nor a range test
     * separates progress or errors; compare by name.
     */
    public static interface ConversationMessageSendStatus {
        static final int STATUS_SENDING = 0;                    // sending
        static final int STATUS_SENT = 1;                       // sent
        static final int STATUS_ERROR_NO_NETWORK = 2;           // error no network.
        static final int STATUS_ERROR_NOT_LOGIN = 3;            // error not login.
        static final int STATUS_ERROR_NO_JID = 4;               // error no JID.
        static final int STATUS_ERROR_SEND_TIMEOUT = 5;         // error send timeout.
        static final int STATUS_ERROR_XMPP = 6;                 // error when sending the message via XMPP
        static final int STATUS_ERROR_PEER_NOT_SUPPORT = 7;     // error when sending because the peer doesn't support it
        static final int STATUS_ERROR_ACCOUNT_NOT_VALIDATED = 8;// the target account is not validated
        static final int STATUS_ERROR_ACKNOWLEDGEMENT_NOT_RECEIVED = 9;// message sent but no ack received
        static final int STATUS_ERROR_UPLOAD = 10;              // error when uploading the message
        static final int STATUS_INIT = 11;                      // initial status,not been uploaded and sent.
        static final int STATUS_UPLOADING = 12;                 // uploading
        static final int STATUS_READY_TO_SEND = 13;             // ready to send.
        static final int STATUS_ERROR_PEER_PLATFORM_NOT_SUPPORT = 14;   // error when peer cannot play video
        static final int STATUS_ERROR_VIDEO_TRIMMER_FAILED = 15;        // error when failed to trim video
        static final int STATUS_TRIMMING_VIDEO = 16;            // trimming video
        static final int STATUS_READ = 17;                      // sent ,read
        static final int STATUS_READ_AND_SHOW_STATUS = 18;      // sent ,read,and need show status
        static final int STATUS_ERROR_TC2_OTHER = 19;           // error tc2 provider, other
        static final int STATUS_ERROR_TC2_NOT_IN_GROUP = 20;    // error not in group for tc2 provider
        static final int STATUS_ERROR_SAVED_BUT_NOT_SEND = 21;  // error but saved
        static final int STATUS_ERROR_BLOCKED_BY_PEER = 22;     // error blocked by peer
        static final int STATUS_ERROR_WEB_REG_FAILED = 23;      // error web registration failed
        static final int STATUS_READY_TO_SEND_SMS = 24;         // ready to send a SMS
        static final int STATUS_ERROR_SMS_SEND_FAILED = 25;     // sending SMS failed
        static final int STATUS_SENDING_SMS = 26;               // sending SMS
        static final int STATUS_SENT_TO_SERVER = 27;            // sent to server, but not sent to peer
        static final int STATUS_ERROR_ADD_RELATIONSHIP_FAILED = 28;     // adding relationship failed
        static final int STATUS_ERROR_SEND_FRIEND_REQUEST_FAILED = 29;  // sending friend request failed
    }

    /**
     * ANY is 0, so a zero-initialised int applies to every platform.
     */
    public static interface ExternalActionPlatformType {
        static final int EXTERNAL_ACTION_PLATFORM_ANY = 0;
        static final int EXTERNAL_ACTION_PLATFORM_IOS = 1;
        static final int EXTERNAL_ACTION_PLATFORM_ANDROID = 2;
    }

    /**
     * Values run from 0 to 5 without gaps. NO_MORE_MESSAGES is the highest value.
     */
    public static interface LoadMoreMessageStatus {
        static final int MORE_MESSAGE_AVAILABLE_FROM_LOCAL = 0;
        static final int MORE_MESSAGE_AVAILABLE_FROM_LOCAL_LOADING = 1;
        static final int MORE_MESSAGE_AVAILABLE_FROM_SERVER = 2;
        static final int MORE_MESSAGE_AVAILABLE_FROM_SERVER_LOADING = 3;
        static final int MORE_MESSAGE_AVAILABLE_FROM_SERVER_BUT_FAILED = 4;
        static final int NO_MORE_MESSAGES = 5;
    }

    /**
     * Constants are declared out of numeric order, yet every number from 0 to 127 carries exactly
     * one name, placeholders included. Before giving a new type a number, search the whole list,
     * not just the neighbouring lines. Two constants with the same value used as case labels in
     * one switch will not compile.
     */
    public static interface ConversationMessageType {
        static final int TEXT_MESSAGE = 0;
        static final int VIDEO_MESSAGE = 1;
        static final int AUDIO_MESSAGE = 2;
        static final int IMAGE_MESSAGE = 3;
        static final int LOCATION_MESSAGE = 4;
        static final int VGOOD_MESSAGE = 5;
        static final int GIFTED_VGOOD_PACK_MESSAGE = 6;
        static final int NEW_MESSAGES_SEPARATOR = 7;
        static final int TIMELINE_MESSAGE = 8;
        static final int SYSTEM_MESSAGE = 9;
        static final int READ_RECEIPT_MESSAGE = 10;
        static final int GROUP_CHAT_JOIN_MESSAGE = 11;
        static final int GROUP_CHAT_LEAVE_MESSAGE = 12;
        static final int GROUP_CHAT_NAME_MESSAGE = 13;
        static final int SOCIAL_BE_FRIENDS_MESSAGE = 14;
        static final int SOCIAL_REQUEST_UPLOAD_PROFILE_PHOTO_MESSAGE = 15;
        static final int SOCIAL_REQUEST_UPLOAD_FEED_PHOTO_MESSAGE = 16;
        static final int GROUP_CHAT_MUTE_MESSAGE = 17;
        static final int UNUSED_TYPE_18 = 18;
        static final int UNUSED_TYPE_19 = 19;
        static final int EXTERNAL_MESSAGE = 20;
        static final int EXTERNAL_MESSAGE_WITH_IMAGE = 21;
        static final int EXTERNAL_MESSAGE_WITH_VIDEO = 22;
        static final int SDK_NOTIFICATION_MSG_TYPE = 23;
        static final int UNUSED_TYPE_24 = 24;
        static final int UNUSED_TYPE_25 = 25;
        static final int UNUSED_TYPE_26 = 26;
        static final int UNUSED_TYPE_27 = 27;
        static final int UNUSED_TYPE_28 = 28;
        static final int UNUSED_TYPE_29 = 29;
        static final int SPOTIFY_MESSAGE = 30;
        static final int MOOD_MESSAGE = 31;
        static final int MUSIC_MESSAGE = 32;
        static final int SOCIAL_POST_MESSAGE = 33;
        static final int PROFILE_MESSAGE = 34;
        static final int NORMAL_CALL_MESSAGE = 35;
        static final int MISSED_CALL_MESSAGE = 36;
        static final int SOCIAL_POST_WITH_IMAGE_MESSAGE = 37;
        static final int SOCIAL_POST_WITH_VIDEO_MESSAGE = 38;
        static final int YFJ_V2_MESSAGE = 39;
        /**
         * 57 to 59 are declared here, ahead of 40 to 56 below.
         */
        static final int ALBUM_MESSAGE = 57;
        static final int STICKER_MESSAGE = 58;
        static final int DEEPLINK_MESSAGE = 59;
        static final int SOCIAL_LIKE_MESSAGE = 40;
        static final int SOCIAL_COMMENT_MESSAGE = 41;
        static final int SOCIAL_FRIEND_REQUEST_MESSAGE = 42;
        static final int SOCIAL_FRIEND_RESPONSE_MESSAGE = 43;
        
        static final int SOCIAL_BIRTHDAY_REMINDER_MESSAGE = 44;
        static final int SOCIAL_LIKE_PROFILE_MESSAGE = 45;
        static final int SOCIAL_REPOST_MESSAGE_OBSOLETED = 46; // replaced by SOCIAL_REPOST_MESSAGE
        static final int SOCIAL_REPOST_MESSAGE = 47;
        static final int SOCIAL_MUTUAL_FAVORITE_MESSAGE = 48;
        static final int SOCIAL_POST_NOTIFICATION_MESSAGE = 49;
        static final int WEB_LINK_MESSAGE = 50;
        static final int BIRTHDAY_MESSAGE = 51;
        static final int EXTERNAL_VIDEO_MESSAGE = 52;
        static final int STATUS_MESSAGE = 53;
        static final int UNUSED_TYPE_54 = 54;
        static final int SINGLE_PRODUCT_MESSAGE = 55; 
        static final int PRODUCT_CLIPBOARD_MESSAGE = 56; 
        /**
         * 68 and 69 sit among 55 to 67, and 60 appears further down, after 67.
         */
        static final int UNUSED_TYPE_68 = 68;
        static final int UNUSED_TYPE_69 = 69;
        static final int LIKE_MESSAGE = 61; 
        static final int BLOCK_STRANGER_MESSAGE = 62; 
        static final int C2C_PRODUCT_MESSAGE = 63;
        static final int FAMILY_CHAT_INFO_MESSAGE = 64;
        static final int SINGLE_PRODUCT_V2_MESSAGE = 65;
        static final int PRODUCT_CLIPBOARD_V2_MESSAGE = 66;
        static final int ACCEPT_CHAT_REQUEST = 67;
        static final int PEER_TYPING_MESSAGE = 60; 
        static final int ROOMS_INVITE_MESSAGE = 70;
        static final int UNUSED_TYPE_77 = 77;
        static final int UNUSED_TYPE_78 = 78;
        static final int UNUSED_TYPE_79 = 79;
        /**
         * 80 and 81 are declared before 71 to 76. The sequence resumes at 82 below.
         */
        static final int GAME_MESSAGE_OBSOLETED = 80;
        static final int PEER_IN_CHAT_GAMING_MESSAGE_OBSOLETED = 81;
        static final int ROOMS_CHATMESSAGE_LIKE_NOTIF = 71;
        static final int ROOMS_PROMO = 72;
        static final int ROOMS_MENTION_NOTIF = 73;
        static final int ROOMS_ACTIVE_IN_ROOM_NOTIF = 74;
        static final int ROOMS_HEAT_UP_NOTIF = 75;
        static final int ROOMS_MESSAGE_FLAGGED_NOTIF = 76;
        static final int LEADERBOARD_RANK_NOTIF = 82;
        static final int LEADERBOARD_SETTINGS_NOTIF = 83;
        static final int UNUSED_TYPE_84 = 84;
        static final int UNUSED_TYPE_85 = 85;
        static final int UNUSED_TYPE_86 = 86;
        static final int REMINDER_MESSAGE = 87;
        static final int UNUSED_TYPE_88 = 88;
        static final int LIVE_STREAM_CREATE_MESSAGE = 89;
        static final int LIVE_STREAM_USER_MESSAGE = 90;
        static final int OFFLINE_GIFT_NOTIFICATION = 91;
        static final int UNUSED_TYPE_92 = 92;
        static final int UNUSED_TYPE_93 = 93;
        static final int UNUSED_TYPE_94 = 94;
        static final int UNUSED_TYPE_95 = 95;
        static final int UNUSED_TYPE_96 = 96;
        static final int UNUSED_TYPE_97 = 97;
        static final int UNUSED_TYPE_98 = 98;
        static final int UNUSED_TYPE_99 = 99;
        static final int UNUSED_TYPE_100 = 100;
        static final int UNUSED_TYPE_101 = 101;
        static final int UNUSED_TYPE_102 = 102;
        static final int UNUSED_TYPE_103 = 103;
        static final int UNUSED_TYPE_104 = 104;
        static final int UNUSED_TYPE_105 = 105;
        static final int UNUSED_TYPE_106 = 106;
        static final int UNUSED_TYPE_107 = 107;
        static final int UNUSED_TYPE_108 = 108;
        static final int UNUSED_TYPE_109 = 109;
        static final int UNUSED_TYPE_110 = 110;
        static final int UNUSED_TYPE_111 = 111;
        static final int UNUSED_TYPE_112 = 112;
        static final int UNUSED_TYPE_113 = 113;
        static final int UNUSED_TYPE_114 = 114;
        static final int UNUSED_TYPE_115 = 115;
        static final int UNUSED_TYPE_116 = 116;
        static final int UNUSED_TYPE_117 = 117;
        static final int UNUSED_TYPE_118 = 118;
        static final int UNUSED_TYPE_119 = 119;
        static final int UNUSED_TYPE_120 = 120;
        static final int UNUSED_TYPE_121 = 121;
        static final int UNUSED_TYPE_122 = 122;
        static final int UNUSED_TYPE_123 = 123;
        static final int UNUSED_TYPE_124 = 124;
        static final int UNUSED_TYPE_125 = 125;
        static final int UNUSED_TYPE_126 = 126;
        static final int UNUSED_TYPE_127 = 127;
    }

    /**
     * SUCCESS is 0, so any non-zero result is a failure.
     */
    public static interface GroupChatInviteResult {
        static final int GROUP_CHAT_INVITE_SUCCESS = 0;
        static final int GROUP_CHAT_INVITE_FAILED_NO_NETWORK = 1;
        static final int GROUP_CHAT_INVITE_FAILED_SERVER_ERROR = 2;
        static final int GROUP_CHAT_INVITE_FAILED_INVALID_ACCOUNT = 3;
    }

    /**
     * IDLE is 0, so a zero-initialised int reads as no retrieval in progress.
     */
    public static interface RetrieveOfflineMessageStatus {
        static final int OFFLINE_MESSAGE_STATUS_IDLE = 0;
        static final int OFFLINE_MESSAGE_STATUS_RETRIEVING = 1;
        static final int OFFLINE_MESSAGE_STATUS_RETRIEVE_SUCCESS = 2;
        static final int OFFLINE_MESSAGE_STATUS_RETRIEVE_FAIL = 3;
    }

    /**
     * GC_JOINED is 0, so a zero-initialised int reads as joined.
     */
    public static interface GroupConversationStatus {
        static final int GC_JOINED = 0;
        static final int GC_LEFT = 1;
    }

    /**
     * HINT_AUTO is 0, so a zero-initialised int leaves the choice automatic.
     */
    public static interface NotificationHintType {
        static final int HINT_AUTO = 0;
        static final int HINT_MUST = 1;
        static final int HINT_MUST_NOT = 2; 
    }

    /**
     * 7 and 8 have no name here. The last failure value is 9, so failures do not form a contiguous
     * range ending at 6.
     */
    public static interface RecordAudioResultType {
          static final int RECORD_AUDIO_SUCCESS = 0;            //the success of audio recording
          static final int RECORD_AUDIO_CANCEL = 1;             //the recording is canceled.
          static final int RECORD_AUDIO_TOO_SHORT = 2;          //the duration is too short.
          static final int RECORD_AUDIO_TOO_LONG = 3;           //the duration is too long.
          static final int RECORD_AUDIO_FAILED_INIT_DRIVER = 4;
          static final int RECORD_AUDIO_FAILED_START_DRIVER = 5;
          static final int RECORD_AUDIO_INTERRUPTED = 6;        // interrupted by other events.
          static final int RECORD_AUDIO_FAILED_OTHER = 9;
    }

    /**
     * FORWARD_SUCCESS is 0. Values 2 and 3 are neither plain success nor plain failure.
     */
    public static interface ForwardMessageResultType  {
        static final int FORWARD_SUCCESS = 0;
        static final int FORWARD_FAIL = 1;
        static final int FORWARD_BY_SMS_NEEDED = 2;
        static final int FORWARD_IN_PROGRESS = 3;
    }

    /**
     * UNDEFINED is 0, so a zero-initialised int names no source.
     */
    public static interface PictureSource {
        static final int PICTURE_SOURCE_UNDEFINED = 0;
        static final int PICTURE_SOURCE_CAMERA = 1;
        static final int PICTURE_SOURCE_PHOTO_LIBRARY = 2;
        static final int PICTURE_SOURCE_CAMERA_AND_EDITOR = 3;
        static final int PICTURE_SOURCE_CAMERA_PHOTO_LIBRARY = 4;
        static final int PICTURE_SOURCE_CAMERA_PHOTO_LIBRARY_AND_EDITOR = 5;
        static final int PICTURE_SOURCE_PHOTO_LIBRARY_AND_EDITOR = 6;
        static final int PICTURE_SOURCE_PHOTO_LIBRARY_MULTIPLE_IMAGES = 7;  
    }

    /**
     * 2 and 3 have no name here, so the values jump from 1 to 4.
     */
    public static interface SelectContactType{
        static final int SELECT_TO_START_CONVERSATION = 0;
        static final int SELECT_TO_FORWARD_MESSAGE = 1;
        static final int SELECT_TO_INVITE_MORE_TO_GROUP_CHAT = 4;
        static final int SELECT_TO_INVITE_MORE_AND_CREATE_GROUP_CHAT = 5;
        static final int SELECT_TO_SEND_SPOTIFY = 6;
        static final int SELECT_TO_FORWARD_PICTURE_POST = 7;
        static final int SELECT_TO_FORWARD_AUDIO_POST = 8;
        static final int SELECT_TO_FORWARD_VOICE_POST = 9;
        static final int SELECT_TO_FORWARD_TS_POST = 10;
        static final int SELECT_TO_SHARE_CHANNEL_SUBSCRIPTION = 11;
        static final int SELECT_TO_FORWARD_TEXT_POST = 12;
        static final int SELECT_TO_FORWARD_PROFILE = 13;
        static final int SELECT_TO_FORWARD_WEBLINK_POST = 14;
        static final int SELECT_TO_FORWARD_SPOTIFY_POST = 15;
    }
    
    public static interface CommunicationContext {
        static final int DEFAULT = 0;
        static final int C2C = 1;
        static final int TANGOSOCIAL = 2;
        
        /**
         * One past the highest context value above (2 + 1 = 3). Adding a context means raising
         * this to keep that true.
         */
        static final int COMMUNICATION_CONTEXT_COUNT = 3;
    }

    /**
     * UNDEFINED (0) is kept apart from UNSET (1), so a zero-initialised int reads as not yet known
     * rather than as unset.
     */
    public static interface TriState {
        static final int STATE_UNDEFINED = 0;
        static final int STATE_UNSET = 1;
        static final int STATE_SET = 2;
    }
    
    /**
     * VGOOD_YES is 0, so here zero means supported. Every non-zero value names a reason it is not.
     */
    public static interface VGoodSupportType {
        static final int VGOOD_YES = 0;
        static final int VGOOD_UNSUPPORTED_CLIENT = 1;
        static final int VGOOD_UNSUPPORTED_PLATFORM = 2;
        static final int VGOOD_INVALID_STATE = 3;
    }
    
    public static interface InviteSendType {
        static final int CLIENT = 0;
        static final int SERVER = 1;
    }

    /**
     * GAME_ON is 0, so a zero-initialised int reads as on, not off.
     */
    public static interface GAME_MODE {
        static final int GAME_ON = 0; 
        static final int GAME_OFF = 1;
        static final int GAME_OFF_ON_BACKGROUND = 2;   
    }    

    /**
     * CAM_NONE is 0, so a zero-initialised int means no camera.
     */
    public static interface CameraPosition {
        static final int CAM_NONE = 0; /* no camera */
        static final int CAM_BACK = 1;
        static final int CAM_FRONT = 2;
    }

    /**
     * -1 marks an unknown type, and 4 has no name, so FAST_PUSH (5) does not follow WINPHONE_PUSH
     * (3) by one.
     */
    public static interface PushNotificationType {
        static final int UNKNOWN_PUSH = -1;
        static final int TANGO_PUSH = 0;
        static final int IPHONE_PUSH = 1;
        static final int ANDROID_PUSH = 2;
        static final int WINPHONE_PUSH = 3;
        static final int FAST_PUSH = 5;
    } 

    /**
     * Declared out of numeric order. Values run from -1 for an unknown source through 5, with
     * LOCAL_STORAGE_ONLY at 0.
     */
    public static interface ContactsSource {
        static final int CONTACTS_SOURCE_UNKNOWN = -1;
        /* address book and contact filter */
        static final int ADDRESS_BOOK_AND_CONTACT_FILTER = 2; 
        /* address book and local storage */
        static final int ADDRESS_BOOK_AND_LOCAL_STORAGE = 1; 
        /* local storage source */
        static final int LOCAL_STORAGE_ONLY = 0;
        /* address book synced with cloud */
        static final int CLOUD_ADDRESS_BOOK_SYNC = 3;
        /* Reverse lookup from cloud */
        static final int CLOUD_REVERSE_LOOKUP = 4;
        /* Contacts source from social provider */
        static final int CONTACTS_SOURCE_SOCIAL = 5;
    }
}
