/*
 * Serializable record with int id, album name, original and new paths, size, MIME type code,
 * creation time and selection flag.
 */
package com.yq.privacyapp.room.entity;

import java.io.Serializable;

public class Pic implements Serializable {

  public int id;

  public String photoAlbum;

  public String originalPath;

  public String newPath;

  public long fileSize;

  public int mimeType;

  public long createTime;

  public boolean isChecked;

}
