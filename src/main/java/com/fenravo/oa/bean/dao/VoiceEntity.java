package com.fenravo.oa.bean.dao;

/**
 * A recorded voice: the file, its name and its length in seconds.
 */
public class VoiceEntity implements java.io.Serializable {

    private String filePath;
    private int length;

    private String fileName;

    public VoiceEntity() {
    }

    public VoiceEntity(String filePath, String fileName, int length) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.length = length;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLength() {
        return length;
    }
}
