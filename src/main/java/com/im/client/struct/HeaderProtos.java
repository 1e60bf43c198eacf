package com.im.client.struct;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class HeaderProtos
{
    static Descriptors.Descriptor internal_static_com_im_client_struct_Header_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_im_client_struct_Header_fieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;
    static Descriptors.Descriptor internal_static_com_im_client_struct_Attachment_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_com_im_client_struct_Attachment_fieldAccessorTable;
    
    private HeaderProtos() {
    }
    
    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }
    
    public static Descriptors.FileDescriptor getDescriptor() {
        return HeaderProtos.descriptor;
    }
    
    static {
        final String[] descriptorData = { "" };
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                HeaderProtos.descriptor = root;
                HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor = (Descriptors.Descriptor)HeaderProtos.getDescriptor().getMessageTypes().get(0);
                HeaderProtos.internal_static_com_im_client_struct_Attachment_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(HeaderProtos.internal_static_com_im_client_struct_Attachment_descriptor, new String[] { "Key", "Value" });
                HeaderProtos.internal_static_com_im_client_struct_Header_descriptor = (Descriptors.Descriptor)HeaderProtos.getDescriptor().getMessageTypes().get(1);
                HeaderProtos.internal_static_com_im_client_struct_Header_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(HeaderProtos.internal_static_com_im_client_struct_Header_descriptor, new String[] { "", "MessageId", "Type", "MediaType", "Priority", "From", "", "GroupId", "Password", "SocketType", "CreateTime", "Attachment" });
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
