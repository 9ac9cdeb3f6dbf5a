/*
 * Declares the Room database at schema version 1 over six entity tables, with one DAO getter for
 * each. Room's builder loads the subclass named PrivacyDataBase_Impl, which creates the tables and
 * the DAO objects.
 */
package com.yq.privacyapp.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Audio;
import com.yq.privacyapp.room.entity.File;
import com.yq.privacyapp.room.entity.Note;
import com.yq.privacyapp.room.entity.Pic;
import com.yq.privacyapp.room.entity.Video;

import dao2.AlbumDao;
import dao2.AudioDao;
import dao2.FileDao;
import dao2.NoteDao;
import dao2.PicDao;
import dao2.VideoDao;

@Database(entities = {Album.class, Pic.class, Video.class, Audio.class, File.class, Note.class}, version = 1)
public abstract class PrivacyDataBase extends RoomDatabase {
    public abstract AlbumDao albumDao();

    public abstract PicDao picDao();

    public abstract VideoDao videoDao();

    public abstract AudioDao audioDao();

    public abstract FileDao fileDao();

    public abstract NoteDao noteDao();
}
