// Stand-in for the photo picker's MediaData: the local file path of a picked picture
package com.rain.photopicker.bean;

public class MediaData {
    private final String path;

    public MediaData(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
