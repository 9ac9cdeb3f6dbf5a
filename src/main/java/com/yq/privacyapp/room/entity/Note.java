/*
 * Serializable note record with paths, size, creation time, title, desc and pics text, and
 * selection flag; album label defaults to "note".
 */
package com.yq.privacyapp.room.entity;

import java.io.Serializable;

public class Note implements Serializable {

  public long id;

  public String photoAlbum = "note";

  public String originalPath;

  public String newPath;

  public long fileSize;

  public long createTime;

  public String title;

  public String desc;

  public String pics;

  public boolean isChecked;
}
