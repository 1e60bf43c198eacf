// Stands in for xUtils 2 (com.lidroid.xutils), which no registry serves: written from the app's calls.
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

/** A file part of a multipart body, sent under the file's name. */
public class FileBody {

    private final File file;

    public FileBody(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
