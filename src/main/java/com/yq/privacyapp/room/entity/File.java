/*
 * Serializable file record with original and new paths, size, title, creation time and selection
 * flag; album label defaults to "file".
 */
package com.yq.privacyapp.room.entity;

import java.io.Serializable;

public class File implements Serializable {
    public long id;
    public String photoAlbum = "file";
    public String originalPath;
    public String newPath;
    public long fileSize;

    public String title;

    public long createTime;

    public boolean isChecked;
}
