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

}
