package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SessionMessages {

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
}
