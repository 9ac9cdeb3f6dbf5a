package proj.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yq.privacyapp.room.PrivacyDataBase;
import com.yq.privacyapp.room.entity.Album;
import com.yq.privacyapp.room.entity.Audio;
import com.yq.privacyapp.room.entity.File;
import com.yq.privacyapp.room.entity.Note;
import com.yq.privacyapp.room.entity.Pic;
import com.yq.privacyapp.room.entity.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import prefs.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class PrivacyApplicationTest {

    /** Room refuses the main thread, so the test works off it, as the app does. */
    static <T> T offMain(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void installTimeIsWrittenOnce() {
        PrivacyApplication app = (PrivacyApplication) RuntimeEnvironment.getApplication();
        assertTrue(Long.parseLong(PreferenceUtils.getString(app, "KEY_INSTALL_TIME")) > 0);
        PreferenceUtils.putString(app, "KEY_INSTALL_TIME", "123");
        app.onCreate();
        assertEquals("123", PreferenceUtils.getString(app, "KEY_INSTALL_TIME"));
    }

    @Test
    public void databaseStoresEveryEntity() throws Exception {
        PrivacyDataBase db = PrivacyApplication.getApp().getDatabase();
        Album album = new Album();
        album.setName("trip");
        album.setNameBackup("trip");
        album.mimeType = Album.TYPE_PIC;
        Pic pic = new Pic();
        pic.photoAlbum = album.name;
        pic.newPath = "/hidden/p1";
        Video video = new Video();
        video.photoAlbum = album.name;
        video.title = "clip";
        Audio audio = new Audio();
        audio.photoAlbum = album.name;
        audio.title = "song";
        File file = new File();
        file.photoAlbum = album.name;
        file.title = "doc.pdf";
        Note note = new Note();
        note.title = "todo";
        note.pics = "/a.jpg;";
        offMain(() -> {
            db.albumDao().insert(album);
            db.picDao().insert(pic);
            db.videoDao().insert(video);
            db.audioDao().insert(audio);
            db.fileDao().insert(file);
            db.noteDao().insert(note);
            return null;
        });

        assertEquals(album.nameBackup, offMain(() -> db.albumDao().getAlbumsByMimeType(Album.TYPE_PIC)).get(0).nameBackup);
        assertEquals("/hidden/p1", offMain(() -> db.picDao().getByPhotoAlbum(album.name)).get(0).newPath);
        assertEquals("clip", offMain(() -> db.videoDao().getByPhotoAlbum(album.name)).get(0).title);
        assertEquals("song", offMain(() -> db.audioDao().getAudiosByAlbum(album.name)).get(0).title);
        List<File> files = offMain(() -> db.fileDao().findFiles(album.name));
        assertEquals("doc.pdf", files.get(0).title);
        Note stored = offMain(() -> db.noteDao().getAll()).get(0);
        assertEquals("/a.jpg;", stored.pics);

        stored.title = "done";
        offMain(() -> {
            db.noteDao().update(stored);
            db.fileDao().delete(files.get(0));
            db.audioDao().deleteByIds(Collections.singletonList(offMain(() -> db.audioDao().getAudiosByAlbum(album.name)).get(0).id));
            return null;
        });
        assertEquals("done", offMain(() -> db.noteDao().getAll()).get(0).title);
        assertTrue(offMain(() -> db.fileDao().findFiles(album.name)).isEmpty());
        assertTrue(offMain(() -> db.audioDao().getAudiosByAlbum(album.name)).isEmpty());
    }
}
