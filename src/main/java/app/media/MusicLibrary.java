/*
 * Keeps one shared, mutable snapshot of the device's audio. loadAlbums fills musicList from the
 * media store and returns each album id once, and loadNamesFromMediaStore rebuilds the path list
 * from it. removeName and addName edit only the path list, and deleteFromMediaStore removes a row
 * from the store itself; none of the three touches musicList.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.yq.privacyapp.resource.bean.Music;

import java.util.ArrayList;
import java.util.List;

import album.AlbumInfo;

/**
 * The device's audio as the media store lists it: the paths of its files, and its tracks grouped
 * by folder. Hiding a file takes it out of the list; restoring puts it back.
 */
public class MusicLibrary {

    public static final MusicLibrary INSTANCE = new MusicLibrary();

    /**
     * Paths only, rebuilt from musicList on each loadNamesFromMediaStore, which drops any edits
     * made through addName or removeName.
     */
    public final List<String> names = new ArrayList<>();
    public final List<Music> musicList = new ArrayList<>();

    public static MusicLibrary getInstance() {
        return INSTANCE;
    }

    public List<String> loadNamesFromMediaStore(Context context) {
        names.clear();
        loadAlbums(context);
        for (Music music : musicList) {
            names.add(music.path);
        }
        return names;
    }

    public void removeName(String path) {
        names.remove(path);
    }

    /**
     * Skips a path that is already listed, so adding the same path twice leaves one entry.
     */
    public void addName(String path) {
        if (!names.contains(path)) {
            names.add(path);
        }
    }

    public void deleteFromMediaStore(String path, Context context) {
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + "=?", new String[]{path});
    }

    /**
     * Loads the tracks; returns their folders, each once.
     */
    public List<AlbumInfo> loadAlbums(Context context) {
        musicList.clear();
        List<AlbumInfo> albums = new ArrayList<>();
        // Album ids already turned into an AlbumInfo, so the first track of each album is the one
        // that supplies its name.
        List<Long> seen = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM}, null, null, null)) {
            // The cursor may be null when the query fails; the loop then runs zero times and an
            // empty list is returned.
            while (cursor != null && cursor.moveToNext()) {
                Music music = new Music();
                music.path = cursor.getString(0);
                music.name = cursor.getString(1);
                music.duration = cursor.getInt(2);
                music.albumId = cursor.getLong(3);
                musicList.add(music);
                if (!seen.contains(music.albumId)) {
                    seen.add(music.albumId);
                    AlbumInfo album = new AlbumInfo();
                    album.albumId = music.albumId;
                    album.name = cursor.getString(4);
                    albums.add(album);
                }
            }
        }
        return albums;
    }

    public List<Music> getMusicList() {
        return musicList;
    }

    /**
     * Works on the last loaded musicList; before any loadAlbums call it returns an empty list.
     */
    public List<Music> filterByAlbumId(long albumId) {
        List<Music> list = new ArrayList<>();
        for (Music music : musicList) {
            if (music.albumId == albumId) {
                list.add(music);
            }
        }
        return list;
    }

    public void clear() {
        musicList.clear();
        names.clear();
    }
}
