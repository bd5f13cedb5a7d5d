package com.prisatro.xmpp;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public interface SessionMessages 
{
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

}
