/*
 * Serializable audio record with original and new paths, size, creation time, selection flag and
 * title; album label defaults to "audio".
 */
package com.yq.privacyapp.room.entity;

import java.io.Serializable;

public class Audio implements Serializable {

  public long id;

  public String photoAlbum = "audio";

  public String originalPath;

  public String newPath;

  public long fileSize;

  public long createTime;

  public boolean isChecked;

  public String title = "";
}
