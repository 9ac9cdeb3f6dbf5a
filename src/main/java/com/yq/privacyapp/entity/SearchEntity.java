package com.yq.privacyapp.entity;

/**
 * A document found on the device: size in KB, time in ms.
 */
public class SearchEntity {
    public String path;
    public String title;
    public long size;
    public long createTime;
    public boolean isChecked;
}
