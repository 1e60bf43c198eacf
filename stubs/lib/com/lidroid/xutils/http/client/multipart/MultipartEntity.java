// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.http.client.multipart;

import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data body of text and file parts.
 */
public class MultipartEntity {

    private final String boundary = "xutils" + Long.toHexString(System.nanoTime());
    private final List<String> heads = new ArrayList<String>();
    private final List<Object> bodies = new ArrayList<Object>();

    public void addPart(String name, StringBody body) {
        // Each text part is labelled text/plain in UTF-8, whatever charset its StringBody was
        // built with, where the library writes the part's own charset.
        heads.add(head(name, null, "text/plain; charset=UTF-8"));
        bodies.add(body.getBytes());
    }

    public void addPart(String name, FileBody body) {
        // Each file part is sent as application/octet-stream, unlike the library's FileBody, which
        // carries its own MIME type.
        heads.add(head(name, body.getFile().getName(), "application/octet-stream"));
        bodies.add(body.getFile());
    }

    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    /** The exact number of bytes {@link #writeTo} writes. */
    public long getContentLength() {
        long length = tail().length;
        for (int n = 0; n < heads.size(); n++) {
            Object body = bodies.get(n);
            length += bytes(heads.get(n)).length + 2
                    + (body instanceof File ? ((File) body).length() : ((byte[]) body).length);
        }
        return length;
    }

    public void writeTo(OutputStream out) throws IOException {
        for (int n = 0; n < heads.size(); n++) {
            out.write(bytes(heads.get(n)));
            Object body = bodies.get(n);
            if (body instanceof File) {
                InputStream in = new FileInputStream((File) body);
                try {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write((byte[]) body);
            }
            out.write(bytes("\r\n"));
        }
        out.write(tail());
    }

    private String head(String name, String fileName, String contentType) {
        return "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + '"'
                + (fileName == null ? "" : "; filename=\"" + fileName + '"')
                + "\r\nContent-Type: " + contentType + "\r\n\r\n";
    }

    private byte[] tail() {
        return bytes("--" + boundary + "--\r\n");
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
