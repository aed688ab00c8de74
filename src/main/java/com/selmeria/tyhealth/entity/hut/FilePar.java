/*
 * Pairs a file's name and check date with two separate path strings, fileServerPath and filePath.
 * These are stored independently, so setting one never fills the other.
 */
package com.selmeria.tyhealth.entity.hut;

public class FilePar {
    private String fileServerPath; //文件地址 (下载图片地址)
    private String name;

    public String getFileServerPath() {
        return fileServerPath;
    }

    public void setFileServerPath(String fileServerPath) {
        this.fileServerPath = fileServerPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTjDate() {
        return tjDate;
    }

    public void setTjDate(String tjDate) {
        this.tjDate = tjDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * These two fields are declared after the accessors that use them, which Java allows for
     * instance fields.
     */
    private String tjDate; //体检时间
    private String filePath; //文件路径 (上传参数)
}
