/*
 * Protocol Buffers classes for IMMessage, the envelope that pairs an optional Header from
 * HeaderProtos with an optional bytes body. IMMessage is immutable; its Builder keeps the header
 * either as a Header value or, after getHeaderBuilder, inside a SingleFieldBuilder, and
 * buildPartial takes whichever form is live. Parsing and merging combine headers field by field
 * instead of replacing them. The static initializer builds this file's descriptor with
 * HeaderProtos' descriptor as its dependency, so HeaderProtos is initialized first.
 */
package com.im.client.struct;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class IMMessageProtos
{
    /**
     * Descriptor and accessor table for IMMessage, null until the assigner in the static
     * initializer below sets them.
     */
    static Descriptors.Descriptor internal_static_com_im_client_struct_IMMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_im_client_struct_IMMessage_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;
    
    private IMMessageProtos() {
    }

  /**
   * Read-only view shared by IMMessage and its Builder for the header and body.
   */
  public interface IMMessageOrBuilder extends
      // @@protoc_insertion_point(interface_extends:com.im.client.struct.IMMessage)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>optional .com.im.client.struct.Header header = 1;</code>
     */
    boolean hasHeader();
    /**
     * <code>optional .com.im.client.struct.Header header = 1;</code>
     */
    com.im.client.struct.HeaderProtos.Header getHeader();
    /**
     * <code>optional .com.im.client.struct.Header header = 1;</code>
     */
    com.im.client.struct.HeaderProtos.HeaderOrBuilder getHeaderOrBuilder();

    /**
     * <code>optional bytes body = 2;</code>
     */
    boolean hasBody();
    /**
     * <code>optional bytes body = 2;</code>
     */
    com.google.protobuf.ByteString getBody();
  }
  /**
   * Protobuf type {@code com.im.client.struct.IMMessage}
   */
  public static final class IMMessage extends
      com.google.protobuf.GeneratedMessage implements
      // @@protoc_insertion_point(message_implements:com.im.client.struct.IMMessage)
      IMMessageOrBuilder {
    // Use IMMessage.newBuilder() to construct.
    private IMMessage(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      // Called only from Builder.buildPartial, which copies field values and bits right after;
      // only unknown fields are carried over here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private IMMessage(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared all-defaults instance; its header is Header's default instance and its body is empty.
     */
    private static final IMMessage defaultInstance;
    public static IMMessage getDefaultInstance() {
      return defaultInstance;
    }

    public IMMessage getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Unrecognized tags are kept so they survive being parsed and written again.
     */
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @java.lang.Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private IMMessage(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // header_ starts as Header's default instance, so getHeader never returns null, even for
      // input with no header record.
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // Loops until readTag returns 0 at end of input or an unknown-field read returns false.
          int tag = input.readTag();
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
            // Tag 10 is (1 << 3) | 2, field 1, length-delimited. If a header was already read, the
            // new one is merged into it instead of replacing it, so two header records in one
            // input combine: fields set in the later record win and attachment lists are joined.
            case 10: {
              com.im.client.struct.HeaderProtos.Header.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = header_.toBuilder();
              }
              // readMessage reads the length prefix and parses exactly that many bytes with
              // Header.PARSER.
              header_ = input.readMessage(com.im.client.struct.HeaderProtos.Header.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(header_);
                header_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            // Tag 18 is (2 << 3) | 2; a later body record replaces the earlier bytes.
            case 18: {
              bitField0_ |= 0x00000002;
              body_ = input.readBytes();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // The partial message rides on the exception so Builder.mergeFrom can keep what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both paths so the unknown-field set is never null.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * IMMessage is message type index 0 of its file descriptor.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.im.client.struct.IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor;
    }

    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds the accessor names Header and Body from the static initializer for reflective
      // access.
      return com.im.client.struct.IMMessageProtos.internal_static_com_im_client_struct_IMMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.im.client.struct.IMMessageProtos.IMMessage.class, com.im.client.struct.IMMessageProtos.IMMessage.Builder.class);
    }

    /**
     * All static parse methods go through this parser and so through the stream constructor.
     */
    public static com.google.protobuf.Parser<IMMessage> PARSER =
        new com.google.protobuf.AbstractParser<IMMessage>() {
      public IMMessage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new IMMessage(input, extensionRegistry);
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<IMMessage> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits: 0x1 header, 0x2 body.
     */
    private int bitField0_;
    public static final int HEADER_FIELD_NUMBER = 1;
    private com.im.client.struct.HeaderProtos.Header header_;
    /**
     * <code>optional .com.im.client.struct.Header header = 1;</code>
     */
    public boolean hasHeader() {
      // Tells an absent header from a present one; getHeader returns a Header object either way.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional .com.im.client.struct.Header header = 1;</code>
     */
    public com.im.client.struct.HeaderProtos.Header getHeader() {
      return header_;
    }
    /**
     * <code>optional .com.im.client.struct.Header header = 1;</code>
     */
    public com.im.client.struct.HeaderProtos.HeaderOrBuilder getHeaderOrBuilder() {
      // The stored Header serves as its own read-only view.
      return header_;
    }

    public static final int BODY_FIELD_NUMBER = 2;
    private com.google.protobuf.ByteString body_;
    /**
     * <code>optional bytes body = 2;</code>
     */
    public boolean hasBody() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bytes body = 2;</code>
     */
    public com.google.protobuf.ByteString getBody() {
      return body_;
    }

    /**
     * Defaults: Header's default instance and empty bytes, so no getter returns null.
     */
    private void initFields() {
      header_ = com.im.client.struct.HeaderProtos.Header.getDefaultInstance();
      body_ = com.google.protobuf.ByteString.EMPTY;
    }
    /**
     * No required fields, so the check always stores 1 and returns true.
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
      // Sizes are cached first, the nested header's included, so writeMessage reuses the header's
      // size for its length prefix.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // The header is written as a nested length-delimited record under field 1, then the body
        // under field 2.
        output.writeMessage(1, header_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, body_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      // Example: no header and a 5-byte body cost 1 tag byte, 1 length byte and 5 data bytes, 7 in
      // all; a present header adds 1 tag byte, its length varint and its own size.
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, header_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, body_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      // Java serialization is handed to the superclass's writeReplace, which writes a different
      // object in place of this one.
      return super.writeReplace();
    }

    /**
     * Parse overloads forward to PARSER; malformed input, including a malformed nested header,
     * throws InvalidProtocolBufferException.
     */
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Delimited forms read a varint length first, so messages can be read one after another from a
     * stream.
     */
    public static com.im.client.struct.IMMessageProtos.IMMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static com.im.client.struct.IMMessageProtos.IMMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * A new builder has the default header, an empty body and both bits clear.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(com.im.client.struct.IMMessageProtos.IMMessage prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Used by the runtime when an IMMessage is edited inside a parent builder.
     */
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.im.client.struct.IMMessage}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:com.im.client.struct.IMMessage)
        com.im.client.struct.IMMessageProtos.IMMessageOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return com.im.client.struct.IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor;
      }

      protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.im.client.struct.IMMessageProtos.internal_static_com_im_client_struct_IMMessage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.im.client.struct.IMMessageProtos.IMMessage.class, com.im.client.struct.IMMessageProtos.IMMessage.Builder.class);
      }

      // Construct using com.im.client.struct.IMMessageProtos.IMMessage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When alwaysUseFieldBuilders is on, the header moves into its SingleFieldBuilder at once
        // instead of on the first getHeaderBuilder call.
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getHeaderFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        // The header returns to the default instance, or the field builder is cleared if one
        // exists; the presence bit is cleared separately in both cases.
        if (headerBuilder_ == null) {
          header_ = com.im.client.struct.HeaderProtos.Header.getDefaultInstance();
        } else {
          headerBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        body_ = com.google.protobuf.ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      public Builder clone() {
        // Copies through buildPartial and a merge, so the clone holds its own header state.
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return com.im.client.struct.IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor;
      }

      public com.im.client.struct.IMMessageProtos.IMMessage getDefaultInstanceForType() {
        return com.im.client.struct.IMMessageProtos.IMMessage.getDefaultInstance();
      }

      public com.im.client.struct.IMMessageProtos.IMMessage build() {
        // Never throws here, as isInitialized has no required fields to check.
        com.im.client.struct.IMMessageProtos.IMMessage result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public com.im.client.struct.IMMessageProtos.IMMessage buildPartial() {
        com.im.client.struct.IMMessageProtos.IMMessage result = new com.im.client.struct.IMMessageProtos.IMMessage(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The presence bit is copied apart from the value, so a builder on which getHeaderBuilder
        // was called reports hasHeader even if nothing was edited.
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // The header comes from whichever form is live: the stored value, or a fresh build of the
        // field builder.
        if (headerBuilder_ == null) {
          result.header_ = header_;
        } else {
          result.header_ = headerBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.body_ = body_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof com.im.client.struct.IMMessageProtos.IMMessage) {
          return mergeFrom((com.im.client.struct.IMMessageProtos.IMMessage)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(com.im.client.struct.IMMessageProtos.IMMessage other) {
        if (other == com.im.client.struct.IMMessageProtos.IMMessage.getDefaultInstance()) return this;
        // A present header is merged field by field through mergeHeader, not replaced; a present
        // body replaces this builder's body.
        if (other.hasHeader()) {
          mergeHeader(other.getHeader());
        }
        if (other.hasBody()) {
          setBody(other.getBody());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.im.client.struct.IMMessageProtos.IMMessage parsedMessage = null;
        try {
          // On a parse error the finally block still merges the partial message before the
          // exception leaves.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (com.im.client.struct.IMMessageProtos.IMMessage) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      /**
       * Holds the header while no field builder exists; becomes null once getHeaderFieldBuilder
       * takes over.
       */
      private com.im.client.struct.HeaderProtos.Header header_ = com.im.client.struct.HeaderProtos.Header.getDefaultInstance();
      /**
       * Null until getHeaderBuilder, or alwaysUseFieldBuilders, creates it; afterwards all header
       * access goes through it.
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.im.client.struct.HeaderProtos.Header, com.im.client.struct.HeaderProtos.Header.Builder, com.im.client.struct.HeaderProtos.HeaderOrBuilder> headerBuilder_;
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public boolean hasHeader() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public com.im.client.struct.HeaderProtos.Header getHeader() {
        if (headerBuilder_ == null) {
          return header_;
        } else {
          return headerBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public Builder setHeader(com.im.client.struct.HeaderProtos.Header value) {
        if (headerBuilder_ == null) {
          // On the plain path null is rejected; in both paths the presence bit is set after the
          // value is stored.
          if (value == null) {
            throw new NullPointerException();
          }
          header_ = value;
          onChanged();
        } else {
          headerBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public Builder setHeader(
          com.im.client.struct.HeaderProtos.Header.Builder builderForValue) {
        if (headerBuilder_ == null) {
          // Builds the header at call time, so later changes to builderForValue are not seen;
          // PacketRequest calls this with its Header builder after filling it.
          header_ = builderForValue.build();
          onChanged();
        } else {
          headerBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public Builder mergeHeader(com.im.client.struct.HeaderProtos.Header value) {
        if (headerBuilder_ == null) {
          // If a non-default header is already present, value is merged into a copy of it: value's
          // set fields overwrite and its attachments are appended. Otherwise value is stored as it
          // is. Either way the bit ends up set.
          if (((bitField0_ & 0x00000001) == 0x00000001) &&
              header_ != com.im.client.struct.HeaderProtos.Header.getDefaultInstance()) {
            header_ =
              com.im.client.struct.HeaderProtos.Header.newBuilder(header_).mergeFrom(value).buildPartial();
          } else {
            header_ = value;
          }
          onChanged();
        } else {
          headerBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000001;
        return this;
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public Builder clearHeader() {
        if (headerBuilder_ == null) {
          // Restores Header's default instance, and the presence bit is cleared after either
          // branch.
          header_ = com.im.client.struct.HeaderProtos.Header.getDefaultInstance();
          onChanged();
        } else {
          headerBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public com.im.client.struct.HeaderProtos.Header.Builder getHeaderBuilder() {
        // Marks the header present before returning the nested builder, even if the caller never
        // edits it, and switches this builder to field-builder mode for good.
        bitField0_ |= 0x00000001;
        onChanged();
        return getHeaderFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      public com.im.client.struct.HeaderProtos.HeaderOrBuilder getHeaderOrBuilder() {
        if (headerBuilder_ != null) {
          return headerBuilder_.getMessageOrBuilder();
        } else {
          return header_;
        }
      }
      /**
       * <code>optional .com.im.client.struct.Header header = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilder<
          com.im.client.struct.HeaderProtos.Header, com.im.client.struct.HeaderProtos.Header.Builder, com.im.client.struct.HeaderProtos.HeaderOrBuilder> 
          getHeaderFieldBuilder() {
        if (headerBuilder_ == null) {
          // Seeds the field builder with the current header and links it to this builder for
          // change notifications; header_ is then set to null, so every later access must go
          // through headerBuilder_.
          headerBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              com.im.client.struct.HeaderProtos.Header, com.im.client.struct.HeaderProtos.Header.Builder, com.im.client.struct.HeaderProtos.HeaderOrBuilder>(
                  getHeader(),
                  getParentForChildren(),
                  isClean());
          header_ = null;
        }
        return headerBuilder_;
      }

      /**
       * Starts empty and is never null, since setBody rejects null.
       */
      private com.google.protobuf.ByteString body_ = com.google.protobuf.ByteString.EMPTY;
      /**
       * <code>optional bytes body = 2;</code>
       */
      public boolean hasBody() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bytes body = 2;</code>
       */
      public com.google.protobuf.ByteString getBody() {
        return body_;
      }
      /**
       * <code>optional bytes body = 2;</code>
       */
      public Builder setBody(com.google.protobuf.ByteString value) {
        // null rejected before the bit changes; an empty ByteString still marks the body as
        // present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        body_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes body = 2;</code>
       */
      public Builder clearBody() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores empty bytes and clears the bit, so no body record is written.
        body_ = getDefaultInstance().getBody();
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:com.im.client.struct.IMMessage)
    }

    static {
      // Runs when IMMessage is initialized: builds the shared default with the no-parse
      // constructor and then sets its defaults.
      defaultInstance = new IMMessage(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:com.im.client.struct.IMMessage)
  }
    
    /**
     * Empty body, so calling it leaves the registry unchanged.
     */
    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }
    
    /**
     * Returns the file descriptor stored by the assigner below.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return IMMessageProtos.descriptor;
    }
    
    static {
        // Serialized descriptor for this file's single message type, parsed when the class is
        // initialized; its field numbers must match the tag cases above.
        final String[] descriptorData = {
      "\n\017immessage.proto\022\024com.im.client.struct\032" +
      "\014header.proto\"G\n\tIMMessage\022,\n\006header\030\001 \001" +
      "(\0132\034.com.im.client.struct.Header\022\014\n\004body" +
      "\030\002 \001(\014B\'\n\024com.im.client.structB\017IMMessag" +
      "eProtos"
        };
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                // Stores the file descriptor, takes IMMessage as message type 0 and builds its
                // accessor table from the names Header and Body, in field-number order.
                IMMessageProtos.descriptor = root;
                IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor = (Descriptors.Descriptor)IMMessageProtos.getDescriptor().getMessageTypes().get(0);
                IMMessageProtos.internal_static_com_im_client_struct_IMMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor, new String[] { "Header", "Body" });
                // null means no extension registry is needed.
                return null;
            }
        };
        // HeaderProtos.getDescriptor() is passed as the only dependency; calling it initializes
        // HeaderProtos first, so the Header type this file refers to is already built.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { HeaderProtos.getDescriptor() }, assigner);
    }
}
