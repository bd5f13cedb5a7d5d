package com.prisatro.xmpp;

public interface SessionMessages {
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

}
