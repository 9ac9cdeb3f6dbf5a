/*
 * Serializable album record holding name, backup name, cover image, media type code, item count
 * and creation time.
 */
package com.yq.privacyapp.room.entity;

import java.io.Serializable;

public class Album implements Serializable {

  /**
   * 图集类型00：照片 01:视频 02:音频 03：文档 04:便签
   */
  public static final int TYPE_PIC = 00;
  public static final int TYPE_VIDEO = 01;
  public static final int TYPE_AUDIO = 02;
  public static final int TYPE_FILE = 03;
  public static final int TYPE_NOTE = 04;

  public String name;

  public String nameBackup;

  public String coverImg;

  public int mimeType;

  public int num;

  public long createTime;

  /**
   * Appends "_" and the current epoch milliseconds, so "Trip" is stored as "Trip_" followed by
   * that number; setNameBackup suffixes its value the same way.
   */
  public void setName(String name) {
    this.name = name + "_" + System.currentTimeMillis();
  }

  public void setNameBackup(String nameBackup) {
    this.nameBackup = nameBackup + "_" + System.currentTimeMillis();
  }
}
