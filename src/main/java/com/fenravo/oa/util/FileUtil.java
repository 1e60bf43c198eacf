/*
 * Builds a view intent for one attachment and starts it through a chooser titled with the file
 * name. The MIME type is guessed from that name's extension: for a local copy the file's own name,
 * for a server copy the stored source name, or the path when there is none.
 */
package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.fenravo.oa.bean.dao.SDFileListEntity;

import java.io.File;

/**
 * Opens an attachment in an app that can show it: the copy on the device when local is true and
 * it exists, otherwise its address on the server.
 */
public class FileUtil {

    public static void openFile(Context context, boolean local, SDFileListEntity file) {
        Uri uri;
        String name;
        // The local copy is used only when its path is set and the file still exists; in any other
        // case the server address is opened.
        if (local && file.getAndroidFilePath() != null && new File(file.getAndroidFilePath()).exists()) {
            File f = new File(file.getAndroidFilePath());
            uri = Uri.fromFile(f);
            name = f.getName();
        } else {
            uri = Uri.parse(ImageUrlUtil.getUrl(file.getAnnexWay(), file.getPath()));
            name = file.getSrcName() != null ? file.getSrcName() : String.valueOf(file.getPath());
        }
        int dot = name.lastIndexOf('.');
        String type = dot >= 0
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase())
                : null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type != null ? type : "*/*");
        Intent chooser = Intent.createChooser(intent, name);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
