package com.fenravo.oa.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.fenravo.oa.bean.dao.SDFileListEntity;
import com.fenravo.oa.config.ServerConfig;
import com.fenravo.oa.view.dialog.FilePickerDialog;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import paul.arian.fileselector.FileSelectionActivity;

/**
 * External storage, file sizes, the kind of an attachment, and the screens that pick or list files.
 */
public class StorageUtil {

    /** Kinds of attachment given by getFileType. */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_FILE = 3;

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The root of the external storage. */
    public static File getSdCardPath() {
        return Environment.getExternalStorageDirectory();
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 1 image, 2 voice, 3 other attachment, from the marker the sender put into the file's name
     * (ServerConfig.showImageKey / showRadioKey).
     */
    public static int getFileType(SDFileListEntity file) {
        String name = file.getSrcName();
        if (name != null && name.contains(ServerConfig.showImageKey)) {
            return TYPE_IMAGE;
        }
        if (name != null && name.contains(ServerConfig.showRadioKey)) {
            return TYPE_VOICE;
        }
        return TYPE_FILE;
    }

    /** "12.5KB"-style text for a byte count. */
    public static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Size of the file at the path, as text. */
    public static String getFileSize(String path) {
        return formatFileSize(new File(path).length());
    }

    /** Size of all the files together, as text. */
    public static String getTotalSize(List<File> files) {
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        return formatFileSize(total);
    }

    /**
     * Opens the file selection screen with the files already chosen; it answers requestCode with
     * the chosen list under "upload".
     */
    public static void openFileChooser(Activity activity, int requestCode, List<File> chosen) {
        Intent intent = new Intent(activity, FileSelectionActivity.class);
        intent.putExtra("list", new ArrayList<File>(chosen));
        activity.startActivityForResult(intent, requestCode);
    }

    /** Lists the attachments (SDFileListEntity) in the file list screen, where one can be opened. */
    public static void showFileList(Context context, List files) {
        Intent intent = new Intent(context, FilePickerDialog.class);
        intent.putExtra("list", (Serializable) new ArrayList(files));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
