package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface SessionMessages {
  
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
  
  
}
