package com.im.client.struct;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class IMMessageProtos
{
    static Descriptors.Descriptor internal_static_com_im_client_struct_IMMessage_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_im_client_struct_IMMessage_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;
    
    private IMMessageProtos() {
    }
    
    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return IMMessageProtos.descriptor;
    }
    
    static {
        final String[] descriptorData = { "" };
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                IMMessageProtos.descriptor = root;
                IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor = (Descriptors.Descriptor)IMMessageProtos.getDescriptor().getMessageTypes().get(0);
                IMMessageProtos.internal_static_com_im_client_struct_IMMessage_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(IMMessageProtos.internal_static_com_im_client_struct_IMMessage_descriptor, new String[] { "Header", "Body" });
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { HeaderProtos.getDescriptor() }, assigner);
    }
}
