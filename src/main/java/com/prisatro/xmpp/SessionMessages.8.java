package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SessionMessages {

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
}
