/*
 * Serializable record with int id, album name, paths, size, MIME type code, creation time, title
 * and selection flag; no album default.
 */
package com.yq.privacyapp.room.entity;

import java.io.Serializable;

public class Video implements Serializable {

  public int id;

  public String photoAlbum;//所属图集名称

  public String originalPath;

  public String newPath;

  public long fileSize;

  public int mimeType;

  public long createTime;

  public String title;

  public boolean isChecked;
}
