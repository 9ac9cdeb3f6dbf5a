package com.yq.privacyapp.resource.bean;

/**
 * A track of the device's audio: its file, name, length in ms and folder.
 */
public class Music {
    public String path;
    public String name;
    public int duration;
    public long albumId;
    public boolean isChecked;
}
