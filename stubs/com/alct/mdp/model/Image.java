// Stand-in for the ALCT MDP SDK (not served here): an image uploaded for a shipment.
package com.alct.mdp.model;

public class Image {

    private String fileName;
    private String fileExt;
    private String fileData;
    private String time;
    private String imageTakenDate;
    private String location;
    private Double baiduLatitude;
    private Double baiduLongitude;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getFileData() {
        return fileData;
    }

    public void setFileData(String fileData) {
        this.fileData = fileData;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setImageTakenDate(String imageTakenDate) {
        this.imageTakenDate = imageTakenDate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBaiduLatitude(Double baiduLatitude) {
        this.baiduLatitude = baiduLatitude;
    }

    public void setBaiduLongitude(Double baiduLongitude) {
        this.baiduLongitude = baiduLongitude;
    }
}
