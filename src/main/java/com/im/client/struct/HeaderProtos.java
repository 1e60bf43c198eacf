/*
 * Protocol Buffers message classes for two types: Attachment, an optional string key with an
 * optional bytes value, and Header, eleven optional single-valued fields plus a repeated list of
 * Attachment. Each message is immutable once made; data enters either through the private stream
 * constructor, which reads wire tags into fields, or through the nested Builder, whose
 * buildPartial copies fields and presence bits into a new message. Presence of each optional field
 * is one bit in bitField0_, and writeTo, getSerializedSize and the has methods all read those
 * bits. The static initializer at the end builds the file descriptor and fills the static
 * descriptor fields used for reflection.
 */
package com.im.client.struct;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class HeaderProtos
{
    /**
     * Descriptor and reflective accessor table for each message type, all null until the assigner
     * in the static initializer at the end of this class fills them; the nested classes reach them
     * through getDescriptor and internalGetFieldAccessorTable, and that access itself triggers
     * HeaderProtos class initialization first.
     */
    static Descriptors.Descriptor internal_static_com_im_client_struct_Header_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_im_client_struct_Header_fieldAccessorTable;
    /**
     * The whole file's descriptor, returned by getDescriptor and passed by IMMessageProtos as a
     * dependency of its own descriptor.
     */
    static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_com_im_client_struct_Attachment_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_im_client_struct_Attachment_fieldAccessorTable;
    
    /**
     * Private so the class is never instantiated; it only carries static state and nested types.
     */
    private HeaderProtos() {
    }

  /**
   * Read-only view shared by Attachment and its Builder, so a caller can read key and value
   * through the same methods from a finished message or from one still being built.
   */
  public interface AttachmentOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.im.client.struct.Attachment)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional string key = 1;</code>
     */
    boolean hasKey();
    /**
     * <code>optional string key = 1;</code>
     */
    java.lang.String getKey();
    /**
     * <code>optional string key = 1;</code>
     */
    com.google.protobuf.ByteString
        getKeyBytes();

    /**
     * <code>optional bytes value = 2;</code>
     */
    boolean hasValue();
    /**
     * <code>optional bytes value = 2;</code>
     */
    com.google.protobuf.ByteString getValue();
  }
  /**
   * Protobuf type {@code com.im.client.struct.Attachment}
   */
  public static final class Attachment extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.im.client.struct.Attachment)
      AttachmentOrBuilder {
    // Use Attachment.newBuilder() to construct.
    private Attachment(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Called only from Builder.buildPartial, which copies field values and presence bits into
      // the new object right after; here only the builder's unknown fields are carried over.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used once, for the default instance: no parsing happens, there are no unknown fields, and
     * the static block calls initFields afterwards to set defaults.
     */
    private Attachment(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared all-defaults instance; mergeFrom compares against it by identity and returns early,
     * and clearKey and clearValue read their defaults from it.
     */
    private static final Attachment defaultInstance;
    public static Attachment getDefaultInstance() {
      return defaultInstance;
    }

    public Attachment getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Tags this type does not recognize are kept here, so reading and rewriting a message
     * preserves them: writeTo emits them after the known fields and getSerializedSize counts them.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Attachment(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults are set before reading so that fields absent from the input read as the empty
      // string and empty bytes, never null.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of input, which ends the loop; any other tag is the field
          // number shifted left three bits plus the wire type.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The position of default among the cases does not matter in a Java switch. Tags not
            // matched below go to the unknown-field set, and when parseUnknownField returns false
            // the loop stops just as it does at end of input.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type. The key stays
            // as raw bytes here; getKey decodes it to a String only when asked.
            case 10: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              key_ = bs;
              break;
            }
            // Tag 18 is (2 << 3) | 2, field 2, length-delimited; a second occurrence of the field
            // replaces the first.
            case 18: {
              bitField0_ |= 0x00000002;
              value_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partly filled message is attached to the exception so Builder.mergeFrom can still
        // merge what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are rewrapped as InvalidProtocolBufferException with the same partial
        // message, so callers handle one exception type.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so even the partial message attached to an exception
        // has a non-null unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Reads the static field filled by HeaderProtos' initializer, where Attachment is message type
     * index 0.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the names listed in the static initializer, Key and
      // Value, to this class's and its Builder's accessors, which reflective protobuf calls then
      // use.
      return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Attachment_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.im.client.struct.HeaderProtos.Attachment.class, com.im.client.struct.HeaderProtos.Attachment.Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below goes through this parser, which simply
     * runs the private stream constructor.
     */
    public static com.google.protobuf.Parser<Attachment> PARSER =
        new com.google.protobuf.AbstractParser<Attachment>() {
      public Attachment parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Attachment(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Attachment> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 for key, 0x2 for value. A clear bit means the field holds its default,
     * hasKey or hasValue returns false, and writeTo skips it.
     */
    private int bitField0_;
    public static final int KEY_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. getKey and getKeyBytes each swap it to the form they
     * return, so repeated calls of one kind skip the conversion.
     */
    private java.lang.Object key_;
    /**
     * <code>optional string key = 1;</code>
     */
    public boolean hasKey() {
      // True only when the key was read or set, even if it is the empty string; getKey alone
      // cannot tell those cases apart.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string key = 1;</code>
     */
    public java.lang.String getKey() {
      java.lang.Object ref = key_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        // Bytes are decoded as UTF-8 on each call while they stay bytes. The String is cached back
        // only when the bytes are valid UTF-8, so invalid input keeps its exact bytes for writeTo.
        // Example: bytes 61 62 cache "ab"; bytes that are not valid UTF-8 return a decoded String
        // but key_ keeps the original ByteString.
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          key_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string key = 1;</code>
     */
    public com.google.protobuf.ByteString
        getKeyBytes() {
      java.lang.Object ref = key_;
      if (ref instanceof java.lang.String) {
        // Encodes the String as UTF-8 once and caches the ByteString, which writeTo and
        // getSerializedSize both need.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        key_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int VALUE_FIELD_NUMBER = 2;
    /**
     * Raw bytes with no decoding; initFields starts it at ByteString.EMPTY.
     */
    private com.google.protobuf.ByteString value_;
    /**
     * <code>optional bytes value = 2;</code>
     */
    public boolean hasValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bytes value = 2;</code>
     */
    public com.google.protobuf.ByteString getValue() {
      return value_;
    }

    /**
     * Sets the defaults used by the parsing constructor and the default instance: empty key and
     * empty bytes.
     */
    private void initFields() {
      key_ = "";
      value_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * -1 means not yet computed, 1 true, 0 false. Attachment has no required fields, so the first
     * call stores 1 and every call returns true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Computes and caches the size before any bytes are written; getSerializedSize also turns
      // key_ into the ByteString form that the write below uses.
      getSerializedSize();
      // Fields are written in field-number order and only when their presence bit is set; unknown
      // fields follow the known ones.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, value_);
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 until first computed; nothing changes after construction, so the cached value stays
     * valid.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: a key "ab" alone costs 1 tag byte, 1 length byte and 2 data bytes, so 4; adding
      // an empty value adds 2 more, since a set bit writes the field even when it is empty.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getKeyBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, value_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Java serialization goes through the superclass's writeReplace, which substitutes another
     * object for this one on the stream.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * Each parse overload forwards to PARSER. Overloads without a registry parse with no
     * extensions, input that is not valid protobuf throws InvalidProtocolBufferException, and a
     * successful parse always passes the initialization check because Attachment has no required
     * fields.
     */
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Delimited forms first read a varint length and then parse only that many bytes, so several
     * messages can be read back to back from one stream.
     */
    public static com.im.client.struct.HeaderProtos.Attachment parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.im.client.struct.HeaderProtos.Attachment parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder has both fields at their defaults and both presence bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only the fields set in prototype, plus its unknown fields; returns a fresh builder
     * each time.
     */
    public static Builder newBuilder(com.im.client.struct.HeaderProtos.Attachment prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used by the protobuf runtime when this message is edited as part of a parent builder; the
     * parent is passed so changes here can be reported to it.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.im.client.struct.Attachment}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.im.client.struct.Attachment)
        com.im.client.struct.HeaderProtos.AttachmentOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Attachment_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.im.client.struct.HeaderProtos.Attachment.class, com.im.client.struct.HeaderProtos.Attachment.Builder.class);
      }

      // Construct using com.im.client.struct.HeaderProtos.Attachment.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Empty body: Attachment has no message-typed fields, so there is no nested field builder to
       * create even when alwaysUseFieldBuilders is set.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets both fields to defaults and clears both presence bits after the superclass clear,
       * so hasKey and hasValue return false afterwards.
       */
      public Builder clear() {
        super.clear();
        key_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        value_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        // Copies through buildPartial and a merge, so the clone keeps only set fields and unknown
        // fields and shares no mutable state with this builder.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor;
      }

      public com.im.client.struct.HeaderProtos.Attachment getDefaultInstanceForType() {
        return com.im.client.struct.HeaderProtos.Attachment.getDefaultInstance();
      }

      /**
       * Never throws for Attachment: isInitialized has no required fields to check and returns
       * true.
       */
      public com.im.client.struct.HeaderProtos.Attachment build() {
        com.im.client.struct.HeaderProtos.Attachment result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.im.client.struct.HeaderProtos.Attachment buildPartial() {
        // Values are copied whether or not they are set; only the copied bits decide what hasKey,
        // hasValue and writeTo see. Example: after only setValue, to_bitField0_ is 0x2 and key_
        // carries the default empty string.
        com.im.client.struct.HeaderProtos.Attachment result = new com.im.client.struct.HeaderProtos.Attachment(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.key_ = key_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.value_ = value_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Another Attachment takes the field-by-field path below; any other Message type falls
        // back to the superclass merge.
        if (other instanceof com.im.client.struct.HeaderProtos.Attachment) {
          return mergeFrom((com.im.client.struct.HeaderProtos.Attachment)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.im.client.struct.HeaderProtos.Attachment other) {
        // The default instance carries nothing, so the merge returns early. Fields set in other
        // overwrite this builder's; fields not set in other leave this builder's as they are.
        if (other == com.im.client.struct.HeaderProtos.Attachment.getDefaultInstance()) return this;
        if (other.hasKey()) {
          bitField0_ |= 0x00000001;
          // Copies key_ in whatever form other stores it, String or ByteString, so the merge does
          // no UTF-8 work.
          key_ = other.key_;
          onChanged();
        }
        if (other.hasValue()) {
          setValue(other.getValue());
        }
        // other's unknown fields are merged in as well, so they survive into the built message.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No required fields, so a builder is always ready to build.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.im.client.struct.HeaderProtos.Attachment parsedMessage = null;
        try {
          // On a parse error the finally block still merges the partly read message before the
          // exception leaves, so the builder keeps every field that preceded the error.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.im.client.struct.HeaderProtos.Attachment) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence bits with the same layout as the message: 0x1 key, 0x2 value.
       * buildPartial copies them over.
       */
      private int bitField0_;

      /**
       * Starts as the empty string and, like the message field, holds a String or a ByteString.
       */
      private java.lang.Object key_ = "";
      /**
       * <code>optional string key = 1;</code>
       */
      public boolean hasKey() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string key = 1;</code>
       */
      public java.lang.String getKey() {
        // Same lazy decode and caching as Attachment.getKey, with the branch test written the
        // other way round.
        java.lang.Object ref = key_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            key_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string key = 1;</code>
       */
      public com.google.protobuf.ByteString
          getKeyBytes() {
        // Same encode-once caching as Attachment.getKeyBytes.
        java.lang.Object ref = key_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          key_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string key = 1;</code>
       */
      public Builder setKey(
          java.lang.String value) {
        // null is rejected before the presence bit changes, so a failed call leaves the builder as
        // it was.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string key = 1;</code>
       */
      public Builder clearKey() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Restores the default instance's key, the empty string from initFields, and clears the
        // bit so the key is no longer written.
        key_ = getDefaultInstance().getKey();
        onChanged();
        return this;
      }
      /**
       * <code>optional string key = 1;</code>
       */
      public Builder setKeyBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without checking UTF-8 validity; getKey decodes them later and does not
        // cache a String from invalid bytes.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        key_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as ByteString.EMPTY; changed only by setValue, merges and clearValue.
       */
      private com.google.protobuf.ByteString value_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>optional bytes value = 2;</code>
       */
      public boolean hasValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bytes value = 2;</code>
       */
      public com.google.protobuf.ByteString getValue() {
        return value_;
      }
      /**
       * <code>optional bytes value = 2;</code>
       */
      public Builder setValue(com.google.protobuf.ByteString value) {
        // null is rejected, so value_ is never null.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        value_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes value = 2;</code>
       */
      public Builder clearValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores ByteString.EMPTY from the default instance and clears the presence bit.
        value_ = getDefaultInstance().getValue();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.im.client.struct.Attachment)
    }

    static {
      // Runs when Attachment is initialized, before getDefaultInstance can be called: builds the
      // shared default with the no-parse constructor, then fills its defaults.
      defaultInstance = new Attachment(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.im.client.struct.Attachment)
  }

  /**
   * Read-only view implemented by both Header and Header.Builder, so the scalar fields, strings
   * and attachment list can be read the same way from either.
   */
  public interface HeaderOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.im.client.struct.Header)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional int32 crcCode = 1;</code>
     */
    boolean hasCrcCode();
    /**
     * <code>optional int32 crcCode = 1;</code>
     */
    int getCrcCode();

    /**
     * <code>optional int64 messageId = 2;</code>
     */
    boolean hasMessageId();
    /**
     * <code>optional int64 messageId = 2;</code>
     */
    long getMessageId();

    /**
     * <code>optional bytes type = 3;</code>
     */
    boolean hasType();
    /**
     * <code>optional bytes type = 3;</code>
     */
    com.google.protobuf.ByteString getType();

    /**
     * <code>optional int32 mediaType = 4;</code>
     */
    boolean hasMediaType();
    /**
     * <code>optional int32 mediaType = 4;</code>
     */
    int getMediaType();

    /**
     * <code>optional int32 priority = 5;</code>
     */
    boolean hasPriority();
    /**
     * <code>optional int32 priority = 5;</code>
     */
    int getPriority();

    /**
     * <code>optional string from = 6;</code>
     */
    boolean hasFrom();
    /**
     * <code>optional string from = 6;</code>
     */
    java.lang.String getFrom();
    /**
     * <code>optional string from = 6;</code>
     */
    com.google.protobuf.ByteString
        getFromBytes();

    /**
     * <code>optional string to = 7;</code>
     */
    boolean hasTo();
    /**
     * <code>optional string to = 7;</code>
     */
    java.lang.String getTo();
    /**
     * <code>optional string to = 7;</code>
     */
    com.google.protobuf.ByteString
        getToBytes();

    /**
     * <code>optional int64 groupId = 8;</code>
     */
    boolean hasGroupId();
    /**
     * <code>optional int64 groupId = 8;</code>
     */
    long getGroupId();

    /**
     * <code>optional string password = 9;</code>
     */
    boolean hasPassword();
    /**
     * <code>optional string password = 9;</code>
     */
    java.lang.String getPassword();
    /**
     * <code>optional string password = 9;</code>
     */
    com.google.protobuf.ByteString
        getPasswordBytes();

    /**
     * <code>optional int32 socketType = 10;</code>
     */
    boolean hasSocketType();
    /**
     * <code>optional int32 socketType = 10;</code>
     */
    int getSocketType();

    /**
     * <code>optional int64 createTime = 11;</code>
     */
    boolean hasCreateTime();
    /**
     * <code>optional int64 createTime = 11;</code>
     */
    long getCreateTime();

    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    java.util.List<com.im.client.struct.HeaderProtos.Attachment> 
        getAttachmentList();
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    com.im.client.struct.HeaderProtos.Attachment getAttachment(int index);
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    int getAttachmentCount();
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    java.util.List<? extends com.im.client.struct.HeaderProtos.AttachmentOrBuilder> 
        getAttachmentOrBuilderList();
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    com.im.client.struct.HeaderProtos.AttachmentOrBuilder getAttachmentOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code com.im.client.struct.Header}
   */
  public static final class Header extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.im.client.struct.Header)
      HeaderOrBuilder {
    // Use Header.newBuilder() to construct.
    private Header(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Called only from Builder.buildPartial, which copies field values and bits right after;
      // here only unknown fields are carried over.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Only for the default instance, whose defaults the static block sets with initFields.
     */
    private Header(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared all-defaults Header; mergeFrom returns early when given it, and IMMessage uses it as
     * its header until one is set or read.
     */
    private static final Header defaultInstance;
    public static Header getDefaultInstance() {
      return defaultInstance;
    }

    public Header getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private Header(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Defaults first, so fields absent from the input read as 0, empty bytes, empty strings or
      // the shared empty list, never null.
      initFields();
      // Local to this parse: bit 0x800 records whether attachment_ has been swapped for a growable
      // ArrayList yet.
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each case tag is (field number << 3) | wire type. Varint fields use type 0: 8 is field
          // 1, 16 field 2, then 32, 40, 64, 80 and 88 for fields 4, 5, 8, 10 and 11.
          // Length-delimited fields use type 2: 26 is field 3, then 50, 58, 74 and 98 for fields
          // 6, 7, 9 and 12.
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              // readInt32 reads the varint and keeps its low 32 bits, so a negative crcCode
              // written as ten bytes reads back as the same int.
              crcCode_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              messageId_ = input.readInt64();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              // type is kept as raw bytes, not a number; the request builders in PacketRequest put
              // exactly one byte in it.
              type_ = input.readBytes();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              mediaType_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              priority_ = input.readInt32();
              break;
            }
            case 50: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000020;
              // from, to and password are stored as raw bytes and decoded to Strings only when
              // their getters are called.
              from_ = bs;
              break;
            }
            case 58: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000040;
              to_ = bs;
              break;
            }
            case 64: {
              bitField0_ |= 0x00000080;
              groupId_ = input.readInt64();
              break;
            }
            case 74: {
              com.google.protobuf.ByteString bs = input.readBytes();
              bitField0_ |= 0x00000100;
              password_ = bs;
              break;
            }
            case 80: {
              bitField0_ |= 0x00000200;
              socketType_ = input.readInt32();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              createTime_ = input.readInt64();
              break;
            }
            case 98: {
              // Attachment records may appear anywhere and each one appends an element. The
              // ArrayList is created on the first one, so a header without attachments keeps the
              // shared empty list from initFields.
              if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                attachment_ = new java.util.ArrayList<com.im.client.struct.HeaderProtos.Attachment>();
                mutable_bitField0_ |= 0x00000800;
              }
              // readMessage reads the length prefix and parses exactly that many bytes with
              // Attachment.PARSER, then continues after them.
              attachment_.add(input.readMessage(com.im.client.struct.HeaderProtos.Attachment.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Wraps the list read-only only if it was allocated, and does so even when parsing fails,
        // so the Header made here, partial or not, holds a list that cannot be changed.
        if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
          attachment_ = java.util.Collections.unmodifiableList(attachment_);
        }
        // Runs on both paths, so the unknown-field set is never null.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Header is message type index 1 in the file descriptor, right after Attachment.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Header_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the twelve accessor names from the static initializer, CrcCode through Attachment,
      // to this class's and its Builder's methods for reflective access.
      return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Header_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.im.client.struct.HeaderProtos.Header.class, com.im.client.struct.HeaderProtos.Header.Builder.class);
    }

    /**
     * All static parse methods run through this parser and so through the private stream
     * constructor.
     */
    public static com.google.protobuf.Parser<Header> PARSER =
        new com.google.protobuf.AbstractParser<Header>() {
      // parsePartialFrom only runs the constructor; the public parse methods add the
      // initialization check, which always passes for Header.
      public Header parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new Header(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Header> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits in field order: 0x1 crcCode, 0x2 messageId, 0x4 type, 0x8 mediaType, 0x10
     * priority, 0x20 from, 0x40 to, 0x80 groupId, 0x100 password, 0x200 socketType, 0x400
     * createTime. The repeated attachment field has no bit in the message; writeTo writes whatever
     * elements the list holds.
     */
    private int bitField0_;
    public static final int CRCCODE_FIELD_NUMBER = 1;
    /**
     * Written as a protobuf int32, where a negative value is sign-extended and takes ten varint
     * bytes; the value PacketRequest sets is negative.
     */
    private int crcCode_;
    /**
     * <code>optional int32 crcCode = 1;</code>
     */
    public boolean hasCrcCode() {
      // Separates "set to 0" from "never set", which getCrcCode cannot do since both return 0.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 crcCode = 1;</code>
     */
    public int getCrcCode() {
      return crcCode_;
    }

    public static final int MESSAGEID_FIELD_NUMBER = 2;
    /**
     * messageId, groupId and createTime are 64-bit on the wire and read as 0 when unset.
     */
    private long messageId_;
    /**
     * <code>optional int64 messageId = 2;</code>
     */
    public boolean hasMessageId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 messageId = 2;</code>
     */
    public long getMessageId() {
      return messageId_;
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * Raw bytes; an unset type reads as ByteString.EMPTY, not null.
     */
    private com.google.protobuf.ByteString type_;
    /**
     * <code>optional bytes type = 3;</code>
     */
    public boolean hasType() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bytes type = 3;</code>
     */
    public com.google.protobuf.ByteString getType() {
      return type_;
    }

    public static final int MEDIATYPE_FIELD_NUMBER = 4;
    private int mediaType_;
    /**
     * <code>optional int32 mediaType = 4;</code>
     */
    public boolean hasMediaType() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 mediaType = 4;</code>
     */
    public int getMediaType() {
      return mediaType_;
    }

    public static final int PRIORITY_FIELD_NUMBER = 5;
    /**
     * priority is an int32 here, while the plain Header class in this package stores it as a byte.
     */
    private int priority_;
    /**
     * <code>optional int32 priority = 5;</code>
     */
    public boolean hasPriority() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 priority = 5;</code>
     */
    public int getPriority() {
      return priority_;
    }

    public static final int FROM_FIELD_NUMBER = 6;
    /**
     * Holds a String or a ByteString, converted lazily in the same way as Attachment's key; to_
     * and password_ below work the same.
     */
    private java.lang.Object from_;
    /**
     * <code>optional string from = 6;</code>
     */
    public boolean hasFrom() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string from = 6;</code>
     */
    public java.lang.String getFrom() {
      java.lang.Object ref = from_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        // Decodes on each call while the value is still bytes, caching the String only when the
        // bytes are valid UTF-8, so invalid bytes are written back unchanged.
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          from_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string from = 6;</code>
     */
    public com.google.protobuf.ByteString
        getFromBytes() {
      java.lang.Object ref = from_;
      if (ref instanceof java.lang.String) {
        // Encodes once and caches; writeTo and getSerializedSize call this rather than getFrom.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        from_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TO_FIELD_NUMBER = 7;
    private java.lang.Object to_;
    /**
     * <code>optional string to = 7;</code>
     */
    public boolean hasTo() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string to = 7;</code>
     */
    public java.lang.String getTo() {
      java.lang.Object ref = to_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          to_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string to = 7;</code>
     */
    public com.google.protobuf.ByteString
        getToBytes() {
      java.lang.Object ref = to_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        to_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int GROUPID_FIELD_NUMBER = 8;
    /**
     * Set by PacketRequest for group requests, from the decimal target string.
     */
    private long groupId_;
    /**
     * <code>optional int64 groupId = 8;</code>
     */
    public boolean hasGroupId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional int64 groupId = 8;</code>
     */
    public long getGroupId() {
      return groupId_;
    }

    public static final int PASSWORD_FIELD_NUMBER = 9;
    /**
     * Holds the password as a String or ByteString; it is written as an ordinary length-delimited
     * string field.
     */
    private java.lang.Object password_;
    /**
     * <code>optional string password = 9;</code>
     */
    public boolean hasPassword() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string password = 9;</code>
     */
    public java.lang.String getPassword() {
      java.lang.Object ref = password_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          password_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string password = 9;</code>
     */
    public com.google.protobuf.ByteString
        getPasswordBytes() {
      java.lang.Object ref = password_;
      // As with getFromBytes, the cached form after this call is the ByteString, so a later
      // getPassword decodes it again.
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        password_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SOCKETTYPE_FIELD_NUMBER = 10;
    /**
     * PacketRequest copies socketType from ConnectionParameter for login, offline and push
     * requests only.
     */
    private int socketType_;
    /**
     * <code>optional int32 socketType = 10;</code>
     */
    public boolean hasSocketType() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional int32 socketType = 10;</code>
     */
    public int getSocketType() {
      return socketType_;
    }

    public static final int CREATETIME_FIELD_NUMBER = 11;
    private long createTime_;
    /**
     * <code>optional int64 createTime = 11;</code>
     */
    public boolean hasCreateTime() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int64 createTime = 11;</code>
     */
    public long getCreateTime() {
      return createTime_;
    }

    public static final int ATTACHMENT_FIELD_NUMBER = 12;
    /**
     * Starts as the shared empty list from initFields; the parsing constructor wraps a parsed list
     * as unmodifiable, and buildPartial on its plain-list path hands over an unmodifiable list.
     */
    private java.util.List<com.im.client.struct.HeaderProtos.Attachment> attachment_;
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    public java.util.List<com.im.client.struct.HeaderProtos.Attachment> getAttachmentList() {
      // Returns the stored list itself, not a copy.
      return attachment_;
    }
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    public java.util.List<? extends com.im.client.struct.HeaderProtos.AttachmentOrBuilder> 
        getAttachmentOrBuilderList() {
      return attachment_;
    }
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    public int getAttachmentCount() {
      // Count of stored elements, 0 for the shared empty list.
      return attachment_.size();
    }
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    public com.im.client.struct.HeaderProtos.Attachment getAttachment(int index) {
      // An index outside 0 to count-1 throws IndexOutOfBoundsException from the list.
      return attachment_.get(index);
    }
    /**
     * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
     */
    public com.im.client.struct.HeaderProtos.AttachmentOrBuilder getAttachmentOrBuilder(
        int index) {
      return attachment_.get(index);
    }

    /**
     * Defaults: zeros, empty bytes for type, empty strings and the immutable empty list, so no
     * getter returns null.
     */
    private void initFields() {
      crcCode_ = 0;
      messageId_ = 0L;
      type_ = com.google.protobuf.ByteString.EMPTY;
      mediaType_ = 0;
      priority_ = 0;
      from_ = "";
      to_ = "";
      groupId_ = 0L;
      password_ = "";
      socketType_ = 0;
      createTime_ = 0L;
      attachment_ = java.util.Collections.emptyList();
    }
    /**
     * As in Attachment, no required fields means the check always ends with 1 and true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Sizes are computed and cached first, including every attachment's own size, so the length
      // prefixes written for attachments below reuse cached values.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, crcCode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, messageId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, type_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, mediaType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, priority_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getFromBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getToBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeInt64(8, groupId_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getPasswordBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt32(10, socketType_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(11, createTime_);
      }
      // Each list element becomes its own field-12 record in list order; an empty list writes
      // nothing.
      for (int i = 0; i < attachment_.size(); i++) {
        output.writeMessage(12, attachment_.get(i));
      }
      // Unknown fields go after all known fields.
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: crcCode -1410399999 costs 1 tag byte plus 10 varint bytes, 11 in all, while
      // messageId 5 costs 1 plus 1, 2 in all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, crcCode_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, messageId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, type_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, mediaType_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, priority_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getFromBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getToBytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(8, groupId_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getPasswordBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, socketType_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(11, createTime_);
      }
      // Each attachment adds its tag byte, a varint length and its own cached serialized size.
      for (int i = 0; i < attachment_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(12, attachment_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      // Cached because the message never changes after construction.
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization is handed to the superclass's writeReplace, which puts a different
      // object on the stream in place of this one.
      return super.writeReplace();
    }

    /**
     * Parse overloads all forward to PARSER; malformed input throws
     * InvalidProtocolBufferException, and the initialization check always passes because Header
     * has no required fields.
     */
    public static com.im.client.struct.HeaderProtos.Header parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Delimited parsing reads a varint length first and stops after that many bytes, so
     * consecutive headers can share one stream.
     */
    public static com.im.client.struct.HeaderProtos.Header parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.im.client.struct.HeaderProtos.Header parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.im.client.struct.HeaderProtos.Header parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder has every field at its default, every presence bit clear and an empty
     * attachment list.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies only fields set in prototype, plus all its attachments and unknown fields.
     */
    public static Builder newBuilder(com.im.client.struct.HeaderProtos.Header prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used by the runtime when this Header is edited inside a parent builder, such as the header
     * field builder of IMMessage.Builder.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.im.client.struct.Header}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.im.client.struct.Header)
        com.im.client.struct.HeaderProtos.HeaderOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Header_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Header_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.im.client.struct.HeaderProtos.Header.class, com.im.client.struct.HeaderProtos.Header.Builder.class);
      }

      // Construct using com.im.client.struct.HeaderProtos.Header.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime's alwaysUseFieldBuilders flag is on, the attachment list moves into a
        // RepeatedFieldBuilder right away instead of on first use of a builder-returning
        // attachment method.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getAttachmentFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        // Every single-valued field goes back to its default with its presence bit cleared.
        super.clear();
        crcCode_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        messageId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        type_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        mediaType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        priority_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        from_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        to_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        groupId_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        password_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        socketType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        createTime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000400);
        // Without a field builder the list drops back to the shared empty list and bit 0x800 is
        // cleared; with one, the field builder clears its own contents.
        if (attachmentBuilder_ == null) {
          attachment_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
        } else {
          attachmentBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        // Copies through buildPartial and a merge, so the clone has its own state; on the
        // plain-list path the attachment list is then shared read-only until either builder adds
        // to it.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.im.client.struct.HeaderProtos.internal_static_com_im_client_struct_Header_descriptor;
      }

      public com.im.client.struct.HeaderProtos.Header getDefaultInstanceForType() {
        return com.im.client.struct.HeaderProtos.Header.getDefaultInstance();
      }

      public com.im.client.struct.HeaderProtos.Header build() {
        // Never throws for Header, whose isInitialized has no required fields to check.
        com.im.client.struct.HeaderProtos.Header result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.im.client.struct.HeaderProtos.Header buildPartial() {
        // Each field value is copied whether set or not; the presence bits alone decide what the
        // message reports as set.
        com.im.client.struct.HeaderProtos.Header result = new com.im.client.struct.HeaderProtos.Header(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.crcCode_ = crcCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.messageId_ = messageId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.type_ = type_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.mediaType_ = mediaType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.priority_ = priority_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.from_ = from_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.to_ = to_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.groupId_ = groupId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.password_ = password_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.socketType_ = socketType_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.createTime_ = createTime_;
        // Without a field builder the list is frozen as unmodifiable and bit 0x800 cleared before
        // it is handed over, so the next add on this builder copies it instead of changing the
        // list the new message now holds.
        if (attachmentBuilder_ == null) {
          if (((bitField0_ & 0x00000800) == 0x00000800)) {
            attachment_ = java.util.Collections.unmodifiableList(attachment_);
            bitField0_ = (bitField0_ & ~0x00000800);
          }
          result.attachment_ = attachment_;
        } else {
          // With a field builder, the message gets the list that builder assembles from its
          // element messages and element builders.
          result.attachment_ = attachmentBuilder_.build();
        }
        // Only the eleven single-field bits reach the message; the builder's 0x800 list bit is
        // never copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        // Same-type headers take the field-by-field path below; any other Message type falls back
        // to the superclass merge.
        if (other instanceof com.im.client.struct.HeaderProtos.Header) {
          return mergeFrom((com.im.client.struct.HeaderProtos.Header)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.im.client.struct.HeaderProtos.Header other) {
        // Returns at once for the default instance. Set scalar fields in other overwrite this
        // builder's through the setters, so presence bits follow.
        if (other == com.im.client.struct.HeaderProtos.Header.getDefaultInstance()) return this;
        if (other.hasCrcCode()) {
          setCrcCode(other.getCrcCode());
        }
        if (other.hasMessageId()) {
          setMessageId(other.getMessageId());
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasMediaType()) {
          setMediaType(other.getMediaType());
        }
        if (other.hasPriority()) {
          setPriority(other.getPriority());
        }
        if (other.hasFrom()) {
          // String fields copy other's stored reference, String or ByteString, with no UTF-8 work,
          // then set the bit and report the change.
          bitField0_ |= 0x00000020;
          from_ = other.from_;
          onChanged();
        }
        if (other.hasTo()) {
          bitField0_ |= 0x00000040;
          to_ = other.to_;
          onChanged();
        }
        if (other.hasGroupId()) {
          setGroupId(other.getGroupId());
        }
        if (other.hasPassword()) {
          bitField0_ |= 0x00000100;
          password_ = other.password_;
          onChanged();
        }
        if (other.hasSocketType()) {
          setSocketType(other.getSocketType());
        }
        if (other.hasCreateTime()) {
          setCreateTime(other.getCreateTime());
        }
        // Attachments are appended, not replaced: merging a header with 2 attachments into a
        // builder holding 3 gives 5, this builder's first and then other's.
        if (attachmentBuilder_ == null) {
          if (!other.attachment_.isEmpty()) {
            // If this builder's list is empty, other's read-only list is shared as it is and bit
            // 0x800 cleared, so a later change copies it first through ensureAttachmentIsMutable.
            if (attachment_.isEmpty()) {
              attachment_ = other.attachment_;
              bitField0_ = (bitField0_ & ~0x00000800);
            } else {
              ensureAttachmentIsMutable();
              attachment_.addAll(other.attachment_);
            }
            onChanged();
          }
        } else {
          if (!other.attachment_.isEmpty()) {
            // Same sharing with a field builder: an empty one is disposed, other's list taken
            // directly, and a new field builder created only if alwaysUseFieldBuilders is on;
            // otherwise other's messages are appended.
            if (attachmentBuilder_.isEmpty()) {
              attachmentBuilder_.dispose();
              attachmentBuilder_ = null;
              attachment_ = other.attachment_;
              bitField0_ = (bitField0_ & ~0x00000800);
              attachmentBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getAttachmentFieldBuilder() : null;
            } else {
              attachmentBuilder_.addAllMessages(other.attachment_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        // No required fields, so a builder can always build.
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.im.client.struct.HeaderProtos.Header parsedMessage = null;
        try {
          // On a parse error the finally block still merges the partial header before the
          // exception leaves, so fields read before the error stay in this builder.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.im.client.struct.HeaderProtos.Header) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's, plus 0x800, which here means attachment_ is a private
       * ArrayList this builder may change in place.
       */
      private int bitField0_;

      private int crcCode_ ;
      /**
       * <code>optional int32 crcCode = 1;</code>
       */
      public boolean hasCrcCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 crcCode = 1;</code>
       */
      public int getCrcCode() {
        return crcCode_;
      }
      /**
       * <code>optional int32 crcCode = 1;</code>
       */
      public Builder setCrcCode(int value) {
        // Sets the presence bit as well, so after this call writeTo emits the field even when the
        // value is 0.
        bitField0_ |= 0x00000001;
        crcCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 crcCode = 1;</code>
       */
      public Builder clearCrcCode() {
        // Clears the bit and restores 0, so the field is no longer written.
        bitField0_ = (bitField0_ & ~0x00000001);
        crcCode_ = 0;
        onChanged();
        return this;
      }

      private long messageId_ ;
      /**
       * <code>optional int64 messageId = 2;</code>
       */
      public boolean hasMessageId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int64 messageId = 2;</code>
       */
      public long getMessageId() {
        return messageId_;
      }
      /**
       * <code>optional int64 messageId = 2;</code>
       */
      public Builder setMessageId(long value) {
        // PacketRequest's chat and push paths pass here either the caller's nonzero id or the
        // value of UUID.next().
        bitField0_ |= 0x00000002;
        messageId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 messageId = 2;</code>
       */
      public Builder clearMessageId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        messageId_ = 0L;
        onChanged();
        return this;
      }

      private com.google.protobuf.ByteString type_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>optional bytes type = 3;</code>
       */
      public boolean hasType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bytes type = 3;</code>
       */
      public com.google.protobuf.ByteString getType() {
        return type_;
      }
      /**
       * <code>optional bytes type = 3;</code>
       */
      public Builder setType(com.google.protobuf.ByteString value) {
        // null is rejected before the bit changes; an empty ByteString is accepted and marks the
        // field set.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        type_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes type = 3;</code>
       */
      public Builder clearType() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Restores ByteString.EMPTY from the default instance.
        type_ = getDefaultInstance().getType();
        onChanged();
        return this;
      }

      private int mediaType_ ;
      /**
       * <code>optional int32 mediaType = 4;</code>
       */
      public boolean hasMediaType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int32 mediaType = 4;</code>
       */
      public int getMediaType() {
        return mediaType_;
      }
      /**
       * <code>optional int32 mediaType = 4;</code>
       */
      public Builder setMediaType(int value) {
        bitField0_ |= 0x00000008;
        mediaType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 mediaType = 4;</code>
       */
      public Builder clearMediaType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        mediaType_ = 0;
        onChanged();
        return this;
      }

      private int priority_ ;
      /**
       * <code>optional int32 priority = 5;</code>
       */
      public boolean hasPriority() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int32 priority = 5;</code>
       */
      public int getPriority() {
        return priority_;
      }
      /**
       * <code>optional int32 priority = 5;</code>
       */
      public Builder setPriority(int value) {
        bitField0_ |= 0x00000010;
        priority_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 priority = 5;</code>
       */
      public Builder clearPriority() {
        bitField0_ = (bitField0_ & ~0x00000010);
        priority_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the empty string and holds a String or a ByteString, like the message field.
       */
      private java.lang.Object from_ = "";
      /**
       * <code>optional string from = 6;</code>
       */
      public boolean hasFrom() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string from = 6;</code>
       */
      public java.lang.String getFrom() {
        java.lang.Object ref = from_;
        // Same lazy decode and conditional caching as Header.getFrom, with the branch test
        // reversed.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            from_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string from = 6;</code>
       */
      public com.google.protobuf.ByteString
          getFromBytes() {
        java.lang.Object ref = from_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          from_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string from = 6;</code>
       */
      public Builder setFrom(
          java.lang.String value) {
        // null is rejected with NullPointerException before anything changes, so the PacketRequest
        // calls that pass a sender from ConnectionParameter throw if that sender is null.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        from_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 6;</code>
       */
      public Builder clearFrom() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Restores the empty string from the default instance and clears the presence bit.
        from_ = getDefaultInstance().getFrom();
        onChanged();
        return this;
      }
      /**
       * <code>optional string from = 6;</code>
       */
      public Builder setFromBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without checking UTF-8; getFrom decodes them later.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        from_ = value;
        onChanged();
        return this;
      }

      private java.lang.Object to_ = "";
      /**
       * <code>optional string to = 7;</code>
       */
      public boolean hasTo() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string to = 7;</code>
       */
      public java.lang.String getTo() {
        java.lang.Object ref = to_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            to_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string to = 7;</code>
       */
      public com.google.protobuf.ByteString
          getToBytes() {
        java.lang.Object ref = to_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          to_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string to = 7;</code>
       */
      public Builder setTo(
          java.lang.String value) {
        // PacketRequest passes the receiver id here for one-to-one requests.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        to_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string to = 7;</code>
       */
      public Builder clearTo() {
        bitField0_ = (bitField0_ & ~0x00000040);
        to_ = getDefaultInstance().getTo();
        onChanged();
        return this;
      }
      /**
       * <code>optional string to = 7;</code>
       */
      public Builder setToBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        to_ = value;
        onChanged();
        return this;
      }

      private long groupId_ ;
      /**
       * <code>optional int64 groupId = 8;</code>
       */
      public boolean hasGroupId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int64 groupId = 8;</code>
       */
      public long getGroupId() {
        return groupId_;
      }
      /**
       * <code>optional int64 groupId = 8;</code>
       */
      public Builder setGroupId(long value) {
        // For group requests PacketRequest passes the group id parsed from the target string.
        bitField0_ |= 0x00000080;
        groupId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 groupId = 8;</code>
       */
      public Builder clearGroupId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        groupId_ = 0L;
        onChanged();
        return this;
      }

      private java.lang.Object password_ = "";
      /**
       * <code>optional string password = 9;</code>
       */
      public boolean hasPassword() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string password = 9;</code>
       */
      public java.lang.String getPassword() {
        java.lang.Object ref = password_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            password_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string password = 9;</code>
       */
      public com.google.protobuf.ByteString
          getPasswordBytes() {
        java.lang.Object ref = password_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          password_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string password = 9;</code>
       */
      public Builder setPassword(
          java.lang.String value) {
        // null is rejected, so buildLoginReq throws NullPointerException for a null pwd.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        password_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string password = 9;</code>
       */
      public Builder clearPassword() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Restores the empty string and clears the bit, so no password record is written.
        password_ = getDefaultInstance().getPassword();
        onChanged();
        return this;
      }
      /**
       * <code>optional string password = 9;</code>
       */
      public Builder setPasswordBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        password_ = value;
        onChanged();
        return this;
      }

      private int socketType_ ;
      /**
       * <code>optional int32 socketType = 10;</code>
       */
      public boolean hasSocketType() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional int32 socketType = 10;</code>
       */
      public int getSocketType() {
        return socketType_;
      }
      /**
       * <code>optional int32 socketType = 10;</code>
       */
      public Builder setSocketType(int value) {
        bitField0_ |= 0x00000200;
        socketType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 socketType = 10;</code>
       */
      public Builder clearSocketType() {
        bitField0_ = (bitField0_ & ~0x00000200);
        socketType_ = 0;
        onChanged();
        return this;
      }

      private long createTime_ ;
      /**
       * <code>optional int64 createTime = 11;</code>
       */
      public boolean hasCreateTime() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional int64 createTime = 11;</code>
       */
      public long getCreateTime() {
        return createTime_;
      }
      /**
       * <code>optional int64 createTime = 11;</code>
       */
      public Builder setCreateTime(long value) {
        // No PacketRequest builder calls this, so their headers leave createTime unset.
        bitField0_ |= 0x00000400;
        createTime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 createTime = 11;</code>
       */
      public Builder clearCreateTime() {
        bitField0_ = (bitField0_ & ~0x00000400);
        createTime_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list. Once getAttachmentFieldBuilder takes over it
       * becomes null and only attachmentBuilder_ holds the elements.
       */
      private java.util.List<com.im.client.struct.HeaderProtos.Attachment> attachment_ =
        java.util.Collections.emptyList();
      private void ensureAttachmentIsMutable() {
        // Copy-on-write guard: a clear 0x800 bit means the list may be shared with a built
        // message, another header or the empty list, so it is copied into a new ArrayList before
        // any change. Example: after mergeFrom shares a 2-element list, addAttachment copies both
        // and then adds a third.
        if (!((bitField0_ & 0x00000800) == 0x00000800)) {
          attachment_ = new java.util.ArrayList<com.im.client.struct.HeaderProtos.Attachment>(attachment_);
          bitField0_ |= 0x00000800;
         }
      }

      /**
       * Null until getAttachmentFieldBuilder runs; every list method checks it first to pick
       * whichever of the two representations is live.
       */
      private com.google.protobuf.RepeatedFieldBuilder<
          com.im.client.struct.HeaderProtos.Attachment, com.im.client.struct.HeaderProtos.Attachment.Builder, com.im.client.struct.HeaderProtos.AttachmentOrBuilder> attachmentBuilder_;

      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public java.util.List<com.im.client.struct.HeaderProtos.Attachment> getAttachmentList() {
        if (attachmentBuilder_ == null) {
          // Wrapped read-only so callers cannot change the list behind the copy-on-write bit.
          return java.util.Collections.unmodifiableList(attachment_);
        } else {
          return attachmentBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public int getAttachmentCount() {
        if (attachmentBuilder_ == null) {
          return attachment_.size();
        } else {
          return attachmentBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public com.im.client.struct.HeaderProtos.Attachment getAttachment(int index) {
        if (attachmentBuilder_ == null) {
          return attachment_.get(index);
        } else {
          return attachmentBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder setAttachment(
          int index, com.im.client.struct.HeaderProtos.Attachment value) {
        if (attachmentBuilder_ == null) {
          // On the plain-list path null is rejected and the element at index replaced; List.set
          // throws IndexOutOfBoundsException if index is not already in range.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAttachmentIsMutable();
          attachment_.set(index, value);
          onChanged();
        } else {
          attachmentBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder setAttachment(
          int index, com.im.client.struct.HeaderProtos.Attachment.Builder builderForValue) {
        if (attachmentBuilder_ == null) {
          ensureAttachmentIsMutable();
          // The element builder is built at call time, so later changes to builderForValue do not
          // reach this list.
          attachment_.set(index, builderForValue.build());
          onChanged();
        } else {
          attachmentBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder addAttachment(com.im.client.struct.HeaderProtos.Attachment value) {
        if (attachmentBuilder_ == null) {
          // null is rejected before the list is copied or changed.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAttachmentIsMutable();
          attachment_.add(value);
          onChanged();
        } else {
          attachmentBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder addAttachment(
          int index, com.im.client.struct.HeaderProtos.Attachment value) {
        if (attachmentBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureAttachmentIsMutable();
          // Inserts at index and shifts later elements; index may equal the count, which appends.
          attachment_.add(index, value);
          onChanged();
        } else {
          attachmentBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder addAttachment(
          com.im.client.struct.HeaderProtos.Attachment.Builder builderForValue) {
        if (attachmentBuilder_ == null) {
          ensureAttachmentIsMutable();
          // PacketRequest adds attachments through this overload, one per map entry; each
          // Attachment builder is built here.
          attachment_.add(builderForValue.build());
          onChanged();
        } else {
          attachmentBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder addAttachment(
          int index, com.im.client.struct.HeaderProtos.Attachment.Builder builderForValue) {
        if (attachmentBuilder_ == null) {
          ensureAttachmentIsMutable();
          attachment_.add(index, builderForValue.build());
          onChanged();
        } else {
          attachmentBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder addAllAttachment(
          java.lang.Iterable<? extends com.im.client.struct.HeaderProtos.Attachment> values) {
        if (attachmentBuilder_ == null) {
          ensureAttachmentIsMutable();
          // Appends every element of values to the now-private list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, attachment_);
          onChanged();
        } else {
          attachmentBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder clearAttachment() {
        if (attachmentBuilder_ == null) {
          // Drops back to the shared empty list instead of emptying the ArrayList, and clears
          // 0x800 so the next add allocates again.
          attachment_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000800);
          onChanged();
        } else {
          attachmentBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public Builder removeAttachment(int index) {
        if (attachmentBuilder_ == null) {
          ensureAttachmentIsMutable();
          // Copies first if the list is shared, then removes; an index outside the list throws
          // IndexOutOfBoundsException.
          attachment_.remove(index);
          onChanged();
        } else {
          attachmentBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public com.im.client.struct.HeaderProtos.Attachment.Builder getAttachmentBuilder(
          int index) {
        // Forces the switch to the field builder, so from then on the attachments live only in
        // attachmentBuilder_.
        return getAttachmentFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public com.im.client.struct.HeaderProtos.AttachmentOrBuilder getAttachmentOrBuilder(
          int index) {
        // Returns the stored message on the plain-list path, or the field builder's view of the
        // element when one exists.
        if (attachmentBuilder_ == null) {
          return attachment_.get(index);  } else {
          return attachmentBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public java.util.List<? extends com.im.client.struct.HeaderProtos.AttachmentOrBuilder> 
           getAttachmentOrBuilderList() {
        // Read-only wrap on the plain-list path, matching getAttachmentList.
        if (attachmentBuilder_ != null) {
          return attachmentBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(attachment_);
        }
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public com.im.client.struct.HeaderProtos.Attachment.Builder addAttachmentBuilder() {
        // Appends a default Attachment and returns its builder; edits made through it show up when
        // this Header builder is built.
        return getAttachmentFieldBuilder().addBuilder(
            com.im.client.struct.HeaderProtos.Attachment.getDefaultInstance());
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public com.im.client.struct.HeaderProtos.Attachment.Builder addAttachmentBuilder(
          int index) {
        return getAttachmentFieldBuilder().addBuilder(
            index, com.im.client.struct.HeaderProtos.Attachment.getDefaultInstance());
      }
      /**
       * <code>repeated .com.im.client.struct.Attachment attachment = 12;</code>
       */
      public java.util.List<com.im.client.struct.HeaderProtos.Attachment.Builder> 
           getAttachmentBuilderList() {
        // Also switches to the field builder; the returned list holds one builder per element.
        return getAttachmentFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          com.im.client.struct.HeaderProtos.Attachment, com.im.client.struct.HeaderProtos.Attachment.Builder, com.im.client.struct.HeaderProtos.AttachmentOrBuilder> 
          getAttachmentFieldBuilder() {
        // One-way switch: the field builder is seeded with the current list and the 0x800 bit,
        // which tells it whether it already owns that list, is linked to this builder for change
        // notifications, and attachment_ is then set to null. Every list method checks
        // attachmentBuilder_ first, so that null is not read afterwards.
        if (attachmentBuilder_ == null) {
          attachmentBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              com.im.client.struct.HeaderProtos.Attachment, com.im.client.struct.HeaderProtos.Attachment.Builder, com.im.client.struct.HeaderProtos.AttachmentOrBuilder>(
                  attachment_,
                  ((bitField0_ & 0x00000800) == 0x00000800),
                  getParentForChildren(),
                  isClean());
          attachment_ = null;
        }
        return attachmentBuilder_;
      }

      // @@protoc_insertion_point(builder_scope:com.im.client.struct.Header)
    }

    static {
      // Runs when Header is initialized, before getDefaultInstance can be called; IMMessage's
      // initFields reads this instance.
      defaultInstance = new Header(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.im.client.struct.Header)
  }
    
    /**
     * Empty body, so calling it leaves the registry unchanged.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the descriptor stored by the assigner below; IMMessageProtos passes it as the
        // dependency of its own file.
        return HeaderProtos.descriptor;
    }
    
    static {
        // Serialized file descriptor for both message types, split into string pieces and parsed
        // when this class is initialized; its field numbers and types must agree with the tag
        // cases and accessors above.
        final String[] descriptorData = {
      "\n\014header.proto\022\024com.im.client.struct\"(\n\n" +
      "Attachment\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\014\"\372" +
      "\001\n\006Header\022\017\n\007crcCode\030\001 \001(\005\022\021\n\tmessageId\030" +
      "\002 \001(\003\022\014\n\004type\030\003 \001(\014\022\021\n\tmediaType\030\004 \001(\005\022\020" +
      "\n\010priority\030\005 \001(\005\022\014\n\004from\030\006 \001(\t\022\n\n\002to\030\007 \001" +
      "(\t\022\017\n\007groupId\030\010 \001(\003\022\020\n\010password\030\t \001(\t\022\022\n" +
      "\nsocketType\030\n \001(\005\022\022\n\ncreateTime\030\013 \001(\003\0224\n" +
      "\nattachment\030\014 \003(\0132 .com.im.client.struct" +
      ".AttachmentB$\n\024com.im.client.structB\014Hea" +
      "derProtos"
        };
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                // Stores the built descriptor, then takes the message types by position, 0 for
                // Attachment and 1 for Header, and builds one accessor table per type. The name
                // arrays must list the fields in field-number order with the capitalized names the
                // reflective accessors look up, such as Key for getKey and hasKey.
                HeaderProtos.descriptor = root;
                HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor = (Descriptors.Descriptor)HeaderProtos.getDescriptor().getMessageTypes().get(0);
                HeaderProtos.internal_static_com_im_client_struct_Attachment_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor, new String[] { "Key", "Value" });
                HeaderProtos.internal_static_com_im_client_struct_Header_descriptor = (Descriptors.Descriptor)HeaderProtos.getDescriptor().getMessageTypes().get(1);
                HeaderProtos.internal_static_com_im_client_struct_Header_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(HeaderProtos.internal_static_com_im_client_struct_Header_descriptor, new String[] { "CrcCode", "MessageId", "Type", "MediaType", "Priority", "From", "To", "GroupId", "Password", "SocketType", "CreateTime", "Attachment" });
                // null means this file needs no extension registry.
                return null;
            }
        };
        // The empty dependency array matches that these messages refer only to each other.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
