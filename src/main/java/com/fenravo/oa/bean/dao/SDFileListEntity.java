package com.fenravo.oa.bean.dao;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * An attachment: an image, a voice or another file, on the server (path, pathSmall) or on the
 * device (androidFilePath). srcName carries the sender's marker for images and voices
 * (ServerConfig.showImageKey / showRadioKey); showType 1 marks a plain attachment.
 */
@Table(name = "SD_FILE_LIST")
public class SDFileListEntity implements java.io.Serializable {

    @Id(column = "ID")
    private int id;
    private String srcName;
    private String path;
    private String pathSmall;
    private int annexWay;
    private String type;
    private int showType;
    private String fileSize;
    private String androidFilePath;
    private boolean isOriginalImg;
    /**
     * Fills this entity for a file of the device to be sent: kind 0 image, 1 voice, 2 other file;
     * folder is the server folder the file goes to. annexWay is the company's (pref "annexWay").
     */
    public void setEntity(android.content.Context context, java.io.File file, String folder, int kind) {
        String name = file.getName();
        androidFilePath = file.getAbsolutePath();
        srcName = kind == 0 ? name + com.fenravo.oa.config.ServerConfig.showImageKey
                : kind == 1 ? name + com.fenravo.oa.config.ServerConfig.showRadioKey : name;
        path = folder + "/" + name;
        int dot = name.lastIndexOf('.');
        type = dot >= 0 ? name.substring(dot + 1) : "";
        showType = kind == 2 ? 1 : 0;
        fileSize = String.valueOf(file.length());
        annexWay = (Integer) com.fenravo.oa.util.PrefsUtil.get(context, "annexWay", 0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSrcName() {
        return srcName;
    }

    public void setSrcName(String srcName) {
        this.srcName = srcName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathSmall() {
        return pathSmall;
    }

    public void setPathSmall(String pathSmall) {
        this.pathSmall = pathSmall;
    }

    public int getAnnexWay() {
        return annexWay;
    }

    public void setAnnexWay(int annexWay) {
        this.annexWay = annexWay;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getAndroidFilePath() {
        return androidFilePath;
    }

    public void setAndroidFilePath(String androidFilePath) {
        this.androidFilePath = androidFilePath;
    }

    public boolean getIsOriginalImg() {
        return isOriginalImg;
    }

    public void setIsOriginalImg(boolean isOriginalImg) {
        this.isOriginalImg = isOriginalImg;
    }

}
